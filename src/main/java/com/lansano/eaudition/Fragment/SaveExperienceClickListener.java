/*
 * Checks the adapter's experience rows and, if they pass, posts them to the experience endpoint
 * with fresher set to 1. A selected row must have a description, and a non-empty list must have at
 * least one row selected. Before the result is acted on, descriptions of unselected rows are
 * emptied in the adapter's items. SaveExperienceRequest builds the fields from those same items.
 * On a "true" status the fragment reloads its experience data, with a progress dialog shown while
 * the call runs.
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

class SaveExperienceClickListener implements View.OnClickListener {
    /**
     * Gives access to the rows, the context for toasts and the owning fragment.
     * SaveExperienceRequest also reads it to build the form.
     */
    final MyProfileDashboardFragment.DashboardExperienceRecyclerAdapter adapter;

    SaveExperienceClickListener(MyProfileDashboardFragment.DashboardExperienceRecyclerAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {


        // Becomes 1 at the first row marked "1" with an empty description. The loop stops there,
        // so only one "Enter Description" toast appears.
        int isEmpty = 0;
        for (int i = 0; i < adapter.mItems.size(); i++) {
            if (adapter.mItems.get(i).getSelected().equalsIgnoreCase("1") && adapter.mItems.get(i).getDescription().equalsIgnoreCase("")) {
                isEmpty = 1;
                Toast.makeText(adapter.context, "Enter Description", Toast.LENGTH_SHORT).show();
                break;
            }
        }

        // Stays 0 for an empty list; becomes 1 only if no item is selected
        int isExpToSave = 0;
        for (int i = 0; i < adapter.mItems.size(); i++) {
            if (adapter.mItems.get(i).getSelected().equalsIgnoreCase("1")) {
                isExpToSave = 0;
                break;
            }
            isExpToSave = 1;
        }
        // This runs whatever the checks found, so even a rejected save empties text typed into
        // unselected rows. It also makes SaveExperienceRequest send "" for every unselected row.
        for (int i = 0; i < adapter.mItems.size(); i++) {
            if (adapter.mItems.get(i).getSelected().equalsIgnoreCase("0") && !adapter.mItems.get(i).getDescription().equalsIgnoreCase("")) {
                adapter.mItems.get(i).setDescription("");
            }
        }
        // Example: row A selected with text and row B unselected gives 0 and 0, so the request is
        // sent. An empty list also passes both checks and sends only artist_id and fresher.
        if (isEmpty == 0 && isExpToSave == 0) {
            adapter.fragment.showpDialog();
            // SaveExperienceRequest reads this listener's adapter items to build the form body.
            StringRequest request = new SaveExperienceRequest(this, Request.Method.POST, "https://casting.example/public/index.php/api/experience", response -> {
                // If the fragment was detached before the reply, the callback stops here without
                // touching the dialog or showing a toast.
                if (!adapter.fragment.isAdded()) {
                    return;
                }
                JSONObject jsonObject_request;
                try {
                    jsonObject_request = new JSONObject(response);
                    Log.e("updateExperience", response);
                    // Only status "true" gives a toast and a reload. Any other status just closes
                    // the dialog.
                    if (jsonObject_request.getString("status").equals("true")) {
                        Toast.makeText(adapter.context, jsonObject_request.getString("msg"), Toast.LENGTH_SHORT).show();
                        adapter.fragment.getExperience();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unreadable reply is also reported to the user here, not only printed.
                    Toast.makeText(adapter.context, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
                }
                adapter.fragment.hidepDialog();
            }, error -> {
                if (!adapter.fragment.isAdded()) {
                    return;
                }
                adapter.fragment.hidepDialog();


                // Falls back to the error's own text for types not listed. AuthFailureError shares
                // the connection message with NetworkError.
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
                Toast.makeText(adapter.fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();

            });
            // 30 s for the first attempt, with one retry. The retry gets 60 s, since the backoff
            // of 1 adds the timeout again.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            eAuditionApplication.requestQueue(adapter.fragment.getActivity()).add(request);
        } else {
            // When only the description check failed, its toast was already shown in the first
            // loop, so nothing more is shown here.
            if (isExpToSave != 0) {
                Toast.makeText(adapter.context, "Please add a experience", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
