/*
 * Shows a two-column grid of watch entries, filtered by a row of category tabs; both are filled
 * from POST requests on the app-wide Volley queue. onCreateView builds the grid and starts
 * getWatchSubData, which inflates one tab per returned category. Building the first tab also sets
 * the shared field id to "0" and calls getWatchData. Each tab click moves the highlight from
 * lastSelectedIndex to itself, sets id, clears the adapter and calls getWatchData again.
 * getWatchData turns the entry list into string maps for MainWatchRecyclerAdapter or shows a
 * not-found message, and both requests map Volley error types to a toast.
 */
package com.lansano.eaudition.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.MainWatchRecyclerAdapter;
import com.lansano.eaudition.customView.UtilMethods;
import com.lansano.eaudition.eAuditionApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainWatchFragment extends Fragment {

    RecyclerView recyclerView;
    private MainWatchRecyclerAdapter RecyclerAdapter;
    TextView txtError;
    /**
     * Category sent as the cat parameter. It starts as "1", but building the first tab sets it to
     * "0" before the first grid request, and tab clicks overwrite it after that.
     */
    String id = "1";
    /**
     * Sort value passed to getWatchData and sent as sort; nothing shown changes it from "0".
     */
    String selected = "0";
    LinearLayout llCategory;
    /**
     * Index into the tab array of the currently highlighted tab; it starts at 0 to match the first
     * tab, which is highlighted when built.
     */
    private int lastSelectedIndex = 0;
    /**
     * Spacings are in dp and converted to pixels by SpacesItemDecoration; with all three at 0, the
     * decoration adds no gap.
     */
    private static final int ROW_LEFT_SPACING = 0;
    private static final int ROW_RIGHT_SPACING = 0;
    private static final int ROW_BOTTOM_SPACING = 0;


    /*
     * returns a new instance of this fragment
     * */
    public static MainWatchFragment newInstance() {

        Bundle args = new Bundle();

        MainWatchFragment fragment = new MainWatchFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_main_watch, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Two spans per row, so entries lay out two across and row count is ceil(n/2), e.g. 5
        // entries give 3 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Tells RecyclerView that adapter changes don't alter its own size, so it can skip
        // requesting a relayout of its parent.
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpacesItemDecoration(ROW_LEFT_SPACING, ROW_RIGHT_SPACING, ROW_BOTTOM_SPACING));
        recyclerView.setNestedScrollingEnabled(true);

        txtError = (TextView) view.findViewById(R.id.txtError);
        llCategory = (LinearLayout) view.findViewById(R.id.llCategory);
        // Only the category request starts here; the grid request is issued from its response,
        // when the first tab is built.
        getWatchSubData();

        return view;
    }

    /**
     * Fetches entries for the current id with the given sort. listProduct is a fresh local for
     * each call, so one response never mixes entries from another call.
     */
    private void getWatchData(final String selected) {
        ArrayList<HashMap<String, String>> listProduct = new ArrayList<>();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://democasting.example/public/index.php/api/getwatch", response -> {
            JSONObject obj;
            JSONArray feedArray;
            boolean status = false;
            try {

                obj = new JSONObject(response);
                // getString coerces values to text, so status passes whether the server sends the
                // string "true" or the boolean true. Likewise, data may be a JSON array or a
                // string holding one, since an array is turned back into its JSON text and
                // reparsed.
                if (obj.getString("status").equals("true")) {
                    feedArray = new JSONArray(obj.getString("data"));

                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject feedObj = feedArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        // Each key is required: a missing one throws JSONException, which abandons
                        // the rest of the parse, leaves status false and shows the not-found
                        // message instead of the entries read so far.
                        map.put("id", feedObj.getString("id"));
                        map.put("audition_name", feedObj.getString("audition_name"));
                        map.put("artist_name", feedObj.getString("artist_name"));
                        map.put("production", feedObj.getString("production"));
                        map.put("url", feedObj.getString("url"));
                        map.put("category", feedObj.getString("category"));
                        map.put("status", feedObj.getString("status"));
                        map.put("sort_order", feedObj.getString("sort_order"));
                        map.put("views", feedObj.getString("views"));
                        map.put("rate", feedObj.getString("rate"));
                        map.put("date", feedObj.getString("date"));
                        map.put("desc", feedObj.getString("desc"));
                        map.put("artist_id", feedObj.getString("artist_id"));
                        map.put("rated", feedObj.getString("rated"));
                        listProduct.add(map);
                    }
                    status = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Three outcomes: status true with entries installs a new adapter; status true with
            // none clears the grid; status false only sets the message and leaves the current
            // adapter, which a tab click has already cleared.
            if (status) {
                txtError.setText("");
                if (!listProduct.isEmpty()) {
                    txtError.setText("");
                    RecyclerAdapter = new MainWatchRecyclerAdapter(getActivity(), listProduct);
                    recyclerView.setAdapter(RecyclerAdapter);
                } else {
                    txtError.setText(R.string.product_not_found);
                    recyclerView.setAdapter(null);
                }
            } else {
                txtError.setText(R.string.product_not_found);
            }


        }
                , error -> {
            // Returning when the fragment is detached keeps getActivity() from being null when the
            // toast is built.
            if (!isAdded()) {
                return;
            }
            String errorMessage = error.toString();

            // NoConnectionError is a subclass of NetworkError, so it gets the first message; any
            // type not listed keeps the text from error.toString().
            if (error instanceof NetworkError) {
                errorMessage = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                errorMessage = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                errorMessage = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                errorMessage = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                errorMessage = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(
                    getActivity(),
                    errorMessage,
                    Toast.LENGTH_SHORT).show();
        }) {
            // Volley calls this when it builds the request body, so id is read at send time rather
            // than when getWatchData was called; artist is the user id held by PrefrenceServices.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("page", "1");
                params.put("sort", selected);
                params.put("cat", id);
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        // 30 s for the first attempt. Volley's default of 1 retry with backoff multiplier 1.0
        // gives the retry 60 s, so an error can take about 90 s to arrive.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        final RequestQueue rQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        rQueue.add(stringRequest);
    }
    /**
     * Loads the sub-category list from a fixed endpoint and builds one header tab per entry into
     * llCategory. A failed or unparsable response adds no tabs, so getWatchData is never called.
     */
    private void getWatchSubData() {
        // category entries shown in the header row
        final List<HashMap<String, String>> list = new ArrayList<>();


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://democasting.example/public/index.php/api/getsubcats/4", response -> {
            JSONObject obj;
            JSONArray feedArray;
            boolean status = false;
            try {

                obj = new JSONObject(response);
                if (obj.getString("status").equals("true")) {
                    feedArray = new JSONArray(obj.getString("data"));

                    for (int i = 0; i < feedArray.length(); i++) {
                        JSONObject feedObj = feedArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();

                        map.put("id", feedObj.getString("id"));
                        map.put("catid", feedObj.getString("catid"));
                        map.put("name", feedObj.getString("name"));
                        map.put("sort_order", feedObj.getString("sort_order"));
                        map.put("status", feedObj.getString("status"));
                        Log.e("catId",response);
                        list.add(map);


                    }
                    status = true;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (status) {

                // The tab array is shared by every click lambda; its indices line up with list, so
                // lastSelectedIndex and finalI both select tabs and their matching entries from
                // it.
                final TextView[] tv = new TextView[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    try {

                        // Inflated with a null parent, so layout attributes on the row's root are
                        // ignored and llCategory applies its default params when the child is
                        // added.
                        View child = ((LayoutInflater) Objects.requireNonNull(getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_header_cat, null);
                        tv[i] = child.findViewById(R.id.txtCat);

                        // The first tab is always shown as selected and sends id "0" rather than
                        // its own id; this is also where the only initial grid request is made.
                        // With an empty list, no tab is built and no grid request happens.
                        if (i == 0) {
                            id = "0";
                            tv[i].setBackgroundResource(R.drawable.selected_bg_my_profile);
                            tv[i].setTextColor(getResources().getColor(R.color.white));
                            getWatchData(selected);
                        }

                        tv[i].setText(list.get(i).get("name"));
                        llCategory.addView(child);
                        // The loop index is copied because a lambda can capture only effectively
                        // final locals.
                        final int finalI = i;
                        tv[i].setOnClickListener(v -> {
                            //toggle the color of current and previous clicked element
                            tv[lastSelectedIndex].setBackgroundResource(R.drawable.unselected_bg_my_profile);
                            tv[lastSelectedIndex].setTextColor(getResources().getColor(R.color.UnselectedColor));

                            tv[finalI].setBackgroundResource(R.drawable.selected_bg_my_profile);
                            tv[finalI].setTextColor(getResources().getColor(R.color.white));
                            // Index 0 maps to category "0" just as at build time, so the first
                            // entry's own id is never sent.
                            if(finalI==0) {

                                id = "0";
                            } else {
                                id = list.get(finalI).get("id");
                            }
                            // Clearing the adapter empties the grid while the new request is in
                            // flight, so stale entries from the previous category are not shown.
                            recyclerView.setAdapter(null);

                            getWatchData(selected);
                            // Recorded only after the highlight swap above, which uses the old
                            // index to un-highlight the previous tab; updating it earlier would
                            // reset the wrong tab.
                            lastSelectedIndex = finalI;
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } else {

                txtError.setText(R.string.product_not_found);
            }


        }
                , error -> {
            if (!isAdded()) {
                return;
            }

            String errorMessage = error.toString();

            if (error instanceof NetworkError) {
                errorMessage = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                errorMessage = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                errorMessage = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                errorMessage = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                errorMessage = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(
                    getActivity(),
                    errorMessage,
                    Toast.LENGTH_SHORT).show();
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to request queue
        final RequestQueue rQueue = eAuditionApplication.requestQueue(Objects.requireNonNull(getActivity()));
        rQueue.add(stringRequest);
    }
    /**
     * Gives every cell left and right offsets, and every cell except the adapter's last position a
     * bottom offset. Values arrive in dp and are converted to pixels once; as an inner class using
     * getActivity(), it must be built while the fragment is attached.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int leftSpaceing;
        private int rightSpaceing;
        private int bottomSpacing;

        SpacesItemDecoration(int left, int right, int bottom) {
            leftSpaceing = UtilMethods.dpToPx(Objects.requireNonNull(getActivity()), left);
            rightSpaceing = UtilMethods.dpToPx(getActivity(), right);
            bottomSpacing = UtilMethods.dpToPx(getActivity(), bottom);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            outRect.left = leftSpaceing;
            outRect.right = rightSpaceing;
            // Only the very last position skips the bottom offset: with 6 entries in two columns,
            // position 5 gets none, while position 4 in the same final row still gets
            // bottomSpacing.
            if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = bottomSpacing;
            }
        }

    }
}
