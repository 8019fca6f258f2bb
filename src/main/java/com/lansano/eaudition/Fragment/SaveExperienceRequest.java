/*
 * Builds the form fields for the save sent by SaveExperienceClickListener. These are the stored
 * user id as artist_id, fresher set to 1, and each adapter row's experience name in lower case
 * mapped to its description. Unselected rows carry an empty description because the listener
 * clears them before sending.
 */
package com.lansano.eaudition.Fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.PrefrenceServices;

import java.util.HashMap;
import java.util.Map;

class SaveExperienceRequest extends StringRequest {
    final SaveExperienceClickListener clickListener;

    SaveExperienceRequest(SaveExperienceClickListener clickListener, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.clickListener = clickListener;

    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("artist_id", PrefrenceServices.getInstance().getUserId());
        params.put("fresher", "1");
        for (int i = 0; i < clickListener.adapter.mItems.size(); i++) {
            // Lowercasing means names that differ only in case share one key, and the later row's
            // description wins.
            params.put(clickListener.adapter.mItems.get(i).getExperience().toLowerCase(), clickListener.adapter.mItems.get(i).getDescription());
        }
        Log.e("updateExperience params", String.valueOf(params));
        return params;
    }
}
