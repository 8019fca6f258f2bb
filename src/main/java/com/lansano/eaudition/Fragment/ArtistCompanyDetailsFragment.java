/*
 * Shows an auditioner's company details inside the artist details screen. Each time its view is
 * created, it binds its text views, shows a progress dialog that the user cannot cancel, and posts
 * ArtistsDetailsActivity.Auditioner_id to the GetAuditionerDetails endpoint. When the reply's
 * status is "true", it stores the name, CEO, founded year and about text in fields, then writes
 * each non-empty one to its view. Both callbacks return early once the fragment is detached, and
 * onDestroyView dismisses the dialog. The failure path turns the Volley error type into a toast.
 */
package com.lansano.eaudition.Fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtistCompanyDetailsFragment extends Fragment {

    /**
     * Bound again on each onCreateView, so they always point into the current view and not a
     * destroyed one.
     */
    TextView txt_Facebook, txt_Twitter, txt_Website, txt_Categories, txt_Auditioner, CityName,
            txt_Instagram, txt_Google, txt_Linkedin, txt_Auditioner_CEO, txt_Founded, txt_Headquarter,
            txt_About, txt_Email, txt_Youtube, CountryName, txtIncentiveLevel, txtRating, txtContactNumbers, txtCategories;
    /**
     * All start empty and live as long as the fragment instance, not just its view, so values from
     * an earlier reply stay until a new reply replaces them.
     */
    String Country = "", City = "", Name = "", CEO = "", FoundedYear = "", HeadQuater = "", About = "",
            Email = "", Website = "", Twitter = "", FaceBook = "", Linkdin = "", Youtube = "", Google = "",
            Instagram = "", IncentiveLeavel = "", Rate = "", ContactNumber = "", categories = "";
    private ProgressDialog pDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host to deliver options-menu callbacks to this fragment.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        View view = inflater.inflate(R.layout.fragment_artist_company_details, container, false);

        txt_Facebook = (TextView) view.findViewById(R.id.txt_Facebook);
        txt_Twitter = (TextView) view.findViewById(R.id.txt_Twitter);
        txt_Website = (TextView) view.findViewById(R.id.txt_Website);
        txt_Categories = (TextView) view.findViewById(R.id.txt_Categories);
        txt_Auditioner = (TextView) view.findViewById(R.id.txt_Auditioner);
        CityName = (TextView) view.findViewById(R.id.CityName);
        txt_Instagram = (TextView) view.findViewById(R.id.txt_Instagram);
        txt_Google = (TextView) view.findViewById(R.id.txt_Google);
        txt_Linkedin = (TextView) view.findViewById(R.id.txt_Linkedin);
        txt_Auditioner_CEO = (TextView) view.findViewById(R.id.txt_Auditioner_CEO);
        txt_Founded = (TextView) view.findViewById(R.id.txt_Founded);
        txt_Headquarter = (TextView) view.findViewById(R.id.txt_Headquarter);
        txt_About = (TextView) view.findViewById(R.id.txt_About);
        txt_Email = (TextView) view.findViewById(R.id.txt_Email);
        txt_Youtube = (TextView) view.findViewById(R.id.txt_Youtube);
        CountryName = (TextView) view.findViewById(R.id.CountryName);
        txtIncentiveLevel = (TextView) view.findViewById(R.id.txtIncentiveLevel);
        txtRating = (TextView) view.findViewById(R.id.txtRating);
        txtContactNumbers = (TextView) view.findViewById(R.id.txtContactNumbers);
        txtCategories = (TextView) view.findViewById(R.id.txtCategories);

        // Runs on every view creation, so a rebuilt view fetches the details again.
        GetAuditionerDetails();

        return view;
    }

    private void GetAuditionerDetails() {
        showpDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.GetAuditionerDetails, response -> {
            if (!isAdded()) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(response);
                // The first block only reads values. If a key is missing, getString throws, the
                // display block below is skipped, and the catch handles it.
                if (jsonObject.getString("status").equals("true")) {

                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");


                    Name = jsonObject1.getString("auditioner_name");
                    CEO = jsonObject1.getString("auditioner_ceo");
                    FoundedYear = jsonObject1.getString("auditioner_founded_year");
                    About = jsonObject1.getString("auditioner_about");

                }
                // Runs only after all four reads succeed. Each empty value leaves the layout's own
                // text in place; for example, a CEO of "" keeps whatever txt_Auditioner_CEO
                // already shows.
                if (jsonObject.getString("status").equals("true")) {


                    if (!Name.equalsIgnoreCase("")) {
                        txt_Auditioner.setText(Name);
                    }
                    if (!CEO.equalsIgnoreCase("")) {
                        txt_Auditioner_CEO.setText(CEO);
                    }
                    if (!FoundedYear.equalsIgnoreCase("")) {
                        txt_Founded.setText(FoundedYear);
                    }
                    if (!About.equalsIgnoreCase("")) {
                        // The about text is rendered as HTML, so server markup shows as
                        // formatting.
                        txt_About.setText(Html.fromHtml(About));
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Closes the dialog whether the status was "true", something else, or the JSON parse
            // failed.
            hidepDialog();
        }, error -> {
            // Returns before hidepDialog once detached; onDestroyView has already dismissed the
            // dialog by then.
            if (!isAdded()) {
                return;
            }
            hidepDialog();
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

                // Read when Volley builds the body, so the static Auditioner_id is the value set
                // at send time.
                params.put("id", ArtistsDetailsActivity.Auditioner_id);

                return params;
            }
        };
        // Gives the first attempt a 30000 ms timeout and uses the library's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding request to the queue
        RequestQueue requestQueue = eAuditionApplication.requestQueue(this.getActivity());
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        // The guard keeps the dialog from being shown twice. The custom layout is set after show
        // because ProgressDialog installs its own layout on first show.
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

    @Override
    public void onDestroyView() {
        // The view may go, the screen left or turned, while a request is pending: its dialog goes with it.
        hidepDialog();
        super.onDestroyView();
    }


}
