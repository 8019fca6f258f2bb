package com.lansano.eaudition.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.R;
import com.lansano.eaudition.ui.ArtistsDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The audition's requirements of the artist (getattrvalues): each attribute the audition asks for
 * (the filter's categories, e.g. age, hair colour) with its required value.
 */
public class ArtistDetailsFragment extends Fragment {
    TextView txtRequirements;
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_artist_details, container, false);
        txtRequirements = (TextView) view.findViewById(R.id.txtRequirements);
        getData();
        return view;
    }

    private void getData() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.Getattrvalues, response -> {
            String text = "";
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("true")) {
                    // One line per requirement, "<attribute>: <value>", coloured as the description
                    // tab colours its labels.
                    JSONArray data = new JSONArray(jsonObject.getString("data"));
                    StringBuilder lines = new StringBuilder();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject row = data.getJSONObject(i);
                        lines.append("<font color=#3d3c3c>").append(row.getString("value")).append(": </font>")
                                .append("<font color=#979899>").append(row.getString("attr")).append("</font><br>");
                    }
                    text = lines.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (text.isEmpty()) {
                txtRequirements.setText(R.string.product_not_found);
            } else {
                txtRequirements.setText(Html.fromHtml(text));
            }
            hidepDialog();
        }, error -> {
            hidepDialog();
            // As the production house's tab words it.
            String msg = error instanceof AuthFailureError ? "AuthFailureError...Please try again after some time!!" : Constant.errorMessage(error);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", ArtistsDetailsActivity.id);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(this.getActivity());
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
