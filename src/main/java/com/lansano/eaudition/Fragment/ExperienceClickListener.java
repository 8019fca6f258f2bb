/*
 * Posts the artist's experience entries to the experience endpoint with fresher set to 0, then
 * reloads the fragment's experience data when the reply's status is "true". A progress dialog is
 * shown before sending. Each callback hides it only after checking the fragment is still attached.
 * ExperienceRequest supplies the form fields, and the request goes through the queue returned by
 * eAuditionApplication.requestQueue.
 */
package com.lansano.eaudition.Fragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.eAuditionApplication;

import org.json.JSONException;
import org.json.JSONObject;

class ExperienceClickListener implements View.OnClickListener {
    final MyProfileDashboardFragment fragment;

    ExperienceClickListener(MyProfileDashboardFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        fragment.showpDialog();
        // ExperienceRequest builds its fields from the fragment's static listProduct, not from
        // anything held by this listener.
        StringRequest request = new ExperienceRequest(this, Request.Method.POST, "https://casting.example/public/index.php/api/experience", response -> {
            // Volley delivers the reply on the main thread, possibly after the fragment has been
            // detached, when getActivity would return null for the toast.
            if (!fragment.isAdded()) {
                return;
            }
            JSONObject jsonObject_request;
            try {
                jsonObject_request = new JSONObject(response);
                Log.e("updateExperience", response);
                // status must be the string "true". A missing status or msg key throws
                // JSONException, which is only printed, and the dialog still closes below. Any
                // other status closes the dialog silently.
                if (jsonObject_request.getString("status").equals("true")) {
                    Toast.makeText(fragment.getActivity(), jsonObject_request.getString("msg"), Toast.LENGTH_SHORT).show();
                    fragment.getExperience();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fragment.hidepDialog();
        }, error -> {
            if (!fragment.isAdded()) {
                return;
            }
            fragment.hidepDialog();


            // The error's own text is kept for any type not listed. AuthFailureError gets the same
            // connection message as NetworkError.
            String errorMsg = error.toString();
            if (error instanceof NetworkError) {
                errorMsg = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                errorMsg = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                errorMsg = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                errorMsg = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                errorMsg = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

        });
        // 30 s for the first attempt, with one retry. A backoff multiplier of 1 doubles the
        // retry's timeout to 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(fragment.getActivity()).add(request);
    }
}
