/*
 * Shows a grid of artist cards from a server and lets the user page through it, search it by
 * keyword, re-sort it and filter it. Gallery pages come from getGalleryData, which appends each
 * new page to listProduct as the grid is scrolled. A search or filter response instead puts its
 * own list and adapter on the grid and turns scroll paging off through isNotSearch. getAttribute
 * loads the filter categories at start, FilterArtistActivity edits them, and onActivityResult
 * turns its answer into the key/value fields that getFilterArtistGalleryData sends. The back
 * button undoes an open search, then a filter, then a sort, each time by reloading page 1.
 */
package com.lansano.eaudition.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.ArtistGalleryListingAdapter;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.model.FilterCategory;
import com.lansano.eaudition.model.FilterSubCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener of the three header buttons; onClick tells them apart by view id.
 */
public class ArtistGalleryActivity extends Activity implements View.OnClickListener {

    /**
     * Adapter now on the grid. A fresh gallery load, a search or a filter replaces it. A later
     * gallery page only calls notifyDataSetChanged on it, which works because that page was
     * appended to the same listProduct the adapter wraps.
     */
    private ArtistGalleryListingAdapter adapter;
    LinearLayout ll_back, ll_filter, ll_sortby;
    /**
     * Rows of the gallery pages loaded so far, one map per artist keyed by the JSON field names.
     * Loading page 1 replaces it with a new list, and later pages grow it in place.
     */
    ArrayList<HashMap<String, String>> listProduct = new ArrayList<>();
    /**
     * Rows of the latest search response; each response rebuilds it from empty.
     */
    ArrayList<HashMap<String, String>> listSearchProduct = new ArrayList<>();
    /**
     * Rows of the latest filter response; each filter request rebuilds it from empty.
     */
    ArrayList<HashMap<String, String>> listFilterProduct = new ArrayList<>();
    /**
     * pageCount is the last page loaded. lastPageSize holds the row count of the last gallery or
     * search response.
     */
    int pageCount, lastPageSize;
    /**
     * Sent as the "profile" parameter of each gallery request; the code here only ever sets it to
     * "1".
     */
    String Place = "1";
    /**
     * One progress dialog shared by page-1 gallery loads, the attribute load and filter loads.
     * When two of these overlap, whichever finishes first dismisses it.
     */
    private ProgressDialog pDialog;
    /**
     * True while a scroll-triggered page request is pending; onScroll queues nothing while it is
     * set.
     */
    private boolean requestCalled;
    /**
     * Image option handed to the filter screen and read back from its "image" extra; "1" or "0"
     * becomes the image filter parameter.
     */
    String WithImageValue = "1";
    /**
     * SearchCount shows a search's result count as "(n)", and FilterText shows the number of
     * active filters as "Filter(n)".
     */
    TextView txtError, FilterText, txtHeader, SearchCount;
    private GridView gridView;
    /**
     * AllCount holds the total from the latest page-1 gallery, search or filter response, shown in
     * the header as "Artist Gallery(n)".
     */
    String Count = "", AllCount = "";
    /**
     * isNotSearch allows scroll paging: it becomes true after a gallery response and false after a
     * search response or once a filter is requested. The other two flags record an active filter
     * or sort for the back button to undo.
     */
    boolean isNotSearch = false, isFilterCalled = false, isSortCalled = false;
    /**
     * Sort code sent by the filter request. The sort popup sets it to "1", "2" or "3" and the back
     * button resets it to "0", so a filter applied after a sort keeps that order.
     */
    String Sort = "0";
    SearchView searchViewSearchPosts;
    private SearchView.SearchAutoComplete searchAutoComplete;
    /**
     * Set on the first search. While it is null, onQueryTextChange has no earlier search request
     * to cancel.
     */
    private RequestQueue requestQueueSearch;
    /**
     * Sort popup built anew by each call of sortData; its choices dismiss it through this field.
     */
    private Dialog popupDialog;
    /**
     * This is the sort code used for the next page loaded by scrolling: that of the last fresh
     * gallery load. An empty value, or any value other than "1", "2" or "3", loads with "0".
     */
    private String selected = "";
    ArrayList<FilterCategory> filterCat;

    /**
     * Filter parameters built by onActivityResult and sent by getFilterArtistGalleryData. A key is
     * either "" (parameter left out) or the parameter name. Its value is a comma separated list,
     * for example "fair,dark" for two checked skin colours or "150,170" for a height range. The
     * Attribute fields hold the names of active filters, which are joined into the "attr"
     * parameter.
     */
    private String keySkinColor = "", valueSkinColor = "", keyHairColor = "", valueHairColor = "",
            keyEyeColor = "", valueEyeColor = "", keyArtisType = "", valueArtisType = "", keyLocation = "",
            valueLocation = "", keyGender = "", valueGender = "", keyEthincity = "", valueEthincity = "",
            keyInterests = "", valueInterests = "", keyAge = "", valueAge = "", keyHeight = "", valueHeight = "",
            valueBust = "", keyWeight = "", valueWeight = "", keyChest = "", keyBust = "", keyRating = "",
            valueRating = "", valueChest = "", keyImage = "", valueImage = "",
            Attribute = "", AttributeHeight = "", AttributeWeight = "", AttributeChest = "",
            AttributeBust = "", AttributeRating = "", AttributeImage = "";

