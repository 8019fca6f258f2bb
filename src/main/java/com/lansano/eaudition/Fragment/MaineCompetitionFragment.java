/*
 * Shows a two-column grid of categories fetched from a server. onCreateView builds a
 * non-cancelable progress dialog, sets up the RecyclerView with a GridLayoutManager and a spacing
 * decoration, and then starts getReportCatData. That method posts a Volley StringRequest through
 * the application-wide queue. The response callback turns the JSON array into string maps for
 * MainCatRecyclerAdapter, or shows "Coming Soon"; the error callback maps the Volley error type to
 * a toast. Both callbacks return early once the fragment is detached, and onDestroyView dismisses
 * the shared pDialog.
 */
package com.lansano.eaudition.Fragment;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.MainCatRecyclerAdapter;
import com.lansano.eaudition.customView.UtilMethods;
import com.lansano.eaudition.eAuditionApplication;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaineCompetitionFragment extends Fragment {
    private GridView gridView;
    /**
     * The field has the same name as its type: in expressions such as
     * RecyclerView.setLayoutManager(...) Java resolves the name to this field, while in type
     * positions such as RecyclerView.ItemDecoration it still means the class.
     */
    RecyclerView RecyclerView;
    private MainCatRecyclerAdapter RecyclerAdapter;
    private ProgressDialog pDialog;
    TextView txtError;
    /**
     * Spacing values in dp; SpacesItemDecoration converts them to pixels once, in its constructor.
     */
    private static final int ROW_LEFT_SPACING = 0;
    private static final int ROW_RIGHT_SPACING = 0;
    private static final int ROW_BOTTOM_SPACING = 0;

    /**
     * The Bundle is empty and nothing reads it back; the factory only gives callers one place to
     * create the fragment.
     */
    public static MaineCompetitionFragment newInstance() {
        Bundle args = new Bundle();
        MaineCompetitionFragment fragment = new MaineCompetitionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Order matters: pDialog and the views must exist before getReportCatData runs, because
     * showpDialog and both callbacks dereference them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog is not cancelable, so the spinner stays up until the response or error
        // callback dismisses it, or the view goes.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_main_ecompetiotion, container, false);
        gridView = view.findViewById(R.id.gridView);
        RecyclerView = view.findViewById(R.id.RecyclerView);
        txtError = view.findViewById(R.id.txtError);
        // Span count 2, so items fill two equal columns row by row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        RecyclerView.setLayoutManager(layoutManager);
        RecyclerView.setHasFixedSize(true);
        // The decoration's constructor calls getActivity(), which is non-null here because
        // onCreateView runs while the fragment is attached.
        RecyclerView.addItemDecoration(new SpacesItemDecoration(ROW_LEFT_SPACING, ROW_RIGHT_SPACING, ROW_BOTTOM_SPACING));
        RecyclerView.setNestedScrollingEnabled(true);
        // The request is sent on every view creation, so returning from the back stack fetches the
        // categories again.
        getReportCatData();
        return view;
    }

    /**
     * Builds a fresh list on each call and captures it in the listener, so a late response never
     * writes into another call's list.
     */
    private void getReportCatData() {
        final ArrayList<HashMap<String, String>> getDataList = new ArrayList<HashMap<String, String>>();

        showpDialog();
        // POST with no body parameters: the anonymous subclass below overrides nothing.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://reports.example/eastro/ajax/reportCategory.php?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // After detach, getActivity() can be null and the views belong to a
                        // destroyed layout, so the callback does nothing.
                        if (!isAdded()) {
                            return;
                        }
                        // Becomes true only if Status is exactly "True" (case-sensitive) and every
                        // element parses; a JSONException partway through leaves it false, and the
                        // partly filled list is never shown.
                        Boolean result = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("Status");
                            if (status.equals("True")) {
                                // org.json's getString returns the JSON text even when the value
                                // is an array, and new JSONArray parses it again. This accepts
                                // either a real array or a string that holds array text under that
                                // key.
                                JSONArray categoryArray = new JSONArray(jsonObject.getString("csdcsdc"));
                                for (int i = 0; i < categoryArray.length(); i++) {
                                    // Reuses jsonObject for each element; the outer object is no
                                    // longer needed after the array is read.
                                    jsonObject = categoryArray.getJSONObject(i);
                                    HashMap<String, String> productMap = new HashMap<String, String>();
                                    productMap.put("CatId", jsonObject.getString("CatId"));
                                    productMap.put("catName", jsonObject.getString("catName"));
                                    productMap.put("image", jsonObject.getString("image"));
                                    getDataList.add(productMap);
                                }
                                result = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // An empty array still counts as success. Status "True" with [] gives an
                        // adapter with zero items and a blank txtError, not "Coming Soon".
                        if (result != false) {
                            txtError.setText("");
                            RecyclerAdapter = new MainCatRecyclerAdapter(getActivity(), getDataList);
                            RecyclerView.setAdapter(RecyclerAdapter);
                        } else {
                            // Only this branch changes txtError's visibility; the success branch
                            // clears the text but leaves the visibility as it was.
                            txtError.setVisibility(View.VISIBLE);
                            txtError.setText("Coming Soon");
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hidepDialog();
                // Any error type not matched below shows Volley's own toString() text.
                String errorMsg = error.toString();
                if (error instanceof NetworkError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMsg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMsg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {


        };
        // 30000 ms initial timeout with Volley's default retry count (1) and backoff multiplier
        // (1). For example, the first attempt waits 30 s and the retry waits 30000 + 30000×1 = 60
        // s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(stringRequest);
    }


    /**
     * The isShowing check keeps repeated calls from stacking shows. setContentView comes after
     * show() because the dialog installs its own layout when it is first created, which would
     * replace a layout set earlier; the transparent background removes the default frame.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Does nothing when the dialog is not showing, so both callbacks and onDestroyView can call it
     * in any order.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The view may go, the screen left or turned, while a request is pending: its dialog goes with it.
        hidepDialog();
        super.onDestroyView();
    }

    /**
     * Non-static inner class so the constructor can reach getActivity(); the pixel values are
     * fixed at construction.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int leftSpaceing;
        private int rightSpaceing;
        private int bottomSpacing;

        public SpacesItemDecoration(int leftSpaceing, int rightSpaceing, int bottomSpacing) {
            this.leftSpaceing = UtilMethods.dpToPx(getActivity(), leftSpaceing);
            this.rightSpaceing = UtilMethods.dpToPx(getActivity(), rightSpaceing);
            this.bottomSpacing = UtilMethods.dpToPx(getActivity(), bottomSpacing);
        }

        /**
         * Example with 5 items in two columns: positions 0–3 get bottomSpacing and position 4 does
         * not. Only the single last adapter position is skipped, not the whole last row.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = leftSpaceing;
            outRect.right = rightSpaceing;
            // No bottom spacing after the last row
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = bottomSpacing;
            }
        }
    }

}
