package com.lansano.eaudition.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Click handler for the rating prompt's close button: the dashboard opens on Track My
 * Submissions and the upload screen closes. The stored rate stays "0", so the prompt comes back
 * after the next successful submission.
 */
class RatingCloseListener implements View.OnClickListener {
    final UploadVideoActivity activity;
    final Dialog ratingDialog;

    RatingCloseListener(UploadVideoActivity activity, Dialog ratingDialog) {
        this.activity = activity;
        this.ratingDialog = ratingDialog;
    }

    public void onClick(View v) {
        ratingDialog.cancel();
        Intent iSubmission = new Intent(activity.getApplicationContext(), MyDashBoardProfileActivity.class)
                .putExtra("indexing", true).putExtra("goto", 2);
        activity.startActivity(iSubmission);
        activity.finish();
    }
}
