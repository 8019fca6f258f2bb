/*
 * Supplies the form fields for the experience POST sent by ExperienceClickListener. These are the
 * stored user id as artist_id, fresher set to 0, and one empty-valued key per listProduct entry,
 * named by its experience in lower case.
 */
package com.lansano.eaudition.Fragment;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.PrefrenceServices;

import java.util.HashMap;
import java.util.Map;

class ExperienceRequest extends StringRequest {
    final ExperienceClickListener clickListener;

    ExperienceRequest(ExperienceClickListener clickListener, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.clickListener = clickListener;

    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        params.put("artist_id", PrefrenceServices.getInstance().getUserId());
        params.put("fresher", "0");
        for (int i = 0; i < MyProfileDashboardFragment.listProduct.size(); i++) {
            // Names that differ only in case map to the same key, so the HashMap keeps a single
            // field for them.
            params.put(MyProfileDashboardFragment.listProduct.get(i).getExperience().toLowerCase(), "");
        }
        Log.e("updateExperience params", String.valueOf(params));
        return params;
    }
}
