package com.lansano.eaudition.ui;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lansano.eaudition.model.AddSubmissionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback for the submission upload. On success it shows the server's message and the
 * thank-you popup.
 */
class SubmissionUploadCallback implements Callback<AddSubmissionResponse> {
    final UploadVideoActivity activity;

    SubmissionUploadCallback(UploadVideoActivity activity) {
        this.activity = activity;
    }

    public void onResponse(@NonNull Call<AddSubmissionResponse> call, @NonNull Response<AddSubmissionResponse> response) {
        // Hidden first so the progress dialog goes away on every response path.
        this.activity.hidepDialog();
        AddSubmissionResponse resp = response.body();
        // A reply other than 2xx has no body: it is a failure.
        if (resp == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        String responsemsg = resp.getMsg();
        String status = resp.getStatus();
        if (status.equals("true")) {
            Toast.makeText(this.activity.getApplicationContext(), responsemsg, Toast.LENGTH_SHORT).show();
            Log.e("msg", responsemsg);
            UploadVideoActivity.txtMsg.setVisibility(View.GONE);
            this.activity.thankYouCreativeDialog();
        } else {
            // A status other than "true" only shows the server message, and the user stays on the
            // upload screen.
            Toast.makeText(this.activity.getApplicationContext(), responsemsg, Toast.LENGTH_SHORT).show();
            this.activity.btnUpload.setEnabled(true);
        }

    }

    /**
     * No message is shown on failure; the progress dialog is dismissed and Upload enabled again.
     */
    public void onFailure(@NonNull Call<AddSubmissionResponse> call, @NonNull Throwable t) {
        this.activity.hidepDialog();
        this.activity.btnUpload.setEnabled(true);
    }
}
