package com.lansano.eaudition.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Click handler for the rating prompt's close button: the dashboard opens on Track My
 * Submissions and the upload screen closes. The stored rate stays "0", so the prompt comes back
 * after the next successful upload.
 */
class UploadVideoActivity$4$1 implements View.OnClickListener {
    final UploadVideoActivity$4 callback;
    final Dialog ratingDialog;

    UploadVideoActivity$4$1(UploadVideoActivity$4 callback, Dialog ratingDialog) {
        this.callback = callback;
        this.ratingDialog = ratingDialog;
    }

    public void onClick(View v) {
        ratingDialog.cancel();
        final UploadVideoActivity current = callback.activity;
        Intent iSubmission = new Intent(current.getApplicationContext(), MyDashBoardProfileActivity.class)
                .putExtra("indexing", true).putExtra("goto", 2);
        callback.activity.startActivity(iSubmission);
        callback.activity.finish();
    }
}
