/*
 * Sends a POST to the rate endpoint with the stored user id when clicked. A reply whose status is
 * exactly "true" records the rating locally, closes the rating dialog and opens the app's store
 * listing on top of a rebuilt home and dashboard back stack. Other statuses and unparsable replies
 * change nothing on screen, and request errors are shown as a toast.
 */
package com.lansano.eaudition.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.eAuditionApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class RateNowListener implements View.OnClickListener {
    /**
     * The activity supplies the context for intents, toasts and the queue; the dialog is only
     * cancelled after a successful reply.
     */
    final UploadVideoActivity activity; final Dialog ratingDialog;

    RateNowListener(UploadVideoActivity activity, Dialog ratingDialog) {
        this.activity = activity;
        this.ratingDialog = ratingDialog;
    }

    public void onClick(View v) {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://backend.example/public/index.php/api/rate",
                response -> {
                    JSONObject object;
                    try {
                        // A body that is not a JSON object, or one without a "status" key, throws
                        // JSONException and skips every step below.
                        object = new JSONObject(response);
                        String Status = object.getString("status");
                        // Compared case-sensitively, so "True" counts as a failure and leaves the
                        // dialog open.
                        if (Status.equals("true")) {

                            // Stored before any activity is launched, so the rating counts as done
                            // even if opening the store fails.
                            PrefrenceServices.getInstance().setRate("1");
                            ratingDialog.cancel();
                            String appPackageName = activity.getApplicationContext().getPackageName();
                            @SuppressLint("IntentReset") Uri uri = Uri.parse("market://details?id=" + appPackageName);
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY drops the store page from the back stack once the user
                            // leaves it.
                            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            Intent myIntent = new Intent(activity, MyDashBoardProfileActivity.class);
                            myIntent.putExtra("indexing", true);
                            myIntent.putExtra("goto", 2);
                            Intent homeIntent = new Intent(activity, MainActivity.class);
                            try {
                                // Builds the stack in order: MainActivity's declared parents,
                                // home, the dashboard with goto=2, then the store listing topmost.
                                TaskStackBuilder
                                        .create(activity)
                                        .addParentStack(MainActivity.class)
                                        .addNextIntent(homeIntent)
                                        .addNextIntent(myIntent)
                                        .addNextIntent(rateIntent)
                                        .startActivities();
                            } catch (android.content.ActivityNotFoundException e) {
                                // With no store app, the web listing opens instead.
                                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    } catch (JSONException e) {
                        // Only logged; the dialog stays open and no message is shown.
                        e.printStackTrace();
                    }

                },
                error -> {
                    // Falls back to the error's own text for any type not matched below.
                    String message = error.toString();
                    // Checked in this order, and each error takes only the first matching message;
                    // subclasses of NetworkError also get the connection message.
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
                    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields of the POST body; the user id is the only field.
                Map<String, String> params = new HashMap<>();
                params.put("artist_id", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };

        // Waits up to 30000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(activity.getApplicationContext());
        // Adding the request starts it asynchronously; onClick returns at once and the callbacks
        // run later.
        requestQueue.add(stringRequest);
    }
}
