/*
 * Shows a paged grid of watch entries and a keyword search over them, driven by POST requests on
 * the shared application queue. Startup fetches sub-categories, whose listener builds the category
 * tabs and fires the first load. getWatchData then fetches pages for the current category id and
 * sort code, replacing the list on a refresh and appending to it on scroll. pageCount and
 * lastPageSize steer paging, requestCalled blocks overlapping scroll loads, and isNotSearch turns
 * paging off while search results are shown. Closing search, or a back press after a sort, resets
 * pageCount and reloads page 1.
 */
package com.lansano.eaudition.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.WatchGridListingAdapter;
import com.lansano.eaudition.eAuditionApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchActivity extends Activity implements View.OnClickListener {

    /**
     * Package-private, like several fields below, because SubCatListener reads and writes them
     * directly.
     */
    GridView gridView;
    private WatchGridListingAdapter adapter;
    TextView txtError;
    /**
     * Refreshes and searches swap in a new list and build a fresh adapter over it; scroll loads
     * append to the current list and only notify the adapter.
     */
    ArrayList<HashMap<String, String>> listProduct = new ArrayList<>();


    /**
     * pageCount is the last page loaded; it is reset to 0 before each fresh load. lastPageSize holds
     * the row count of the latest page, not a page total.
     */
    int pageCount,lastPageSize;
    /**
     * True while a scroll-triggered page load is pending. It blocks further loads until that page
     * succeeds or fails.
     */
    private boolean requestCalled;
    /**
     * Category sent as "cat"; it starts at "1", but SubCatListener sets "0" when it builds the
     * first tab, before the first watch load.
     */
    String id = "1";
    /**
     * Sort code sent as "sort": "0" by default, and "1", "2" or "3" from the Newest, Oldest and
     * Most viewed entries of the sort popup.
     */
    String selected = "0";
    /**
     * Set true by a successful browse reply and false by a successful search, so scroll paging
     * runs only over browse results.
     */
    boolean isNotSearch = false;
    private ProgressDialog pDialog;
    private Dialog popupDialog;
    /**
     * Set by any sort choice in the popup; onBackPressed uses it to return to sort "0" before the
     * screen can be left.
     */
    boolean isSortCalled = false;
    /**
     * Total count text from the latest reply, shown in the header and in the search count.
     */
    String AllCount = "";
    /**
     * Tab strip that SubCatListener fills with one inflated row per sub-category.
     */
    LinearLayout llCategory;
    /**
     * Index of the tab currently styled as selected, read and written only by SubCatListener's
     * click handlers.
     */
    int lastSelectedIndex = 0;
    private Context context = this;
    LinearLayout ll_back;
    private ImageView fab;
    /**
     * Stays null until the first search is sent; onQueryTextChange treats non-null as meaning a
     * previous search request exists to cancel.
     */
    private RequestQueue requestQueueSearch;
    private StringRequest stringRequestSearch;
    private String searchText = "";
    private SearchView.SearchAutoComplete searchAutoComplete;
    SearchView searchViewSearchPosts;
    TextView SearchCount;
    TextView txtHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before getWatchSubData runs, because that call shows it straight away.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        // Initialised before any request, since every getParams reads the user id from
        // PrefrenceServices.
        PrefrenceServices.init(this);

        setContentView(R.layout.activity_watch);
        gridView = (GridView) findViewById(R.id.gridView);

        txtError = (TextView) findViewById(R.id.txtError);
        llCategory = (LinearLayout) findViewById(R.id.llCategory);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        fab = (ImageView) findViewById(R.id.fab);
        SearchCount = (TextView)findViewById(R.id.SearchCount);
        txtHeader = (TextView)findViewById(R.id.txtHeader);
        searchViewSearchPosts = (SearchView) findViewById(R.id.searchViewSearchPosts);
        searchAutoComplete = (SearchView.SearchAutoComplete) searchViewSearchPosts.findViewById(R.id.search_src_text);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchViewSearchPosts.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Starts the load chain: the sub-category reply builds the tabs and triggers the first
        // watch load.
        getWatchSubData();


        fab.setOnClickListener(this);
        ll_back.setOnClickListener(this);

        searchViewSearchPosts.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String term) {
                searchText = term;
                // Live search needs at least two characters; shorter text leaves the grid showing
                // whatever it already has.
                if(term.length() > 1){
                    // requestQueueSearch is assigned only after stringRequestSearch, so a non-null
                    // queue implies a request to cancel. Volley does not deliver a cancelled
                    // request's response, so an older keyword cannot overwrite newer results.
                    if (requestQueueSearch != null) {
                        stringRequestSearch.cancel();
                    }
                    getSearchWatchData(term);

                }

                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                searchViewSearchPosts.setIconified(false);
                searchViewSearchPosts.clearFocus();
                // Submitting needs three or more characters, one more than live search; shorter
                // queries return false and are left to the view.
                if(query.length() > 2){
                    System.out.println("--->" + query);
                    getSearchWatchData(query);
                    return true;
                }
                return false;
            }
        });
        // Closing the search view clears the result count and reloads page 1 of the browse list
        // with the current sort code.
        searchViewSearchPosts.setOnCloseListener(() -> {
            SearchCount.setText("");
            pageCount = 0;
            getWatchData(true, selected);
            return false;
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            // Fires once the last visible row index plus one reaches six less than the item count.
            // For example, with 30 items and 8 visible, it fires once the first visible item
            // reaches 16. It also requires browse mode and at least 10 rows in the latest page.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load the next page shortly before the end of the list is reached
                if ((firstVisibleItem + visibleItemCount) >= totalItemCount - 6 &&  isNotSearch  && lastPageSize >= 10 && !requestCalled) {
                    requestCalled = true;
                    // Every branch sends the same code as selected, and each passes false so the
                    // new rows are appended rather than replacing the list.
                    if (selected.equalsIgnoreCase("2")) {
                        getWatchData(false, "2");
                    } else if(selected.equalsIgnoreCase("1")){
                        getWatchData(false, "1");
                    }else{
                        getWatchData(false, selected);
                    }
                }
            }

        });
    }



    /**
     * Requests one page of watch rows for the current category id and the given sort code. With
     * refresh true it starts a new list, shows the dialog, updates the header count and builds a
     * new adapter. With refresh false it appends to listProduct and notifies the existing adapter.
     * Callers reset pageCount to 0 before a refresh so the request asks for page 1.
     */
    final void getWatchData(boolean refresh,String sort) {

        if(refresh){
            // The new list is made before the request is sent, so rows from an earlier load are
            // gone even if this request fails.
            listProduct = new ArrayList<>();
            showpDialog();
        }

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://service.example/public/index.php/api/getwatch",
                response -> {


                    int status = 0;
                    try {
                        JSONObject jObj = new JSONObject(response);

                        // A reply whose status is not "true" still updates the header count on a
                        // refresh, but it adds no rows and leaves status 0.
                        if (jObj.getString("status").equals("true")) {
                            status = 1;
                            // Any successful browse reply turns scroll paging back on, including
                            // the first load after a search.
                            isNotSearch = true;
                            if(refresh){
                           AllCount= jObj.getString("count");
                           txtHeader.setText("Watch & Rate(" +  AllCount + ")");

                            }

                            JSONArray data = new JSONArray(jObj.getString("data"));
                            // A page with fewer than 10 rows is treated as the last, because
                            // onScroll needs lastPageSize of at least 10; for example, a page of 7
                            // rows stops further scroll loads.
                            lastPageSize = data.length();

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject c = data.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", c.getString("id"));
                                map.put("audition_name", c.getString("audition_name"));
                                map.put("artist_name", c.getString("artist_name"));
                                map.put("production", c.getString("production"));
                                map.put("url", c.getString("url"));
                                map.put("category", c.getString("category"));
                                map.put("status", c.getString("status"));
                                map.put("sort_order", c.getString("sort_order"));
                                map.put("views", c.getString("views"));
                                map.put("rate", c.getString("rate"));
                                map.put("date", c.getString("date"));
                                map.put("desc", c.getString("desc"));
                                map.put("artist_id", c.getString("artist_id"));
                                map.put("rated", c.getString("rated"));
                                listProduct.add(map);
                            }

                        }else{
                            if (refresh){
                                AllCount= jObj.getString("count");
                                txtHeader.setText("Watch & Rate(" +  AllCount + ")");
                            }

                        }



                    } catch (JSONException e) {
                        status = 0;
                        e.printStackTrace();
                    }

                    // On a refresh, an empty page shows the not-found text and clears the grid,
                    // and a non-empty page gets a new adapter over listProduct.
                    if (status != 0) {
                        if(refresh){
                            txtError.setText("");

                            if (!listProduct.isEmpty()) {

                                txtError.setText("");
                                adapter = new WatchGridListingAdapter(WatchActivity.this, listProduct);
                                gridView.setAdapter(adapter);
                            } else {
                                txtError.setText(R.string.product_not_found);
                                gridView.setAdapter(null);
                            }
                        }else{
                            // An append needs the adapter built by an earlier refresh over this
                            // same listProduct, so the new rows show without rebuilding it.
                            adapter.notifyDataSetChanged();
                        }

                        // pageCount advances only on success, so a failed page is requested again;
                        // after a refresh of page 1 it becomes 1 and the next scroll asks for page
                        // 2.
                        pageCount++;
                        // If the reply's status is not "true" or it fails to parse, requestCalled
                        // stays true, and no scroll load starts until a later load succeeds.
                        requestCalled = false;
                    } else {
                       if (refresh) txtError.setText(R.string.product_not_found);
                    }
                    // Only refreshes show the dialog, so only they hide it.
                    if(refresh) hidepDialog();

                }, error -> {
                    if(refresh){
                        hidepDialog();
                    }
                    // the next scroll asks for the failed page again
                    requestCalled = false;

            // Volley error types are mapped to fixed messages, and any other type shows the
            // error's own text. A NoConnectionError, being a NetworkError subclass in Volley, gets
            // the connection message.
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
            Toast.makeText(getApplicationContext(),
                    errorMessage, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();


                    // The page after the last one loaded. Callers reset pageCount to 0 first, so a
                    // refresh asks for page 1; a retried request asks for the same page again.
                    params.put("page", String.valueOf(pageCount + 1));

                // sort is the value captured from this call rather than the field, so a request
                // keeps the code it was started with.
                params.put("sort",sort);

                    // id and pageCount are read when Volley builds the request body, not when the
                    // request object is created.
                    params.put("cat", id);

                //add user id
               params.put("artist", PrefrenceServices.getInstance().getUserId());

                return params;
            }
        };

        // A 30-second timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Every request in this screen goes through the application-wide queue from
        // eAuditionApplication.
        eAuditionApplication.requestQueue(getApplicationContext()).add(strReq);
    }

    /**
     * Posts the keyword and replaces the grid with every match from a single reply. Search results
     * are not paged, because a successful search sets isNotSearch to false.
     */
    private void getSearchWatchData(String keyword) {


        stringRequestSearch = new StringRequest(Request.Method.POST,
                "https://service.example/public/index.php/api/searchwatch", response -> {
            int status = 0;
            try {
                // The list is replaced before parsing, so it is empty even when the reply turns
                // out to have no matches or is malformed.
                listProduct = new ArrayList<>();
                JSONObject jObj = new JSONObject(response);
                        // count is read before the status check, so the header and search count
                        // update on any parsable reply; a missing count throws and leads to the
                        // no-results branch.
                        AllCount= jObj.getString("count");
                        txtHeader.setText("Watch & Rate(" +  AllCount + ")");
                        SearchCount.setText("(" +  AllCount + ")");

                if (jObj.getString("status").equals("true")) {
                    status = 1;
                    isNotSearch = false;
                    JSONArray data = new JSONArray(jObj.getString("data"));

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject c = data.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", c.getString("id"));
                        map.put("audition_name", c.getString("audition_name"));
                        map.put("artist_name", c.getString("artist_name"));
                        map.put("production", c.getString("production"));
                        map.put("url", c.getString("url"));
                        map.put("category", c.getString("category"));
                        map.put("status", c.getString("status"));
                        map.put("sort_order", c.getString("sort_order"));
                        map.put("views", c.getString("views"));
                        map.put("rate", c.getString("rate"));
                        map.put("rated", c.getString("rated"));
                        map.put("date", c.getString("date"));
                        // The search reply names this field "description"; it is stored under
                        // "desc" so search rows use the same keys as browse rows.
                        map.put("desc", c.getString("description"));
                        map.put("artist_id", c.getString("artist_id"));
                        listProduct.add(map);
                    }
                }


            } catch (JSONException e) {
                status = 0;
                e.printStackTrace();
            }

            if (status != 0) {
                txtError.setText("");
                // On success the error text is hidden; the empty branch and the failure branch
                // make it visible again.
                txtError.setVisibility(View.GONE);
                if (!listProduct.isEmpty()) {


                    txtError.setText("");
                    adapter = new WatchGridListingAdapter(WatchActivity.this, listProduct);
                    gridView.setAdapter(adapter);
                } else {

                    txtError.setVisibility(View.VISIBLE);
                    txtError.setText("No search results found");
                    gridView.setAdapter(null);
                    txtHeader.setText("Watch & Rate(" + AllCount + ")");
                    SearchCount.setText("(0)");
                }


                // When results are empty, only the grid's adapter is cleared, so this may notify
                // an adapter from an earlier load.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }


            } else {

                // A status other than "true", or a parse failure, shows the same no-results state
                // as an empty match list.
                txtError.setVisibility(View.VISIBLE);
                txtError.setText("No search results found");
                gridView.setAdapter(null);
                txtHeader.setText("Watch & Rate(" + AllCount + ")");
                SearchCount.setText("(0)");


            }


        }, error -> {

                // No dialog is shown for a search, so the error path only shows a toast.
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
                Toast.makeText(getApplicationContext(),
                        errorMessage, Toast.LENGTH_SHORT).show();

        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                    // Only the keyword and the user id are sent, so the category and sort code do
                    // not affect search results.
                    params.put("keyword", keyword);

                //add user id
                params.put("artist", PrefrenceServices.getInstance().getUserId());


                return params;
            }
        };
        stringRequestSearch.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Keeping the queue reference signals to onQueryTextChange that a search request exists
        // and can be cancelled.
        requestQueueSearch = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueueSearch.add(stringRequestSearch);


    }

    /**
     * Shows the dialog only if it is hidden, so overlapping loads, such as the sub-category fetch
     * followed by the first watch page, share one dialog. The custom layout and transparent
     * background are applied after show().
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }
    }

    /**
     * Package-private so SubCatListener can dismiss it; it does nothing if the dialog is already
     * hidden.
     */
    final void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Fetches the sub-categories once at startup, and SubCatListener builds the tabs from them.
     * The error path hides the dialog itself, because no watch load follows a failed fetch.
     */
    private void getWatchSubData() {

        showpDialog();


        // A fresh list handed to the listener, which keeps it for the tab click handlers.
        final ArrayList<HashMap<String, String>> subCatList = new ArrayList<>();

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://service.example/public/index.php/api/getsubcats/4",
                new SubCatListener(this, subCatList), error -> {

            hidepDialog();
            String errorMessage = error.toString();
            if (error instanceof NetworkError) {
                errorMessage = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                errorMessage = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                errorMessage = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                errorMessage = "Parsing error! Please try again after some time!!";
            } else if (error instanceof NoConnectionError) {
                errorMessage = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof TimeoutError) {
                errorMessage = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getApplicationContext(),
                    errorMessage, Toast.LENGTH_SHORT).show();
        });

        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(getApplicationContext()).add(strReq);
    }

    @Override
    public void onClick(View view) {
        // This local id shadows the category field of the same name; only the clicked view's id is
        // compared here.
        int id = view.getId();
        if (id == R.id.fab) {
            sortData();

        } else if (id == R.id.ll_back) {
            finish();
        }
    }

    /**
     * Builds a centred popup with three sort choices. Each choice closes it, sets its sort code,
     * resets pageCount, refreshes the grid and marks isSortCalled; the edit icon only closes it.
     */
    private void sortData() {
        popupDialog = new Dialog(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_artist_filter, null);


        TextView txtOldest = (TextView) popupView.findViewById(R.id.txt_old);
        TextView txtNewest = (TextView) popupView.findViewById(R.id.txt_new);
        TextView txtMostViewed = (TextView) popupView.findViewById(R.id.txt_mostView);
        ImageView img_edit = (ImageView) popupView.findViewById(R.id.img_edit);


        //Set dialog properties
        popupDialog.setCanceledOnTouchOutside(true);
        // A window feature must be requested before setContentView is called on the dialog.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout popup_bundle = (RelativeLayout) popupView.findViewById(R.id.popup_bundle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 0, 0, 0);
        popup_bundle.setLayoutParams(layoutParams);
        popupDialog.setContentView(popupView);
        popupDialog.getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = popupDialog.getWindow().getAttributes();

        popupDialog.getWindow().setAttributes(lp);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.show();

        txtOldest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDialog.dismiss();

                // Oldest maps to sort code "2".
                selected = "2";
                pageCount = 0;

                getWatchData(true, selected);
                // isSortCalled is read by onBackPressed, which reverts to code "0" before the
                // screen can be left.
                isSortCalled = true;

            }

        });
        txtMostViewed.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
                selected = "3";
                pageCount = 0;
                getWatchData(true, selected);
                isSortCalled = true;
            }

        });

        txtNewest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
                selected = "1";
                pageCount = 0;
                getWatchData(true, selected);
                isSortCalled = true;

            }

        });

        // Closes the popup without changing the sort code or reloading.
        img_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
            }

        });


    }

    @Override
    public void onBackPressed() {
        // While search is open, back closes it and reloads page 1 with the current sort code
        // instead of leaving the screen.
        if(!searchViewSearchPosts.isIconified()){
            searchViewSearchPosts.setIconified(false);
            searchViewSearchPosts.clearFocus();
            searchViewSearchPosts.onActionViewCollapsed();
            pageCount = 0;
            getWatchData(true, selected);
            SearchCount.setText("");
        }else{
            // After a sort, the first back press reloads page 1 in the default order and clears
            // the flag; the next one leaves.
            if (isSortCalled) {
                isSortCalled = false;
                selected = "0";
                pageCount = 0;
                getWatchData(true, selected);
            } else
                super.onBackPressed();
        }

    }

    /**
     * Adds nothing to the base behaviour, so returning to the screen does not reload any data.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
