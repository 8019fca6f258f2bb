/*
 * Shows the profile picture URL from the intent in a pinch-zoom view and offers removal. Remove
 * posts the user id with an empty profile field, toasts the server's msg and closes only on
 * success. A non-cancelable progress dialog blocks the screen while the request runs.
 */
package com.lansano.eaudition.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The dashboard's profile picture ("zoomimage") with pinch zoom, on ImageZoomActivity's layout.
 * Remove clears the picture through updateprofile with an empty "profile"; the dashboard reloads
 * the profile when it comes back, and with no picture its tap opens the crop screen again.
 */
public class ImageZoomProfileActivity extends Activity {
    private ProgressDialog pDialog;
    private final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        pDialog = new ProgressDialog(context);
        // Not cancelable, so back does not dismiss it while the removal runs.
        pDialog.setCancelable(false);
        setContentView(R.layout.activity_zoom);

        ZoomageView view = findViewById(R.id.myZoomageView);
        TextView txtRemoveImage = findViewById(R.id.txtRemoveImage);
        String zoomImageString = getIntent().getStringExtra("zoomimage");
        // A blank URL leaves the view empty. Glide loads a non-blank one with the application
        // context, so the load is not tied to this activity.
        if (!zoomImageString.trim().isEmpty()) {
            Glide.with(getApplicationContext()).load(zoomImageString).into(view);
        }
        findViewById(R.id.back).setOnClickListener(v -> finish());
        txtRemoveImage.setOnClickListener(v -> removeProfileImage());
    }

    private void removeProfileImage() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/public/index.php/api/updateprofile",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        // Only a "true" status finishes the screen. Otherwise the message is shown
                        // and the picture stays.
                        if (jsonObject.getString("status").equals("true")) {
                            finish();
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON, or that lacks msg or status, only prints a
                        // trace. The dialog is still hidden just below.
                        e.printStackTrace();
                    }
                    // Placed after the try, so the dialog closes on success, on a failure status
                    // and on a parse error alike.
                    hidepDialog();
                },
                error -> {
                    hidepDialog();
                    // Network and server errors also close the dialog and show
                    // Constant.errorMessage's text for the error.
                    Toast.makeText(context, Constant.errorMessage(error), Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The logged-in user's id from preferences selects whose picture is cleared.
                params.put("id", PrefrenceServices.getInstance().getUserId());
                params.put("profile", "");
                return params;
            }
        };
        // Sets a 30-second timeout per attempt with Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(context);
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            // The dialog's layout is swapped for progress_bar after show(), on a transparent
            // window.
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
