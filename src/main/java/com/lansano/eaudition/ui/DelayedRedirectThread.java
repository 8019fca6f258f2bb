/*
 * Waits five seconds off the UI thread, then opens the dashboard profile with extras indexing=true
 * and goto=2, closes the upload screen and hides its progress dialog.
 */
package com.lansano.eaudition.ui;

import android.content.Intent;

class DelayedRedirectThread extends Thread {
    final UploadVideoActivity activity;

    DelayedRedirectThread(UploadVideoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            sleep(5000L);
            Intent iSubmission = new Intent(this.activity.getApplicationContext(), MyDashBoardProfileActivity.class)
                    .putExtra("indexing", true).putExtra("goto", 2);
            this.activity.startActivity(iSubmission);
            this.activity.finish();
            this.activity.hidepDialog();
            super.run();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