    /**
     * Scratch list for the values of the category being parsed in getAttribute; each category gets
     * a new list.
     */
    ArrayList<FilterSubCategory> subFilterCat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog must exist before getGalleryData and getAttribute below call
        // showpDialog. setCancelable(false) keeps the back key from dismissing it while a load
        // runs.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        // Initialised before any request is queued, because every request's parameters read the
        // user id through PrefrenceServices.getInstance().
        PrefrenceServices.init(this);
        setContentView(R.layout.activity_artist_gallery);
        txtError = findViewById(R.id.txtError);
        gridView = findViewById(R.id.gridView);
        ll_back = findViewById(R.id.ll_back);
        ll_sortby = findViewById(R.id.ll_sortby);
        ll_filter = findViewById(R.id.ll_filter);
        FilterText = findViewById(R.id.FilterText);
        txtHeader = findViewById(R.id.txtHeader);
        SearchCount = findViewById(R.id.SearchCount);

        searchViewSearchPosts = findViewById(R.id.searchViewSearchPosts);
        searchAutoComplete = (SearchView.SearchAutoComplete) searchViewSearchPosts
                .findViewById(R.id.search_src_text);
        // The activity's searchable configuration is attached to the view, which uses it for its
        // default submit action when onQueryTextSubmit returns false.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchViewSearchPosts.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Integer.MAX_VALUE removes the width cap, so the expanded search view can fill the
        // header.
        searchViewSearchPosts.setMaxWidth(Integer.MAX_VALUE);

        ll_back.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        ll_sortby.setOnClickListener(this);

