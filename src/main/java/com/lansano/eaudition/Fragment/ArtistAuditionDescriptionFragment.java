/*
 * Shows one audition's title, description and remarks inside the artist details screen. Each time
 * its view is created, it shows a progress dialog that the user cannot cancel and posts
 * ArtistsDetailsActivity.id to the GetDescaudition endpoint. When the reply's status is "true", it
 * fills three text views from the reply's "data" object. Both callbacks return early if the
 * fragment is no longer added, and onDestroyView dismisses the dialog so it does not outlive the
 * view. A separate helper writes a text body to a file in a "Notes" folder on external storage.
 */
package com.lansano.eaudition.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.ui.ArtistsDetailsActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistAuditionDescriptionFragment extends Fragment {

    /**
     * Both start empty and keep the last values the server sent while this fragment instance
     * lives.
     */
    String TitleText = "", RemarkText = "";
    TextView txtAuditionDescription, txtTitle, txtRemark;
    private ProgressDialog pDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new dialog is built for each view. Because it cannot be cancelled, only hidepDialog
        // closes it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        View view = inflater.inflate(R.layout.fragment_audition_desc, container, false);
        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtRemark = (TextView) view.findViewById(R.id.txtRemark);
        txtAuditionDescription = (TextView) view.findViewById(R.id.txtAuditionDescription);

        // The fetch runs on every view creation, so coming back to this fragment with a rebuilt
        // view loads the data again.
        getArtistDescreptionData();

        return view;
    }

    /**
     * Wraps the text in a font tag for Html.fromHtml; ("Title: ", "#3d3c3c") gives <font
     * color=#3d3c3c>Title: </font>.
     */
    private String getColoredTitle(String data, String color) {
        return "<font color=" + color + ">" + data + "</font>";
    }

    /**
     * Builds the same markup as getColoredTitle and is used for the remarks line.
     */
    private String getColoredRemark(String data, String color) {
        return "<font color=" + color + ">" + data + "</font>";
    }

    private void getArtistDescreptionData() {

        showpDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.GetDescaudition, response -> {
            // The reply can arrive after the fragment is detached. Returning here keeps
            // getActivity and the views from being used then.
            if (!isAdded()) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(response);
                // org.json's getString turns a JSON boolean into its text, so both true and "true"
                // pass this check.
                if (jsonObject.getString("status").equals("true")) {

                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    // getString throws JSONException when a key is missing. That skips every field
                    // after it, leaves the views partly filled, and jumps to the catch.
                    TitleText = jsonObject1.getString("job_title");

                    // The description is rendered as HTML, so tags sent by the server show as
                    // formatting.
                    txtAuditionDescription.setText(Html.fromHtml(jsonObject1.getString("job_description")));
                    RemarkText = jsonObject1.getString("job_remarks");

                    String coloredTxt1Request = getColoredTitle("Title: ", "#3d3c3c");
                    String coloredTxt2Request = getColoredTitle(TitleText, "#979899");
                    // Joins a dark label and a grey value with a space, so the view shows "Title:
                    // " followed by the value in two colours.
                    txtTitle.setText(Html.fromHtml(coloredTxt1Request + " " + coloredTxt2Request));

                    String coloredTxt1RequestRemark = getColoredRemark("Remarks: ", "#3d3c3c");
                    String coloredTxt2RequestRemark = getColoredRemark(RemarkText, "#979899");
                    txtRemark.setText(Html.fromHtml(coloredTxt1RequestRemark + " " + coloredTxt2RequestRemark));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after success, after a status other than "true" and after a JSON failure,
            // because the catch does not return.
            hidepDialog();
        }, error -> {
            if (!isAdded()) {
                return;
            }
            hidepDialog();
            // Starts from the error's own text and replaces it for known types. Unlike
            // Constant.errorMessage, an AuthFailureError gets its own wording here.
            String msg = error.toString();
            if (error instanceof NetworkError) {
                msg = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                msg = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                msg = "AuthFailureError...Please try again after some time!!";
            } else if (error instanceof ParseError) {
                msg = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                msg = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                // Volley calls getParams when it builds the request body, so the static id is read
                // at send time, not when the request is created.
                params.put("id", ArtistsDetailsActivity.id);

                return params;
            }
        };
        // Gives the first attempt a 30000 ms timeout and uses the library's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding request to the queue
        RequestQueue requestQueue = eAuditionApplication.requestQueue(this.getActivity());
        // The request runs asynchronously, so this method returns at once and the callbacks above
        // finish the work.
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        // The isShowing check stops the dialog being shown twice. setContentView comes after show
        // because ProgressDialog sets up its own layout the first time it is shown, which would
        // replace an earlier one.
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            // A transparent window background leaves only the progress_bar layout visible.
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


    /**
     * Creates the Notes folder if it is missing, then writes sBody to sFileName there. FileWriter
     * replaces any existing content, try-with-resources closes the writer, and the "Saved" toast
     * appears only if no IOException was thrown.
     */
    public void generateNoteOnSD(Context context, String sFileName, String sBody) {
        try {
            File root = new File(Environment.getExternalStorageDirectory(), "Notes");
            if (!root.exists()) {
                root.mkdirs();
            }
            File noteFile = new File(root, sFileName);
            try (FileWriter writer = new FileWriter(noteFile)) {
                writer.append(sBody);
                writer.flush();
            }
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
