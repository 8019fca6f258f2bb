/*
 * Base for the audition tabs that each show one HTML text. When the view is created, it posts the
 * audition's id to the endpoint that the subclass passed in. An answer whose status is "true" goes
 * to the subclass's html(), and the result is rendered with Html.fromHtml. A parse error, any
 * other status or an empty result all show the not-found string, while a network error shows a
 * toast. A progress dialog covers the wait and is dismissed on the answer, on the error or when
 * the view is destroyed.
 */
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
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.ui.ArtistsDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tab of the audition (ArtistsDetailsActivity) that shows one text in HTML, read from the
 * endpoint with the audition's id; with none, "product not found".
 */
abstract class ArtistHtmlFragment extends Fragment {
    /**
     * Set by the subclass's constructor; each created view posts to it once.
     */
    private final String url;
    private TextView txtHtml;
    private ProgressDialog pDialog;

    /**
     * Each subclass passes its own endpoint from Constant, so the request, dialog and error
     * handling are shared.
     */
    ArtistHtmlFragment(String url) {
        this.url = url;
    }

    /**
     * The HTML of an answer whose status is "true".
     */
    abstract String html(JSONObject answer) throws JSONException;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Non-cancelable, so it stays up until the answer, the error or onDestroyView dismisses
        // it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_artist_html, container, false);
        txtHtml = (TextView) view.findViewById(R.id.txtHtml);
        getData();
        return view;
    }

    private void getData() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            // The answer can arrive after the fragment has left its activity, when its views and
            // getActivity() can no longer be used, so it is dropped; onDestroyView has already
            // dismissed the dialog.
            if (!isAdded()) {
                return;
            }
            // Starting empty means a status other than "true", a JSON error and an empty html()
            // result all reach the same not-found branch.
            String text = "";
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("true")) {
                    text = html(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (text.isEmpty()) {
                txtHtml.setText(R.string.product_not_found);
            } else {
                txtHtml.setText(Html.fromHtml(text));
            }
            hidepDialog();
        }, error -> {
            if (!isAdded()) {
                return;
            }
            hidepDialog();
            // As the production house's tab words it.
            String msg = error instanceof AuthFailureError ? "AuthFailureError...Please try again after some time!!" : Constant.errorMessage(error);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The hosting activity's static audition id, read when Volley builds the request
                // body.
                params.put("id", ArtistsDetailsActivity.id);
                return params;
            }
        };
        // A 30-second timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(this.getActivity());
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            // The custom layout is set once the dialog is showing, and the transparent window
            // background leaves only that layout visible.
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // The view may go, the screen left or turned, while a request is pending: its dialog goes with it.
        hidepDialog();
        super.onDestroyView();
    }
}