        // Page 1 with the default sort "0" and the filter categories are requested together, and
        // both show the same progress dialog.
        getGalleryData(true, "0");
        getAttribute();

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Load the next page when the end of the grid comes near
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 6) {
                    // Paging needs three things: the grid shows gallery rows, not search or filter
                    // rows; the last page had at least 10 rows, because a shorter page is taken as
                    // the last one; and no page is pending. For example, with 30 rows, the first
                    // visible at 20 and 5 shown, 25 >= 24 triggers a load.
                    if (isNotSearch && lastPageSize >= 10 && !requestCalled) {
                        // This is set before the request is queued, so further scroll callbacks do
                        // not queue duplicate pages. The gallery response or its error clears it.
                        requestCalled = true;

                        // The next page is asked for with the sort code of the first page, so
                        // appended rows follow the same order as the rows already shown.
                        if (selected.equalsIgnoreCase("1"))
                            getGalleryData(false, "1");
                        else if (selected.equalsIgnoreCase("2"))
                            getGalleryData(false, "2");
                        else if (selected.equalsIgnoreCase("3"))
                            getGalleryData(false, "3");
                        else
                            getGalleryData(false, "0");

                    }
                }
            }


        });

        searchViewSearchPosts.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {

                searchText = newText;
                // Searching starts at two characters. Each new keystroke cancels the previous
                // search request, so an older, slower response cannot replace the results of the
                // newer query.
                if (newText.length() > 1) {

                    // requestQueueSearch is set only after stringRequestSearch is built in
                    // getSearchGalleryData, so a non-null queue means there is a request to
                    // cancel.
                    if (requestQueueSearch != null) {
                        stringRequestSearch.cancel();
                    }
                    getSearchGalleryData(newText);
                }

                // Returning false leaves the view's default action, such as showing suggestions,
                // in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                searchText = query;
                // setIconified(false) keeps the view open with its query while clearFocus takes
                // focus from the text field.
                searchViewSearchPosts.setIconified(false);
                searchViewSearchPosts.clearFocus();

                // Submitting needs at least three characters, one more than typing does. Returning
                // true marks the query as handled; returning false lets the view run its default
                // submit action.
                if (searchText.length() > 2) {
                    System.out.println("--->" + searchText);

                    getSearchGalleryData(searchText);
                    return true;
                } else {
                    return false;
                }
            }

        });
        searchViewSearchPosts.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Closing the search drops its count, resets the filter label and reloads gallery
                // page 1 with sort "0". pageCount is zeroed first because getParams sends
                // pageCount + 1. Returning false lets the view do its own close handling.
                SearchCount.setText("");
                FilterText.setText("Filter(" + 1 + ")");
                pageCount = 0;
                getGalleryData(true, "0");
                return false;
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back: {

                // Back undoes one thing per press, in this order: an open search, an active
                // filter, an active sort. Only when none is active does it close the activity.
                // onBackPressed repeats these steps, so a change here belongs there too. With both
                // a filter and a sort active, the first press clears the filter and reloads with
                // sort "0" but leaves isSortCalled set, so a second press is needed before the
                // activity closes.
                if (!searchViewSearchPosts.isIconified()) {
                    searchViewSearchPosts.setIconified(false);
                    searchViewSearchPosts.clearFocus();
                    // onActionViewCollapsed also clears the query text and returns the view to its
                    // collapsed state, so isIconified is true afterwards.
                    searchViewSearchPosts.onActionViewCollapsed();
                    pageCount = 0;
                    getGalleryData(true, "0");
                    SearchCount.setText("");
                }
                else {
                    // Clearing the filter also resets Place and sets the label back to its resting
                    // text "Filter(1)".
                    if (isFilterCalled){
                        isFilterCalled=false;
                        pageCount=0;
                        Place="1";
                        FilterText.setText("Filter(" + 1 + ")");
                        getGalleryData(true, "0");
                    }
                    else if (isSortCalled){
                        isSortCalled=false;
                        // the next pages and a later filter follow the default order again
                        selected = Sort = "0";
                        pageCount=0;
                        Place="1";
                        getGalleryData(true, "0");
                    }else
                        finish();
                }
            }
            break;
            case R.id.ll_sortby: {

                // The search is collapsed without reloading. The gallery reload comes from the
                // choice made in the sort popup, so closing the popup with img_edit leaves the
                // current rows on screen.
                if (!searchViewSearchPosts.isIconified()) {
                    searchViewSearchPosts.setIconified(false);
                    searchViewSearchPosts.clearFocus();
                    searchViewSearchPosts.onActionViewCollapsed();
                    SearchCount.setText("");
                }
                sortData();
            }
            break;
            case R.id.ll_filter: {

                // If the search is open, it is collapsed and page 1 of the gallery replaces its
                // results before the filter screen opens.
                if (!searchViewSearchPosts.isIconified()) {
                    searchViewSearchPosts.setIconified(false);
                    searchViewSearchPosts.clearFocus();
                    searchViewSearchPosts.onActionViewCollapsed();
                    SearchCount.setText("");
                    pageCount = 0;
                    Place = "1";
                    getGalleryData(true, "0");
                }

                // filterCat is empty until the attribute response has been parsed, and stays empty
                // if that request fails; the filter screen is not opened then.
                if (filterCat != null && !filterCat.isEmpty()) {

                    // The first category is marked selected each time, so the filter screen opens
                    // with it selected, whatever was selected last.
                    for (int i = 0; i < filterCat.size(); i++) {
                        if (i == 0) {
                            filterCat.get(i).setSelection(true);
                        } else {
                            filterCat.get(i).setSelection(false);
                        }
                    }

                    Intent in = new Intent(ArtistGalleryActivity.this,
                            FilterArtistActivity.class);
                    // The categories go out with their current checks and come back under
                    // "returnKey" in onActivityResult, which replaces filterCat with them.
                    in.putExtra("list", filterCat);
                    in.putExtra("ProfileWithImage", WithImageValue);
                    // FILTER (0) is the request code that onActivityResult checks.
                    startActivityForResult(in, FILTER);
                } else {
                    Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
                }

            }
            break;

            default: {
                break;
            }
        }
    }

    /**
     * Loads one gallery page. With Loader true it starts over: a new listProduct, a progress
     * dialog, the header count and a new adapter. With Loader false it appends the next page to
     * the rows already shown. SortBy is the sort code sent to the server.
     */
    private void getGalleryData(final boolean Loader, final String SortBy) {

        if (Loader) {
            // The new list is not on the grid yet; the old adapter keeps showing the previous rows
            // until the response sets a new one.
            listProduct = new ArrayList<>();
            // the next pages follow this sort
            selected = SortBy;
            showpDialog();
        }

        // POSTs to the gallery endpoint. The response is a JSON object whose status, data array of
        // artist rows and, on page 1, count are read.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://casting-portal.example/public/index.php/api/getartistlist", response -> {
            HashMap<String, String> map;

            boolean success = false;
            try {

                Log.e("RESPONSE", response);
                JSONObject jObj = new JSONObject(response);


                // status is compared as the string "true". Any other value, or a missing field,
                // counts as a failure, which a fresh load shows as not found.
                if (jObj.getString("status").equals("true")) {
                    // A gallery response turns scroll paging back on, even after a search or
                    // filter had turned it off.
                    isNotSearch = true;


                    if (Loader) {
                        // The total count is read only on a fresh load; later pages leave the
                        // header as it is.
                        AllCount = jObj.getString("count");

                        txtHeader.setText("Artist Gallery" + "(" + AllCount + ")");
                    }

                    JSONArray hit = new JSONArray(jObj.getString("data"));
                    // A page with fewer than 10 rows stops paging in onScroll; for example, a
                    // final page of 7 rows leaves lastPageSize at 7.
                    lastPageSize = hit.length();
                    // getString throws JSONException when a field is missing. The response then
                    // counts as failed, though rows parsed before that point stay in listProduct.
                    for (int i = 0; i < hit.length(); i++) {

                        JSONObject obj = hit.getJSONObject(i);
                        map = new HashMap<String, String>();

                        map.put("id", obj.getString("id"));
                        map.put("name", obj.getString("name"));
                        map.put("views", obj.getString("views"));
                        map.put("like", obj.getString("like"));
                        map.put("likecount", obj.getString("likecount"));
                        map.put("ratings", obj.getString("ratings"));
                        map.put("img", obj.getString("img"));
                        map.put("city", obj.getString("city"));
                        map.put("skills", obj.getString("skills"));
                        map.put("artist_type", obj.getString("artist_type"));
                        map.put("artist_typeOne", obj.getString("artist_typeOne"));
                        map.put("Elite", obj.getString("Elite"));


                        Log.e("map", String.valueOf(map));
                        listProduct.add(map);
                    }

                    success = true;
                } else {
                    success = false;
                }
            } catch (JSONException e) {
                // JSON error
                success = false;
                e.printStackTrace();
            }

            if (success) {
                // A fresh load sets a new adapter. An appended page only notifies the current
                // adapter, whose list already holds the new rows.
                if (Loader) {

                    txtError.setText("");
                    if (!listProduct.isEmpty()) {

                        adapter = new ArtistGalleryListingAdapter(ArtistGalleryActivity.this,
                                listProduct);
                        gridView.setAdapter(adapter);
                    } else
                        txtError.setText(R.string.product_not_found);

                } else {
                    adapter.notifyDataSetChanged();
                }
                // pageCount advances only on success, so after a failed page the next load asks
                // for the same page number again.
                pageCount++;
                requestCalled = false;
            } else {
                if (Loader) {
                    txtError.setText(R.string.product_not_found);

                }
            }

            // Only a fresh load showed the dialog, so only a fresh load hides it.
            if (Loader) {
                hidepDialog();
            }


        }, error -> {
            // As on success, the dialog is hidden only for a fresh load.
            if (Loader) {
                hidepDialog();
            }
            // the next scroll asks for the failed page again
            requestCalled = false;
            // Each known Volley error type is mapped to a user message; any other type shows the
            // error's own text. The other requests in this activity use the same mapping.
            String message = error.toString();
            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }

            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The page after the last one loaded, also when Volley retries the request. Every
                // caller that wants page 1 therefore sets pageCount to 0 first. For example,
                // pageCount 0 sends page "1", and the next scroll load sends page "2".
                params.put("page", (pageCount + 1) + "");
                // Unlike the page number, the sort is fixed when the request is built, through the
                // captured SortBy.
                params.put("sort", SortBy);
                params.put("profile", Place);
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                Log.e("getParms", String.valueOf(params));
                return params;
            }
        };

        // First timeout of 30000 ms, with Volley's default retry count and backoff multiplier.
        // Every request in this activity uses the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue comes from the application class, as it does for every request in this
        // activity.
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    private StringRequest stringRequestSearch;
    String searchText = "";

    /**
     * Runs a keyword search and shows all its results from one response, with no paging and no
     * progress dialog. The request is kept in stringRequestSearch so the next keystroke can cancel
     * it.
     */
    private void getSearchGalleryData(final String searchText) {
        stringRequestSearch = new StringRequest(Request.Method.POST, "https://casting-portal.example/public/index.php/api/searchartist", response -> {
            HashMap<String, String> map;

            boolean success = false;
            try {
                // The list is rebuilt before the status is checked, so a failed response leaves it
                // empty.
                listSearchProduct = new ArrayList<>();

                JSONObject jObj = new JSONObject(response);
                Log.e("response Search", response);

                if (jObj.getString("status").equals("true")) {
                    // A search response stops scroll paging, so gallery pages are not appended to
                    // search rows.
                    isNotSearch=false;
                    // The search total is shown both in the header and next to the search view.
                    AllCount = jObj.getString("count");
                    txtHeader.setText("Artist Gallery" + "(" + AllCount + ")");
                    SearchCount.setText("(" + AllCount + ")");

                    JSONArray hit = new JSONArray(jObj.getString("data"));
                    // lastPageSize is overwritten here too, but paging stays off until a gallery
                    // response sets isNotSearch again.
                    lastPageSize = hit.length();
                    for (int i = 0; i < hit.length(); i++) {

                        JSONObject obj = hit.getJSONObject(i);

                        map = new HashMap<String, String>();

                        map.put("id", obj.getString("id"));
                        map.put("name", obj.getString("name"));
                        map.put("views", obj.getString("views"));
                        map.put("like", obj.getString("like"));
                        map.put("likecount", obj.getString("likecount"));
                        map.put("ratings", obj.getString("ratings"));
                        map.put("img", obj.getString("img"));
                        map.put("artist_type", obj.getString("artist_type"));
                        map.put("artist_typeOne", obj.getString("artist_typeOne"));
                        map.put("Elite", obj.getString("Elite"));
                        // the profile opened from a result shows its city
                        map.put("city", obj.getString("city"));
                        listSearchProduct.add(map);
                    }
                    success = true;
                } else {
                    success = false;
                }
            } catch (JSONException e) {
                success = false;
                // JSON error

                e.printStackTrace();
            }
            if (success) {
                txtError.setText("");
                txtError.setVisibility(View.GONE);

                if (!listSearchProduct.isEmpty()) {
                    adapter = new ArtistGalleryListingAdapter(ArtistGalleryActivity.this, listSearchProduct);
                    gridView.setAdapter(adapter);


                } else {
                    // With no matches, the grid is emptied, the message is shown and the count
                    // beside the search reads "(0)".
                    txtError.setText("No search results found");
                    gridView.setAdapter(null);
                    txtError.setVisibility(View.VISIBLE);
                    txtHeader.setText("Artist Gallery" + "(" + AllCount + ")");
                    SearchCount.setText("(" + 0 + ")");

                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            } else {
                // A status other than "true", or a parse failure, is shown the same way as an
                // empty result.
                gridView.setAdapter(null);
                txtError.setVisibility(View.VISIBLE);
                txtError.setText("No search results found");
                txtHeader.setText("Artist Gallery" + "(" + AllCount + ")");
                SearchCount.setText("(" + 0 + ")");
            }


        }, error -> {
            // An error only shows a toast; the grid keeps whatever it showed before.
            String message = error.toString();
            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }

            Toast.makeText(ArtistGalleryActivity.this, message, Toast.LENGTH_SHORT).show();


        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Search results are always asked for with sort "0", whatever sort is active.
                params.put("sort", "0");
                // keyword comes from the method's parameter, not the searchText field, so later
                // typing does not change a request that is already queued.
                params.put("keyword", searchText);
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };

        stringRequestSearch.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueueSearch = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueueSearch.add(stringRequestSearch);
    }

    @Override
    public void onBackPressed() {
        // Same steps as the back button in onClick; keep the two in step.
        if (!searchViewSearchPosts.isIconified()) {
            searchViewSearchPosts.setIconified(false);
            searchViewSearchPosts.clearFocus();
            searchViewSearchPosts.onActionViewCollapsed();
            pageCount = 0;
            getGalleryData(true, "0");
            SearchCount.setText("");
        }
        else {
            if (isFilterCalled){
                isFilterCalled=false;
                pageCount=0;
                Place="1";
                FilterText.setText("Filter(" + 1 + ")");
                getGalleryData(true, "0");
            }
            else if (isSortCalled){
                isSortCalled=false;
                selected = Sort = "0";
                pageCount=0;
                Place="1";
                getGalleryData(true, "0");
            }else
                super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void showpDialog() {
        // The isShowing check stops a second caller from showing the dialog again while another
        // load runs.
        if (!pDialog.isShowing()) {
            pDialog.show();
            // ProgressDialog builds its own content the first time it is shown, so the
            // progress_bar layout is set after show() to replace it. The transparent window
            // background then leaves only that layout visible.
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Opens a centred popup without a title that offers three sort choices; each choice closes it
     * and reloads. Touching outside the popup also closes it.
     */
    private void sortData() {
        popupDialog = new Dialog(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popup_artist_filter, null);
        TextView txtOldest = (TextView) layout.findViewById(R.id.txt_old);
        TextView txtNewest = (TextView) layout.findViewById(R.id.txt_new);
        TextView mostView = (TextView) layout.findViewById(R.id.txt_mostView);

        ImageView img_edit = (ImageView) layout.findViewById(R.id.img_edit);


        popupDialog.setCanceledOnTouchOutside(true);
        // requestWindowFeature must come before setContentView below, because a window feature
        // cannot be requested once content has been added.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        RelativeLayout mainLayout = layout.findViewById(R.id.popup_bundle);
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mainParams.setMargins(0, 0, 0, 0);

        mainLayout.setLayoutParams(mainParams);

        popupDialog.setContentView(layout);
        popupDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams param = popupDialog.getWindow().getAttributes();

        popupDialog.getWindow().setAttributes(param);

        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        popupDialog.show();
        // Each choice stores its sort code in selected, for the next gallery pages, and in Sort,
        // for filter requests. It also zeroes pageCount for a fresh page 1 and marks a sort as
        // active for the back button. With a filter active, the filter is run again with the new
        // Sort; otherwise gallery page 1 is loaded with it. txtOldest uses code "2".
        txtOldest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
                selected = "2";
                pageCount = 0;
                Sort = "2";
                isSortCalled = true;
                if (isFilterCalled)
                    getFilterArtistGalleryData();
                else
                    getGalleryData(true, "2");
            }
        });
        // mostView uses code "3"; otherwise the steps match the txtOldest choice.
        mostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
                selected = "3";
                pageCount = 0;
                Sort = "3";
                isSortCalled = true;
                if (isFilterCalled)
                    getFilterArtistGalleryData();
                else
                    getGalleryData(true, "3");
            }
        });
        // txtNewest uses code "1"; otherwise the steps match the txtOldest choice.
        txtNewest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
                selected = "1";
                pageCount = 0;
                Sort = "1";
                isSortCalled = true;
                if (isFilterCalled)
                    getFilterArtistGalleryData();
                else
                    getGalleryData(true, "1");
            }
        });
        // img_edit only closes the popup; nothing is reloaded.
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the filter categories and their values into filterCat, which the filter button hands
     * to FilterArtistActivity. It is called from onCreate.
     */
    private void getAttribute() {

        Log.e("FilterAttributeurl", "https://casting-portal.example/public/index.php/api/getartistattributes");
        // filterCat is emptied at once, so until the response is parsed the filter button shows
        // "No Data Found".
        filterCat = new ArrayList<FilterCategory>();
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://casting-portal.example/public/index.php/api/getartistattributes", response -> {

            Log.e("GETCAT", response);
            try {

                JSONObject jObj = new JSONObject(response);

                if (jObj.getString("status").equals("true")) {
                    JSONArray hit = new JSONArray(jObj.getString("data"));

                    for (int i = 0; i < hit.length(); i++) {

                        JSONObject obj = hit.getJSONObject(i);
                        FilterCategory cat = new FilterCategory();
                        cat.setId(obj.getString("id"));
                        cat.setValue(obj.getString("value"));
                        // The first category starts out selected.
                        if (i == 0)
                            cat.setSelection(true);
                        else
                            cat.setSelection(false);
                        JSONArray array = new JSONArray(obj.getString("values"));

                        subFilterCat = new ArrayList<>();
                        // This gives every category a non-empty list. The placeholder's attr is
                        // the string "null", which onActivityResult skips when it collects checked
                        // values, and it starts unchecked.
                        if (array.length() == 0) {
                            // Placeholder entry for categories without values
                            FilterSubCategory subCat = new FilterSubCategory();
                            subCat.setAttr("null");
                            subCat.setCheck("no");
                            subCat.setCount("0");
                            subFilterCat.add(subCat);
                            cat.setList(subFilterCat);
                        } else {
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject Json = array.getJSONObject(j);
                                FilterSubCategory subCat = new FilterSubCategory();
                                subCat.setAttr(Json.getString("attr"));
                                subCat.setCount(Json.getString("count"));
                                // Every value starts unchecked as "no"; onActivityResult treats
                                // "yes" as checked.
                                subCat.setCheck("no");
                                subFilterCat.add(subCat);
                                cat.setList(subFilterCat);
                            }
                        }

                        filterCat.add(cat);
                    }
                }
                hidepDialog();
            } catch (JSONException e) {
                // JSON error
                e.printStackTrace();
            }

        }, error -> {
            String message = error.toString();
            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            // A network failure only shows a toast, and filterCat stays empty.
            Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();

        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Request code of the filter screen.
     */
    private final static int FILTER = 0;

    /**
     * Turns the filter screen's answer into request parameters and runs the filter. All key/value
     * fields are cleared first, so each result describes the whole filter rather than a change to
     * the last one. FilterCount, shown on the filter button, counts the age range, each range of
     * height, weight, chest, bust and rating, the image choice "1", and each checked value
     * separately. Any other result, such as a cancel, only resets the label to "Filter(1)".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == FILTER) {

            Bundle bundle = data.getExtras();

            // The returned categories replace filterCat, so the filter screen receives them the
            // next time it opens.
            filterCat = (ArrayList<FilterCategory>) bundle.getSerializable("returnKey");

            // Range bounds arrive as strings; "" for both bounds means that range is not used.
            String minAge = bundle.getString("returnMin");
            String maxAge = bundle.getString("returnMax");
            String minHeight = bundle.getString("minHeight");
            String maxHeight = bundle.getString("maxHeight");
            String minWeight = bundle.getString("minWeight");
            String maxWeight = bundle.getString("maxWeight");
            String minChest = bundle.getString("minChest");
            String maxChest = bundle.getString("maxChest");
            String minBust = bundle.getString("minBust");
            String maxBust = bundle.getString("maxBust");
            String minRating = bundle.getString("minRating");
            String maxRating = bundle.getString("maxRating");

            WithImageValue = bundle.getString("image");

            // Every key and value is reset here; getParams leaves out any parameter whose key is
            // still "".
            keySkinColor = "";
            valueSkinColor = "";
            keyHairColor = "";
            valueHairColor = "";
            keyEyeColor = "";
            valueEyeColor = "";

            keyArtisType = "";
            valueArtisType = "";
            keyLocation = "";
            valueLocation = "";

            valueGender = "";
            keyGender = "";
            keyAge = "";
            valueAge = "";
            keyHeight = "";
            valueHeight = "";
            keyWeight = "";
            valueWeight = "";
            keyChest = "";
            valueChest = "";
            keyBust = "";
            valueBust = "";
            keyRating = "";
            valueRating = "";
            keyEthincity = "";
            valueEthincity = "";

            keyInterests = "";
            valueInterests = "";
            keyImage = "";
            valueImage = "";

            int FilterCount = 0;


            // Age comes first in the Attribute list, so after this step Attribute is either "" or
            // "age".
            if (minAge.equalsIgnoreCase("") && maxAge.equalsIgnoreCase("")) {
                Attribute = "";
            } else {
                FilterCount++;
                Attribute = "age";
                keyAge = "age";

                // Send every age in the chosen range as a comma separated list
                int min = Integer.parseInt(minAge);
                // Once either bound is non-empty, both must parse as integers. For 20 and 22,
                // valueAge becomes "20,21,22". A minimum above the maximum adds no ages but still
                // sends an empty age parameter.
                int max = Integer.parseInt(maxAge);
                for (int i = min; i < max + 1; i++) {
                    if (valueAge.equalsIgnoreCase(""))
                        valueAge = String.valueOf(i);
                    else
                        valueAge = valueAge + "," + String.valueOf(i);
                }
            }

            // Only "1" and "0" set the image parameter. Both are sent, but only "1" adds to
            // FilterCount further down.
            if (!WithImageValue.equalsIgnoreCase("")) {
                if (WithImageValue.equalsIgnoreCase("1")) {
                    AttributeImage = "image";
                    keyImage = "image";
                    valueImage = WithImageValue;
                } else if (WithImageValue.equalsIgnoreCase("0")) {
                    AttributeImage = "image";
                    keyImage = "image";
                    valueImage = WithImageValue;
                }
            } else
                AttributeImage = "";

            // The other ranges send just their two bounds, for example height "150,170". One empty
            // bound still turns the range on, giving for example ",170".
            if (minHeight.equalsIgnoreCase("") && maxHeight.equalsIgnoreCase("")) {
                AttributeHeight = "";
            } else {
                AttributeHeight = "height";
                keyHeight = "height";
                valueHeight = minHeight + "," + maxHeight;
            }

            if (minWeight.equalsIgnoreCase("") && maxWeight.equalsIgnoreCase("")) {
                AttributeWeight = "";
            } else {
                AttributeWeight = "weight";
                keyWeight = "weight";
                valueWeight = minWeight + "," + maxWeight;
            }

            if (minChest.equalsIgnoreCase("") && maxChest.equalsIgnoreCase("")) {
                AttributeChest = "";
            } else {

                AttributeChest = "chest";
                keyChest = "chest";
                valueChest = minChest + "," + maxChest;
            }

            if (minBust.equalsIgnoreCase("") && maxBust.equalsIgnoreCase("")) {
                AttributeBust = "";
            } else {

                AttributeBust = "bust";
                keyBust = "bust";
                valueBust = minBust + "," + maxBust;
            }

            if (minRating.equalsIgnoreCase("") && maxRating.equalsIgnoreCase("")) {
                AttributeRating = "";
            } else {

                AttributeRating = "ratings";
                keyRating = "ratings";
                valueRating = minRating + "," + maxRating;
            }

            // Collect the ids of all categories with at least one checked value
            for (int i = 0; i < filterCat.size(); i++) {

                // The first checked value of a category is enough to add its id. break then moves
                // on to the next category, so each id appears only once.
                if (filterCat.get(i).getList() != null) {
                    for (int j = 0; j < filterCat.get(i).getList().size(); j++) {

                        if (filterCat.get(i).getList().get(j).getCheck().equalsIgnoreCase("yes")) {

                            if (Attribute.equalsIgnoreCase("")) {
                                Attribute = filterCat.get(i).getId();
                                break;
                            } else {
                                Attribute = Attribute + "," + filterCat.get(i).getId();
                                break;
                            }

                        }
                    }
                }
            }


            // This second pass collects the checked values themselves. Each checked value adds 1
            // to FilterCount, even in a category whose id matches none of those below, though only
            // the listed ids produce a request parameter.
            for (int i = 0; i < filterCat.size(); i++) {


                if (filterCat.get(i).getList() != null) {
                    for (int j = 0; j < filterCat.get(i).getList().size(); j++) {

                        // The placeholder of a category without values is skipped.
                        if (!filterCat.get(i).getList().get(j).getAttr().equalsIgnoreCase("null")) {

                            if (filterCat.get(i).getList().get(j).getCheck().equalsIgnoreCase("yes")) {

                                FilterCount++;

                                // Values of one category are joined with commas; for example,
                                // checked skin colours "fair" and "dark" give valueSkinColor
                                // "fair,dark". The key is the category id, which becomes the
                                // parameter name.
                                if (filterCat.get(i).getId().equalsIgnoreCase("skincolor")) {

                                    keySkinColor = filterCat.get(i).getId();
                                    if (valueSkinColor.equalsIgnoreCase(""))
                                        valueSkinColor = filterCat.get(i).getList().get(j).getAttr();
                                    else
                                        valueSkinColor = valueSkinColor + "," + filterCat.get(i).getList().get(j).getAttr();
                                } else if (filterCat.get(i).getId().equalsIgnoreCase("haircolor")) {

                                    keyHairColor = filterCat.get(i).getId();
                                    if (valueHairColor.equalsIgnoreCase(""))
                                        valueHairColor = filterCat.get(i).getList().get(j).getAttr();
                                    else
                                        valueHairColor = valueHairColor + "," + filterCat.get(i).getList().get(j).getAttr();
                                } else if (filterCat.get(i).getId().equalsIgnoreCase("eyecolor")) {

                                    keyEyeColor = filterCat.get(i).getId();
                                    if (valueEyeColor.equalsIgnoreCase(""))
                                        valueEyeColor = filterCat.get(i).getList().get(j).getAttr();
                                    else
                                        valueEyeColor = valueEyeColor + "," + filterCat.get(i).getList().get(j).getAttr();
                                } else if (filterCat.get(i).getId().equalsIgnoreCase("artist_categories")) {

                                    keyArtisType = filterCat.get(i).getId();
                                    if (valueArtisType.equalsIgnoreCase(""))
                                        valueArtisType = filterCat.get(i).getList().get(j).getAttr();
                                    else
                                        valueArtisType = valueArtisType + "," + filterCat.get(i).getList().get(j).getAttr();
                                } else if (filterCat.get(i).getId().equalsIgnoreCase("city_name")) {

                                    keyLocation = filterCat.get(i).getId();
                                    if (valueLocation.equalsIgnoreCase(""))
                                        valueLocation = filterCat.get(i).getList().get(j).getAttr();
                                    else
                                        valueLocation = valueLocation + "," + filterCat.get(i).getList().get(j).getAttr();
                                } else if (filterCat.get(i).getId().equalsIgnoreCase("artist_gender")) {

                                    keyGender = filterCat.get(i).getId();
                                    if (valueGender.equalsIgnoreCase(""))
                                        valueGender = filterCat.get(i).getList().get(j).getAttr();
                                    else
                                        valueGender = valueGender + "," + filterCat.get(i).getList().get(j).getAttr();
                                } else if (filterCat.get(i).getId().equalsIgnoreCase("ethenicity")) {

                                    keyEthincity = filterCat.get(i).getId();
                                    if (valueEthincity.equalsIgnoreCase(""))
                                        valueEthincity = filterCat.get(i).getList().get(j).getAttr();
                                    else
                                        valueEthincity = valueEthincity + "," + filterCat.get(i).getList().get(j).getAttr();
                                } else if (filterCat.get(i).getId().equalsIgnoreCase("interests")) {

                                    keyInterests = filterCat.get(i).getId();
                                    if (valueInterests.equalsIgnoreCase(""))
                                        valueInterests = filterCat.get(i).getList().get(j).getAttr();
                                    else
                                        valueInterests = valueInterests + "," + filterCat.get(i).getList().get(j).getAttr();
                                }
                            }
                        }
                    }
                }

            }


            // Range names follow the category ids in Attribute in a fixed order: height, weight,
            // chest, bust, ratings, then image. Example: age 20–22, two checked skin colours, a
            // height range and image "0" give Attribute "age,skincolor,height,image" and
            // FilterCount 4.
            if (!AttributeHeight.equalsIgnoreCase("")) {
                FilterCount++;
                if (Attribute.equalsIgnoreCase(""))
                    Attribute = AttributeHeight;
                else
                    Attribute = Attribute + "," + AttributeHeight;
            }
            if (!AttributeWeight.equalsIgnoreCase("")) {
                FilterCount++;
                if (Attribute.equalsIgnoreCase(""))
                    Attribute = AttributeWeight;
                else
                    Attribute = Attribute + "," + AttributeWeight;
            }
            if (!AttributeChest.equalsIgnoreCase("")) {
                FilterCount++;
                if (Attribute.equalsIgnoreCase(""))
                    Attribute = AttributeChest;
                else
                    Attribute = Attribute + "," + AttributeChest;
            }
            if (!AttributeBust.equalsIgnoreCase("")) {
                FilterCount++;
                if (Attribute.equalsIgnoreCase(""))
                    Attribute = AttributeBust;
                else
                    Attribute = Attribute + "," + AttributeBust;
            }
            if (!AttributeRating.equalsIgnoreCase("")) {
                FilterCount++;
                if (Attribute.equalsIgnoreCase(""))
                    Attribute = AttributeRating;
                else
                    Attribute = Attribute + "," + AttributeRating;
            }
            // The image name joins Attribute for "0" as well as "1", but only "1" counts as a
            // filter.
            if (!AttributeImage.equalsIgnoreCase("")) {
                if (valueImage.equalsIgnoreCase("1")) {
                    FilterCount++;
                }
                if (Attribute.equalsIgnoreCase(""))
                    Attribute = AttributeImage;
                else
                    Attribute = Attribute + "," + AttributeImage;
            }


            FilterText.setText("Filter(" + FilterCount + ")");
            // The grid is emptied while the filter request runs.
            gridView.setAdapter(null);
            getFilterArtistGalleryData();
        } else {
            FilterText.setText("Filter(" + 1 + ")");
        }
    }

    /**
     * Sends the filter built by onActivityResult with the current Sort and shows every match at
     * once. A sort choice also calls it while a filter is active, and it then reuses the same
     * filter fields.
     */
    private void getFilterArtistGalleryData() {

        // Filtered results come in one response and are never paged, so scrolling loads no gallery
        // pages while they are shown. This list is always rebuilt from scratch.
        listFilterProduct = new ArrayList<>();
        isNotSearch = false;
        showpDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://casting-portal.example/public/index.php/api/filterartist", response -> {
            HashMap<String, String> map;
            try {
                JSONObject jObj = new JSONObject(response);

                // count is read before status, so a response without it is handled as a JSON
                // error.
                AllCount = jObj.getString("count");

                if (jObj.getString("status").equals("true")) {
                    // isFilterCalled is set on every parsed outcome, with or without matches, and
                    // on a JSON error, so the next back press clears the filter first. Only a
                    // network error leaves it unchanged.
                    isFilterCalled = true;
                    Log.e("Count", jObj.getString("count"));

                    txtHeader.setText("Artist Gallery" + "(" + AllCount + ")");

                    JSONArray hit = new JSONArray(jObj.getString("data"));

                    for (int i = 0; i < hit.length(); i++) {

                        JSONObject obj = hit.getJSONObject(i);

                        map = new HashMap<String, String>();

                        map.put("id", obj.getString("id"));
                        map.put("name", obj.getString("name"));
                        map.put("views", obj.getString("views"));
                        map.put("ratings", obj.getString("ratings"));
                        map.put("like", obj.getString("like"));
                        map.put("likecount", obj.getString("likecount"));
                        map.put("img", obj.getString("img"));
                        // the profile opened from a result shows its type, city and badge
                        map.put("artist_type", obj.getString("artist_type"));
                        map.put("city", obj.getString("city"));
                        map.put("Elite", obj.getString("Elite"));
                        listFilterProduct.add(map);
                    }

                    // An empty match list shows the message both in the grid area and as a toast.
                    if (listFilterProduct.size() == 0) {
                        isFilterCalled = true;
                        gridView.setAdapter(null);
                        txtError.setVisibility(View.VISIBLE);
                        txtError.setText("NO Artist Found in your search criteria");
                        Toast.makeText(ArtistGalleryActivity.this.getApplicationContext(), "NO Artist Found in your search criteria", Toast.LENGTH_SHORT).show();
                    } else {
                        isFilterCalled = true;

                        txtError.setVisibility(View.GONE);
                        adapter = new ArtistGalleryListingAdapter(ArtistGalleryActivity.this, listFilterProduct);
                        gridView.setAdapter(adapter);
                    }
                } else {
                    // A status other than "true" is shown as no artists found, with the header
                    // updated to the returned count.
                    isFilterCalled = true;

                    txtHeader.setText("Artist Gallery" + "(" + AllCount + ")");

                    gridView.setAdapter(null);
                    txtError.setVisibility(View.VISIBLE);
                    txtError.setText("NO Artist Found in your search criteria");
                }
            } catch (JSONException e) {
                isFilterCalled = true;
                // JSON error
                e.printStackTrace();
            }

            // The dialog is hidden after every response, and the error path below hides it too.
            hidepDialog();

        }, error -> {
            hidepDialog();
            String message = error.toString();
            if (error instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }

            Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // attr lists the names of all active filters. Each parameter below is added only
                // when its key is set, with the key as the parameter name, for example
                // skincolor=fair,dark or height=150,170. All of them are read when the request is
                // sent.
                if (!Attribute.equalsIgnoreCase("")) {
                    params.put("attr", Attribute);
                }
                if (!keySkinColor.equalsIgnoreCase("")) {
                    params.put(keySkinColor, valueSkinColor);
                }
                if (!keyHairColor.equalsIgnoreCase("")) {
                    params.put(keyHairColor, valueHairColor);
                }
                if (!keyEyeColor.equalsIgnoreCase("")) {
                    params.put(keyEyeColor, valueEyeColor);
                }
                if (!keyAge.equalsIgnoreCase("")) {
                    params.put(keyAge, valueAge);
                }
                if (!keyHeight.equalsIgnoreCase("")) {
                    params.put(keyHeight, valueHeight);
                }
                if (!keyWeight.equalsIgnoreCase("")) {
                    params.put(keyWeight, valueWeight);
                }
                if (!keyChest.equalsIgnoreCase("")) {
                    params.put(keyChest, valueChest);
                }
                if (!keyBust.equalsIgnoreCase("")) {
                    params.put(keyBust, valueBust);
                }
                if (!keyRating.equalsIgnoreCase("")) {
                    params.put(keyRating, valueRating);
                }


                if (!keyArtisType.equalsIgnoreCase("")) {
                    params.put(keyArtisType, valueArtisType);
                }
                if (!keyLocation.equalsIgnoreCase("")) {
                    params.put(keyLocation, valueLocation);
                }

                if (!keyGender.equalsIgnoreCase("")) {
                    params.put(keyGender, valueGender);
                }

                if (!keyEthincity.equalsIgnoreCase("")) {
                    params.put(keyEthincity, valueEthincity);
                }

                if (!keyInterests.equalsIgnoreCase("")) {
                    params.put(keyInterests, valueInterests);
                }
                if (!keyImage.equalsIgnoreCase("")) {
                    params.put(keyImage, valueImage);
                }

                // Sort is "0" unless a sort was chosen, so a filter keeps the chosen order.
                params.put("sort", Sort);
                params.put("artist", PrefrenceServices.getInstance().getUserId());

                Log.e("FilterParams", params.toString());
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
}
