package com.lansano.eaudition.ui;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload response handler with a progress display. On success it shows the server's message and
 * the thank-you popup, as the Retrofit callback does; otherwise the server's message.
 */
class ProgressResponseHandler extends JsonHttpResponseHandler {
    final UploadVideoActivity activity;

    ProgressResponseHandler(UploadVideoActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        this.activity.txtPercentage.setVisibility(View.VISIBLE);
        // The percentage is taken on the byte counts, so a total under 1 KiB still divides.
        // Example: 512000 of 1024000 bytes gives 512000 * 100 / 1024000 = 50%. Multiplying before
        // dividing keeps an integer percentage. Dividing first would give 0 until the upload
        // completes.
        int progress = (int) (bytesWritten * 100 / totalSize);
        this.activity.txtPercentage.setText(progress + "%");
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.imageTimer.setVisibility(View.VISIBLE);
        this.activity.progressBar.setProgress(progress);
        // Ignore touches while the upload is running
        this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // txtMsg is static on UploadVideoActivity, so every instance of that activity shares it.
        UploadVideoActivity.txtMsg.setVisibility(View.VISIBLE);
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Log.e("Response", String.valueOf(response));
        try {
            // Compared ignoring case, unlike the Retrofit path. A missing "status" or "msg" key
            // throws JSONException, which skips both branches.
            if (response.getString("status").equalsIgnoreCase("true")) {
                Toast.makeText(this.activity.getApplicationContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                Log.e("msg", response.getString("msg"));
                UploadVideoActivity.txtMsg.setVisibility(View.GONE);
                this.activity.thankYouCreativeDialog();
            } else {
                Toast.makeText(this.activity.getApplicationContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                this.activity.btnUpload.setEnabled(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.btnUpload.setEnabled(true);
        }
        // Runs after the try/catch, so the progress views are hidden and the screen takes touches
        // again on every success callback, including when JSON parsing fails.
        UploadVideoActivity.txtMsg.setVisibility(View.GONE);
        this.activity.txtPercentage.setVisibility(View.GONE);
        this.activity.imageTimer.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** A failure with no body (a lost connection) or a JSON one is shown as a text reply is. */
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onFailure(statusCode, headers, String.valueOf(errorResponse != null ? errorResponse : throwable), throwable);
    }

    @SuppressLint("SetTextI18n")
    public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
        this.activity.progressBar.setVisibility(View.GONE);
        Log.e("CHECK", res);
        // The raw response text is toasted first, then a fixed hint. txtMsg keeps that hint
        // visible after the toasts fade.
        Toast.makeText(activity.getApplicationContext(), res, Toast.LENGTH_SHORT).show();
        Toast.makeText(this.activity.getApplicationContext(), "Network Issue.. Please try again in better connectivity", Toast.LENGTH_SHORT).show();
        UploadVideoActivity.txtMsg.setText("Network Issue.. Please try again in better connectivity");
        UploadVideoActivity.txtMsg.setVisibility(View.VISIBLE);
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        this.activity.btnUpload.setEnabled(true);
    }
}
