package com.lansano.eaudition.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.model.AddSubmissionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the submission upload. On success it either shows the rating prompt or
 * goes to the dashboard.
 */
class UploadVideoActivity$4 implements Callback<AddSubmissionResponse> {
    final UploadVideoActivity activity;

    UploadVideoActivity$4(UploadVideoActivity activity) {
        this.activity = activity;
    }

    public void onResponse(@NonNull Call<AddSubmissionResponse> call, @NonNull Response<AddSubmissionResponse> response) {
        // Hidden first so the progress dialog goes away on every response path.
        this.activity.hidepDialog();
        AddSubmissionResponse resp = response.body();
        String responsemsg = resp.getMsg();
        String status = resp.getStatus();
        if (status.equals("true")) {
            Toast.makeText(this.activity.getApplicationContext(), responsemsg, Toast.LENGTH_SHORT).show();
            Log.e("msg", responsemsg);
            UploadVideoActivity.txtMsg.setVisibility(View.GONE);
            // "0" means the user has not rated yet. Any other stored value skips the prompt and
            // goes straight to the dashboard.
            if (PrefrenceServices.getInstance().getRate().equalsIgnoreCase("0")) {
                final Dialog ratingDialog = new Dialog(this.activity.context);
                LayoutInflater inflater = (LayoutInflater) this.activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.popup_rate, null);
                ratingDialog.setCanceledOnTouchOutside(false);
                // Must come before setContentView; Android throws if a window feature is requested
                // after content is added.
                ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                TextView close = layout.findViewById(R.id.textClose);
                close.setOnClickListener(new UploadVideoActivity$4$1(this, ratingDialog));
                TextView rate = layout.findViewById(R.id.textRateNow);
                rate.setOnClickListener(new UploadVideoActivity$4$2(this, ratingDialog));
                ratingDialog.setContentView(layout);
                ratingDialog.getWindow().setGravity(Gravity.CENTER);
                WindowManager.LayoutParams params = ratingDialog.getWindow().getAttributes();

                ratingDialog.getWindow().setAttributes(params);
                // A transparent window background leaves only the inflated layout's own shape
                // visible.
                ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                ratingDialog.show();
            } else {
                final UploadVideoActivity current = this.activity;
                Intent iSubmission = new Intent(current.getApplicationContext(), MyDashBoardProfileActivity.class)
                        .putExtra("indexing", true).putExtra("goto", 2);
                this.activity.startActivity(iSubmission);
                this.activity.finish();
            }
        } else {
            // A status other than "true" only shows the server message, and the user stays on the
            // upload screen.
            Toast.makeText(this.activity.getApplicationContext(), responsemsg, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * No message is shown on failure; the progress dialog is only dismissed.
     */
    public void onFailure(@NonNull Call<AddSubmissionResponse> call, @NonNull Throwable t) {
        this.activity.hidepDialog();
    }
}
