package com.lansano.eaudition.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload response handler with a progress display. On success it follows the same rating prompt
 * and dashboard flow as the Retrofit callback.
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
        // Both sizes are cut to whole KiB with int arithmetic before the percentage is taken.
        // Example: 512000 of 1024000 bytes gives 500 and 1000, then 500 * 100 / 1000 = 50%.
        int progress = (int) (bytesWritten / 1024);
        int total = (int) (totalSize / 1024);
        // Multiplying before dividing keeps an integer percentage. Dividing first would give 0
        // until the upload completes.
        progress = progress * 100 / total;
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
            // throws JSONException, which skips this whole branch.
            if (response.getString("status").equalsIgnoreCase("true")) {
                Toast.makeText(this.activity.getApplicationContext(), response.getString("msg"), Toast.LENGTH_SHORT).show();
                Log.e("msg", response.getString("msg"));
                UploadVideoActivity.txtMsg.setVisibility(View.GONE);
                // "0" means not rated yet. Any other value sends the user straight to the
                // dashboard.
                if (PrefrenceServices.getInstance().getRate().equalsIgnoreCase("0")) {
                    final Dialog ratingDialog = new Dialog(this.activity.context);
                    LayoutInflater inflater = (LayoutInflater) this.activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") View layout = inflater.inflate(R.layout.popup_rate, null);
                    // Touches outside the dialog do not dismiss it; only its buttons and Back do.
                    ratingDialog.setCanceledOnTouchOutside(false);
                    ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    TextView close = layout.findViewById(R.id.textClose);
                    close.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            // Closing without rating leaves the stored rate at "0", so the prompt
                            // returns after the next successful upload.
                            ratingDialog.cancel();
                            final UploadVideoActivity current = ProgressResponseHandler.this.activity;
                            Intent iSubmission = new Intent(current.getApplicationContext(), MyDashBoardProfileActivity.class)
                                    .putExtra("indexing", true).putExtra("goto", 2);
                            ProgressResponseHandler.this.activity.startActivity(iSubmission);
                            ProgressResponseHandler.this.activity.finish();
                        }
                    });
                    TextView rate = layout.findViewById(R.id.textRateNow);
                    rate.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            StringRequest jsonObjectRequest = new StringRequest(com.android.volley.Request.Method.POST,
                                    "https://backend.example/public/index.php/api/rate",
                                    response -> {
                                        JSONObject object;
                                        try {
                                            object = new JSONObject(response);
                                            String Status = object.getString("status");
                                            // Only a "status" of exactly "true" records the
                                            // rating. Otherwise the dialog stays open and nothing
                                            // changes.
                                            if (Status.equals("true")) {

                                                // "1" keeps the prompt from showing after later
                                                // uploads.
                                                PrefrenceServices.getInstance().setRate("1");
                                                ratingDialog.cancel();
                                                String appPackageName = ProgressResponseHandler.this.activity.getApplicationContext().getPackageName();
                                                @SuppressLint("IntentReset") Uri uri = Uri.parse("market://details?id=" + appPackageName);
                                                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                                                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                                                Intent myIntent = new Intent(ProgressResponseHandler.this.activity, MyDashBoardProfileActivity.class);
                                                myIntent.putExtra("indexing", true);
                                                myIntent.putExtra("goto", 2);
                                                Intent homeIntent = new Intent(ProgressResponseHandler.this.activity, MainActivity.class);
                                                // Stack of MainActivity, the dashboard with "goto"
                                                // 2, then the store page. Back from the store
                                                // returns to the dashboard, and NO_HISTORY removes
                                                // the store page once left.
                                                TaskStackBuilder
                                                        .create(ProgressResponseHandler.this.activity)
                                                        .addParentStack(MainActivity.class)
                                                        .addNextIntent(homeIntent)
                                                        .addNextIntent(myIntent)
                                                        .addNextIntent(rateIntent)
                                                        .startActivities();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    },
                                    error -> {
                                        // Error types not matched below keep error.toString() as
                                        // the message.
                                        String message = error.toString();
                                        if (error instanceof NetworkError) {
                                            message = "Cannot connect to Internet...Please check your connection!";
                                        } else if (error instanceof ServerError) {
                                            message = "The server could not be found. Please try again after some time!!";
                                        } else if (error instanceof AuthFailureError) {
                                            message = "AuthFailureError...Please try again after some time!!";
                                        } else if (error instanceof ParseError) {
                                            message = "Parsing error! Please try again after some time!!";
                                        } else if (error instanceof TimeoutError) {
                                            message = "Connection TimeOut! Please check your internet connection.";
                                        }
                                        Toast.makeText(ProgressResponseHandler.this.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                    }) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("artist_id", PrefrenceServices.getInstance().getUserId());
                                    return params;
                                }
                            };

                            // 30 s timeout and one retry. The default multiplier of 1 raises the
                            // retry's timeout to 60000 ms.
                            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                                    30000,
                                    1,
                                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                            ));
                            RequestQueue requestQueue = Volley.newRequestQueue(ProgressResponseHandler.this.activity.getApplicationContext());
                            requestQueue.add(jsonObjectRequest);

                        }
                    });
                    ratingDialog.setContentView(layout);
                    ratingDialog.getWindow().setGravity(Gravity.CENTER);
                    WindowManager.LayoutParams params = ratingDialog.getWindow().getAttributes();

                    ratingDialog.getWindow().setAttributes(params);
                    ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    ratingDialog.show();
                } else {
                    final UploadVideoActivity current = this.activity;
                    Intent iSubmission = new Intent(current.getApplicationContext(), MyDashBoardProfileActivity.class)
                            .putExtra("indexing", true).putExtra("goto", 2);
                    this.activity.startActivity(iSubmission);
                    this.activity.finish();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try/catch, so the progress views are hidden on every success callback,
        // including when JSON parsing fails.
        UploadVideoActivity.txtMsg.setVisibility(View.GONE);
        this.activity.txtPercentage.setVisibility(View.GONE);
        this.activity.imageTimer.setVisibility(View.GONE);
        this.activity.progressBar.setVisibility(View.GONE);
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
    }
}
