/*
 * Shows a grid of live auditions loaded page by page from a server, with keyword search, a sort
 * popup, a filter screen and a subscribe popup. The listing, search and filter loads each post a
 * form request through the shared Volley queue and turn every returned row into a HashMap with the
 * same eight keys before handing the list to a new or existing adapter. The flags isNotSearch,
 * isSortCalled and isFilterCalled, with pageCount, lastPageSize and requestCalled, record which
 * view is on screen and whether scrolling may fetch another page. onCreate starts the first
 * listing page and the attribute load together; the filter screen opens only once the attribute
 * list has arrived, and its result is turned into request fields in onActivityResult before the
 * filter request goes out. Back first closes search, then undoes a sort, then drops a filter, and
 * only then leaves the screen.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.LiveAuditionsListingAdapter;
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
 * Implements OnClickListener so a single onClick switch on view ids serves the back, filter,
 * sort-by, subscribe and search views wired up in onCreate.
 */
public class LiveAuditionsListingActivity extends Activity implements View.OnClickListener {
    /**
     * Holds the server message when a load gives no rows; the listing, search and filter handlers
     * set its text and toggle its visibility.
     */
    TextView txtError;
    GridView gridView;
    LinearLayout ll_back, ll_sortby,ll_filter;
    /**
     * txtHeader shows the total count string of the latest fresh listing, search or filter
     * response in parentheses, and SearchCount shows the search count, blanked whenever search is
     * closed.
     */
    TextView txt_Subscribe,txtHeader,SearchCount;

    LinearLayout ll_Search;

    /**
     * One progress dialog shared by fresh listing loads, filter requests and the attribute load;
     * showpDialog and hidepDialog check isShowing, so overlapping loads share one dialog.
     */
    private ProgressDialog pDialog;
    SearchView searchViewSearchPosts;
    private SearchView.SearchAutoComplete searchAutoComplete;

    /**
     * Both are assigned together in getSearchEAuditionData, so a non-null queue means a search
     * request exists that a later keystroke can cancel.
     */
    RequestQueue requestQueueSearch;
    StringRequest stringRequestSearch;
    /**
     * pageCount rises by one on each successful listing response and is set back to 0 by every
     * caller that starts a fresh load.
     */
    int pageCount, lastPageSize;
    private boolean requestCalled;
    /**
     * Rows shown for the listing and for search; fresh loads and search responses start a new list
     * with a new adapter, while later listing pages append to this same list and only notify the
     * adapter.
     */
    ArrayList<HashMap<String, String>> listProduct = new ArrayList<HashMap<String, String>>();
    /**
     * Rows from the last filter response, kept apart from listProduct so listing pages never mix
     * into filter results.
     */
    ArrayList<HashMap<String, String>> listFilterProduct = new ArrayList<HashMap<String, String>>();
    /**
     * Replaced whenever a fresh list is shown; a later listing page calls notifyDataSetChanged on
     * whichever adapter is current.
     */
    private LiveAuditionsListingAdapter adapter;
    /**
     * Shared by the subscribe and sort popups; each call stores a new Dialog here, and the click
     * lambdas read this field when clicked, so they dismiss whichever dialog it then holds.
     */
    private Dialog popupDialog;

    /**
     * isNotSearch is true after a listing response and false after a search response or once a
     * filter is requested. Only the first lets the grid load more pages.
     */
    boolean isNotSearch = false;
    /**
     * isSortCalled is set by any sort choice and cleared only by the back key, which then reloads
     * page 1 of the listing.
     */
    boolean isSortCalled = false;
    /**
     * isFilterCalled is set once a filter response's status has been read, true or not; while it
     * is set, sort choices resend the filter request instead of the listing.
     */
    boolean isFilterCalled = false;

    /**
     * Sort is the sort code sent with filter requests, and selected is the one reused when loading
     * further listing pages: the sort of the last fresh listing load. "0" is set by the
     * closing-date choice, "1" by the new choice and "2" by the old choice.
     */
    String Sort="0";
    private String selected="";
    private String Count="";
    /**
     * AllCount is the count string of the latest fresh listing, search or filter response, used
     * for the header.
     */
    private String AllCount="";
    private String searchText ="";


    // Filter
    TextView FilterText;
    /**
     * Categories built by getAttribute, each with its values; handed to the filter screen and
     * replaced by the list it returns, so the next opening sends the list as returned.
     */
    ArrayList<FilterCategory> filterCat;
    /**
     * Scratch list rebuilt for each category while getAttribute parses.
     */
    ArrayList<FilterSubCategory> subFilterCat;
    /**
     * Request code that onActivityResult matches to recognise the filter screen's result.
     */
    private static final int FILTER = 0;

    /**
     * Filled by onActivityResult from the filter result and read by the filter request's
     * getParams; an empty key means that parameter is left out. Attribute is a comma list of the
     * criteria names in use.
     */
    private String  Attribute,AttributeHeight,AttributeWeight,AttributeChest,AttributeBust,keyBust,valueBust,keySkinColor,valueSkinColor,keyHairColor,valueHairColor,
            keyEyeColor,valueEyeColor,keyAge,valueAge,keyHeight,valueHeight,keyWeight,valueWeight,keyChest,valueChest,keyLocation,valueLocation,keyEthincity,valueEthincity,keyArtisType,valueArtisType,keyType,valueType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The progress dialog is made non-cancelable so the user cannot dismiss it while a load is
        // running.
        super.onCreate(savedInstanceState);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        // Initialised here, before any request started below reads the user id from it in
        // getParams.
        PrefrenceServices.init(this);

        setContentView(R.layout.avtivity_live_auditions);

        txtError = (TextView) findViewById(R.id.txtError);
        gridView = (GridView) findViewById(R.id.gridView);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_sortby = (LinearLayout) findViewById(R.id.ll_sortby);
        ll_filter = (LinearLayout) findViewById(R.id.ll_filter);
        txt_Subscribe = (TextView) findViewById(R.id.txt_Subscribe);
        ll_Search = (LinearLayout)findViewById(R.id.ll_Search);

        FilterText = (TextView) findViewById(R.id.FilterText);

        FilterText = (TextView) findViewById(R.id.FilterText);
        txtHeader = (TextView)findViewById(R.id.txtHeader);
        SearchCount = (TextView)findViewById(R.id.SearchCount);

        searchViewSearchPosts = (SearchView) findViewById(R.id.searchViewSearchPosts);
        searchAutoComplete = (SearchView.SearchAutoComplete) searchViewSearchPosts.findViewById(R.id.search_src_text);

        // SEARCH METHOD
        // Assumes current activity is the searchable activity
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Ties the search view to the searchable configuration declared for this activity's own
        // component.
        searchViewSearchPosts.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        ll_back.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        ll_sortby.setOnClickListener(this);
        txt_Subscribe.setOnClickListener(this);
        ll_Search.setOnClickListener(this);

        // Loads page 1 sorted by closing date, code "0", as a fresh load, which also sets selected
        // to "0".
        getEAuditionData(true, "0");

        // Runs alongside the listing load; both show the same progress dialog, so the first
        // response that hides it closes it for both.
        getAttribute();

        // Drives paging: nearing the end of the grid asks for the next listing page.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, final int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible position is within 6 of the end: with 20 items,
                // first visible 6 and 8 visible, 14 >= 14 holds. With an empty grid the test is 0
                // >= -6, so the checks inside must hold paging back.
                if ((firstVisibleItem + visibleItemCount) >= totalItemCount - 6) {// isLastItemVisible
                    // lastPageSize holds the row count of the last listing response, not a page
                    // total. A page of fewer than 10 rows is taken as the last one and stops
                    // further loading. isNotSearch also stops paging while search results are
                    // shown.
                    if (isNotSearch && lastPageSize >=10) {
                        // requestCalled lets only one paging request run at a time. The listing
                        // response or its error clears it again.
                        if (!requestCalled) {
                            requestCalled = true;
                            // Passes isClear false so the page is appended; any value of selected
                            // other than "2" or "1" falls back to "0".
                            if (selected.equalsIgnoreCase("2")){
                                getEAuditionData(false, "2");
                            } else if (selected.equalsIgnoreCase("1")){
                                getEAuditionData(false, "1");
                            } else {
                                getEAuditionData(false, "0");
                            }
                        }
                    }
                }
            }
        });

        // Search runs on each text change as well as on submit, with different length limits.
        searchViewSearchPosts.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
            @Override
            public boolean onQueryTextChange(String s) {
                searchText = s;

                // A search is sent only once the text has at least two characters, so "a" sends
                // nothing and "ab" sends; shorter text leaves the grid as it is.
                if(searchText.length()>1) {

                    if (requestQueueSearch != null){
                        // Cancelling the earlier request means Volley does not deliver its
                        // response, so results for older text cannot overwrite newer ones.
                        stringRequestSearch.cancel();
                    }

                getSearchEAuditionData(s);}
                // Returning false leaves the search view to its default handling of the text
                // change.
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Keeps the search view expanded but takes focus off its text field.
                searchViewSearchPosts.setIconified(false);
                searchViewSearchPosts.clearFocus();

                // Submit sends a search only for three or more characters; returning true marks
                // the submit as handled, false leaves it to the default handling.
                if (s.length() > 2) {
                        System.out.println("--->" + s);
                        getSearchEAuditionData(s);
                        return true;
                } else {
                    return false;
                }
            }
        });

        // Closing search restores page 1 of the listing sorted by closing date; returning false
        // lets the search view clear and collapse itself as usual.
        searchViewSearchPosts.setOnCloseListener(() -> {

            SearchCount.setText("");

            // Reset so the reload below asks for page 1.
            pageCount = 0;
            getEAuditionData(true, "0");

            return false;
        });
    }

    /**
     * Routes clicks from the views registered in onCreate by their ids.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_filter:

                // An open search is collapsed and page 1 of the listing replaces its results before
                // the filter screen opens.
                if (!searchViewSearchPosts.isIconified()){
                    searchViewSearchPosts.setIconified(false);
                    searchViewSearchPosts.clearFocus();
                    searchViewSearchPosts.onActionViewCollapsed();
                    SearchCount.setText("");

                    pageCount = 0;
                    getEAuditionData(true, "0");
                }

                // The filter screen opens only once getAttribute has filled filterCat; before
                // that, or if that load failed, only a toast is shown.
                if(filterCat != null && !filterCat.isEmpty()) {

                    // Only the first category is marked selected each time the screen is opened,
                    // whatever selection the returned list held.
                    for (int k = 0; k < filterCat.size(); k++) {
                        if (k == 0) {
                            filterCat.get(k).setSelection(true);
                        } else {
                            filterCat.get(k).setSelection(false);
                        }
                    }

                    Intent intent = new Intent(LiveAuditionsListingActivity.this, FilterEauditionActivity.class);
                    intent.putExtra("list", filterCat);
                    // The result comes back through onActivityResult with request code FILTER.
                    startActivityForResult(intent, FILTER);

                }else{
                    Toast.makeText(getApplicationContext(), "No Data Found", Toast.LENGTH_SHORT).show();
                }

                break;

            // Unlike the filter case, collapsing search here does not reload the grid; a reload
            // happens only when a choice is made in the sort popup.
            case R.id.ll_sortby:

                if (!searchViewSearchPosts.isIconified()){
                    searchViewSearchPosts.setIconified(false);
                    searchViewSearchPosts.clearFocus();
                    searchViewSearchPosts.onActionViewCollapsed();
                    SearchCount.setText("");
                }
                sortData();
                break;

            case R.id.txt_Subscribe:
                showPopup();
                break;
        }
    }

    /**
     * Builds a centred, title-less popup from popup_subscribe; its OK button dismisses it and
     * opens the subscription screen.
     */
    public void showPopup() {

        popupDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_subscribe, null);
        TextView okBtn = (TextView) popupView.findViewById(R.id.txt_ok);
        ImageView img_close = (ImageView) popupView.findViewById(R.id.img_edit);

        popupDialog.setCanceledOnTouchOutside(true);
        // Window features must be requested before setContentView below, or the dialog throws.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout layout = (RelativeLayout) popupView.findViewById(R.id.popup_bundle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(layoutParams);

        popupDialog.setContentView(popupView);
        popupDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams windowParams = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(windowParams);
        // A transparent window background leaves only the popup layout's own drawing visible.
        popupDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        popupDialog.show();

        okBtn.setOnClickListener(v -> {
            popupDialog.dismiss();

            Intent intent = new Intent(getApplicationContext(), NewSubscriptionActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Builds the sort popup the same way as showPopup; each choice sets both selected and Sort, so
     * a later listing page and a later filter request both use it.
     */
    private void sortData() {
        popupDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_eaudition_filter, null);
        TextView oldBtn = (TextView) popupView.findViewById(R.id.txt_old);
        TextView newBtn = (TextView) popupView.findViewById(R.id.txt_new);
        TextView closingBtn = (TextView) popupView.findViewById(R.id.txt_Closing);
        ImageView img_close = (ImageView) popupView.findViewById(R.id.img_edit);

        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout layout = (RelativeLayout) popupView.findViewById(R.id.popup_bundle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(layoutParams);

        popupDialog.setContentView(popupView);
        popupDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams windowParams = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(windowParams);
        popupDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        popupDialog.show();

        oldBtn.setOnClickListener(v -> {
            popupDialog.dismiss();
            selected = "2";
            Sort = "2";
            pageCount = 0;
            isSortCalled = true;

            // While a filter is active the filter request is resent with the new Sort, reusing the
            // key and value fields from the last applied filter.
            if (isFilterCalled) {
                getFilterDataAuditionData();
            } else {
                getEAuditionData(true, "2");
            }
        });
        newBtn.setOnClickListener(v -> {
            popupDialog.dismiss();
            selected = "1";
            pageCount = 0;
            isSortCalled = true;
            Sort = "1";

            if (isFilterCalled) {
                getFilterDataAuditionData();
            } else

                getEAuditionData(true, "1");
        });
        closingBtn.setOnClickListener(v -> {
            popupDialog.dismiss();
            selected = "0";
            pageCount = 0;
            isSortCalled = true;
            Sort = "0";

            if (isFilterCalled) {
                getFilterDataAuditionData();
            } else
                getEAuditionData(true, "0");
        });
        // The close icon only dismisses; sort state and the grid stay as they were.
        img_close.setOnClickListener(v -> popupDialog.dismiss());
    }

    /**
     * Shown only if not already showing; its content is swapped for the progress_bar layout after
     * show() and the window background made transparent.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

    }

    /**
     * Dismisses only if showing, so callers may call it freely; it closes the dialog for every
     * load sharing it.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // An open search is closed first, and page 1 of the listing by closing date replaces its
        // results.
        if (!searchViewSearchPosts.isIconified()) {
            searchViewSearchPosts.setIconified(false);
            searchViewSearchPosts.clearFocus();
            searchViewSearchPosts.onActionViewCollapsed();
            pageCount = 0;
            getEAuditionData(true, "0");

            SearchCount.setText("");
        }else if (isSortCalled) {
            isSortCalled = false;
            selected = "0";
            pageCount = 0;
            getEAuditionData(true, "0");
        }else if (isFilterCalled) {
            // The label is reset, but the key and value fields keep their last values; with
            // isFilterCalled false they go unsent, since sort choices then load the listing.
            isFilterCalled = false;
            pageCount = 0;
            FilterText.setText("Filter");
            getEAuditionData(true, "0");
        } else {
            // Nothing is left to undo, so the screen closes.
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * With isClear true this starts a fresh list, remembers the sort and shows progress; with
     * false it appends the next page to the current list. Both post page, sort and artist, and a
     * successful response moves pageCount up by one.
     */
    private void getEAuditionData(boolean isClear, String sort) {
        if (isClear) {
            listProduct = new ArrayList<>();
            // the next pages follow this sort
            selected = sort;
            showpDialog();
        }

        // Volley delivers this on the main thread, so the views can be updated directly.
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://casting.example/public/index.php/api/geteauditions", response -> {
            // Here success ends up true only when status is "true" and the data parsed fully. A
            // "false" status or a JSONException leaves it false.
            boolean success = false;
            String message = "";

            try {
                JSONObject object = new JSONObject(response);

                // The status is matched as the exact string "true"; anything else is treated as a
                // failed load.
                if (object.getString("status").equals("true")) {
                    success = true;
                    // Any successful listing page turns paging back on after search or filter
                    // results.
                    isNotSearch = true;
                    // The header count is set only on fresh loads; later pages leave it alone.
                    if (isClear) {
                        AllCount = object.getString("count");
                        txtHeader.setText("Live eAuditions("+AllCount+")");
                    }
                    // getString coerces the value to text, so this parses whether data holds an
                    // array or a string containing one.
                    JSONArray jsonArray = new JSONArray(object.getString("data"));
                    // Read by the scroll listener: a page of, say, 7 rows is below 10 and stops
                    // further paging.
                    lastPageSize = jsonArray.length();
                    Log.e("size", lastPageSize + "");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // A row missing any of these eight keys throws JSONException, and the
                        // catch below marks the whole response failed.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", jsonObject.getString("id"));
                        map.put("job_title", jsonObject.getString("job_title"));
                        map.put("sort_order", jsonObject.getString("sort_order"));
                        map.put("script_logo", jsonObject.getString("script_logo"));
                        map.put("looking_for", jsonObject.getString("looking_for"));
                        map.put("age", jsonObject.getString("age"));
                        map.put("deadline_date", jsonObject.getString("deadline_date"));
                        map.put("bookmarked", jsonObject.getString("bookmarked"));

                        listProduct.add(map);
                    }
                } else {
                    // The server message is read only when the status is not "true".
                    message = object.getString("msg");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                success = false;
            }
            if (success) {
                // On a fresh load the rows go to a new adapter; an empty first page instead clears
                // the grid, shows the error view and sets the header count to 0.
                if (isClear) {
                    txtError.setText("");
                    if (!listProduct.isEmpty()) {
                        adapter = new LiveAuditionsListingAdapter(this, listProduct);
                        gridView.setAdapter(adapter);
                    } else {
                        gridView.setAdapter(null);
                        txtError.setVisibility(View.VISIBLE);
                        txtHeader.setText("Live eAuditions(0)");
                        txtError.setText(message);
                    }
                } else
                    adapter.notifyDataSetChanged();
                pageCount++;
                requestCalled = false;
            } else {
                // A failed later page changes nothing on screen and leaves requestCalled set, so
                // the scroll listener sends no more pages.
                if (isClear) {
                    gridView.setAdapter(null);
                    txtError.setVisibility(View.VISIBLE);
                    txtHeader.setText("Live eAuditions(0)");
                    txtError.setText(message);
                }
            }
            // Paging never shows the progress dialog, so only fresh loads hide it.
            if (isClear)
                hidepDialog();
        }, error -> {
            if (isClear) {
                hidepDialog();
            }
            // the next scroll asks for the failed page again
            requestCalled = false;
            String message = error.toString();
            // NoConnectionError is a NetworkError subclass and gets the first message; error types
            // not listed keep their toString text.
            if (error instanceof com.android.volley.NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof com.android.volley.ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof com.android.volley.AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof com.android.volley.ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof com.android.volley.TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // pageCount is the last page loaded, so each request asks for the next page, and a
                // retried request for the same one. Callers reset it to 0 before a fresh load so
                // the next request sends page "1". With pageCount at 3, this sends "4"; the page's
                // response moves pageCount to 4.
                map.put("page", ("" + (pageCount + 1)));
                // Sends the sort passed in for this request, not the Sort field.
                map.put("sort", sort);
                // The artist id comes from the stored preferences.
                map.put("artist", PrefrenceServices.getInstance().getUserId());
                return map;
            }
        };

        // Each request waits up to 30 seconds, and its one retry up to 60.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request is not kept, so it cannot be cancelled from here later.
        eAuditionApplication.requestQueue(getApplicationContext()).add(strReq);
    }

    /**
     * Replaces the grid with search results for the query, with no paging. The request is kept in
     * stringRequestSearch so the next keystroke can cancel it.
     */
    private void getSearchEAuditionData( final String searchQuery) {
        Log.e("url","https://casting.example/public/index.php/api/searchaudition");
         stringRequestSearch = new StringRequest(Request.Method.POST, "https://casting.example/public/index.php/api/searchaudition", response -> {
             Log.e("Category",response);
            boolean success = false;
            String message = "";
            try {
                // A new list is started for every search response, whatever its status.
                listProduct = new ArrayList<>();
                JSONObject object = new JSONObject(response);

                if (object.getString("status").equals("true")) {
                    success = true;
                    isNotSearch = false;

                    // Both the header and SearchCount show the search total.
                    AllCount = object.getString("count");

                    txtHeader.setText("Live eAuditions("+AllCount+")");
                    SearchCount.setText("("+AllCount+")");

                    JSONArray jsonArray = new JSONArray(object.getString("data"));
                    // Also updates lastPageSize, though paging stays off while isNotSearch is
                    // false.
                    lastPageSize = jsonArray.length();
                    Log.e("LiveEAuditionSearch", lastPageSize + "");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", jsonObject.getString("id"));
                        map.put("job_title", jsonObject.getString("job_title"));
                        map.put("sort_order", jsonObject.getString("sort_order"));
                        map.put("script_logo", jsonObject.getString("script_logo"));
                        map.put("looking_for", jsonObject.getString("looking_for"));
                        map.put("age", jsonObject.getString("age"));
                        map.put("deadline_date", jsonObject.getString("deadline_date"));
                        map.put("bookmarked", jsonObject.getString("bookmarked"));

                        listProduct.add(map);
                    }
                } else {
                    // A false status still reads count, but both labels show 0 and the server
                    // message is kept for the error view.
                    AllCount = object.getString("count");
                    txtHeader.setText("Live eAuditions(0)");
                    SearchCount.setText("(0)");
                    message = object.getString("msg");
                }
            } catch (JSONException e) {

                e.printStackTrace();
                success = false;
            }
            // With rows, the error view is hidden and a new adapter shows them; with none, the
            // grid is cleared and the message shown.
            if (success) {
                txtError.setText("");
                txtError.setVisibility(View.GONE);

                if (!listProduct.isEmpty()) {
                    adapter = new LiveAuditionsListingAdapter(this, listProduct);
                    gridView.setAdapter(adapter);
                }else {
                    txtError.setVisibility(View.VISIBLE);
                    txtError.setText(message);
                    gridView.setAdapter(null);
                    txtHeader.setText("Live eAuditions");
                    SearchCount.setText("(0)");
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Reached on a false status or a parse error; on a parse error message is still
                // empty when it is shown.
                txtError.setVisibility(View.VISIBLE);
                txtError.setText(message);
                gridView.setAdapter(null);
                txtHeader.setText("Live eAuditions");
                SearchCount.setText("(0)");
            }
        }, error -> {
            // Search shows no progress dialog, so an error only produces a toast.
            String message = error.toString();
            if (error instanceof com.android.volley.NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof com.android.volley.ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof com.android.volley.AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof com.android.volley.ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof com.android.volley.TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The keyword is the query text captured when this request was built.
                params.put("keyword", searchQuery);
                params.put("artist",PrefrenceServices.getInstance().getUserId());
                Log.e("List Params", params.toString());
                return params;
            }
        };
        stringRequestSearch.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Kept so onQueryTextChange can tell that a search has already been sent and cancel it.
        requestQueueSearch = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueueSearch.add(stringRequestSearch);
    }

    /**
     * On an OK result from the filter screen, turns the returned categories and range strings into
     * the key, value and Attribute fields, counts the criteria and sends the filter request if
     * there is at least one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILTER:
                    Bundle extras = data.getExtras();

                    // The returned list replaces filterCat, so the check states chosen on the
                    // filter screen carry into the next opening.
                    filterCat = (ArrayList) extras.getSerializable("returnKey");
                    // Each of these must be present in the result, since a null would throw at the
                    // equalsIgnoreCase calls below; an empty string means that bound was not set.
                    String returnMin =  extras.getString("returnMin");
                    String returnMax =  extras.getString("returnMax");

                    String minHeight = extras.getString("minHeight");
                    String maxHeight = extras.getString("maxHeight");
                    String minWeight = extras.getString("minWeight");
                    String maxWeight = extras.getString("maxWeight");
                    String minChest = extras.getString("minChest");
                    String maxChest = extras.getString("maxChest");
                    String minBust = extras.getString("minBust");
                    String maxBust = extras.getString("maxBust");

                    // Counts applied criteria: one for an age range, one per checked value and one
                    // per measurement range.
                    int CountSelected = 0;

                    // All pairs are cleared first so criteria from an earlier filter are not sent
                    // again.
                    keyBust = "";
                    valueBust = "";
                    keySkinColor = "";
                    valueSkinColor = "";
                    keyHairColor = "";
                    valueHairColor = "";
                    keyEyeColor = "";
                    valueEyeColor = "";
                    keyAge = "";
                    valueAge = "";
                    keyHeight = "";
                    valueHeight = "";
                    keyWeight = "";
                    valueWeight = "";
                    keyChest = "";
                    valueChest = "";
                    keyLocation = "";
                    valueLocation = "";
                    keyEthincity = "";
                    valueEthincity = "";
                    keyType = "";
                    valueType = "";
                    keyArtisType = "";
                    valueArtisType = "";

                    // The age range is used if either bound is set, but both must then parse as
                    // integers; an empty bound makes parseInt throw NumberFormatException.
                    if (returnMin.equalsIgnoreCase("") && returnMax.equalsIgnoreCase("")) {
                        Attribute = "";
                    } else {
                        CountSelected = CountSelected + 1;
                        Attribute = "age";
                        keyAge = "age";
                        String range = "";
                        int min = Integer.parseInt(returnMin);
                        int max = Integer.parseInt(returnMax);

                        // Expands the inclusive range into a comma list: min 18 and max 21 give
                        // "18,19,20,21". If min is above max the list stays empty.
                        for (int i = min; i < max + 1; i++) {
                            if (range.equalsIgnoreCase("")) {
                                range = String.valueOf(i);
                            } else {
                                range = range + "," + i;
                            }

                        }
                        valueAge = range;
                    }
                    // Measurements are sent as a "min,max" pair, for example "150,180"; with only
                    // one side set the pair becomes "150,", since only both-empty skips it.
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

                    // Adds each category id once if any of its values is checked; the break stops
                    // at the first checked value, so with an age range Attribute can become
                    // "age,skincolor,haircolor".
                    for (int i = 0; i < filterCat.size(); i++) {
                        if (filterCat.get(i).getList() != null) {
                            for (int j = 0; j < filterCat.get(i).getList().size(); j++) {
                                if (filterCat.get(i).getList().get(j).getCheck().equalsIgnoreCase("yes")) {
                                    if (Attribute.equalsIgnoreCase("")) {
                                        Attribute = filterCat.get(i).getId();
                                    } else {
                                        Attribute = Attribute + "," + filterCat.get(i).getId();
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    for (int i = 0; i < filterCat.size(); i++) {
                        if (filterCat.get(i).getList() != null) {

                            for (int j = 0; j < filterCat.get(i).getList().size(); j++) {
                                // Skips the placeholder "null" entries that getAttribute adds to
                                // categories with no values.
                                if (!filterCat.get(i).getList().get(j).getAttr().equalsIgnoreCase("null")) {
                                    if (filterCat.get(i).getList().get(j).getCheck().equalsIgnoreCase("yes")) {
                                        // Each checked value counts on its own, so two checked
                                        // skin colours add 2.
                                        CountSelected = CountSelected + 1;

                                        // Only the seven ids matched below get their own
                                        // parameter, keyed by the category id itself; checked
                                        // values in other categories still count and appear in
                                        // Attribute but send no values.
                                        if (filterCat.get(i).getId().equalsIgnoreCase("skincolor")) {
                                            keySkinColor = filterCat.get(i).getId();
                                            if (valueSkinColor.equalsIgnoreCase("")) {
                                                valueSkinColor = filterCat.get(i).getList().get(j).getAttr();
                                            } else {
                                                valueSkinColor = valueSkinColor + "," + filterCat.get(i).getList().get(j).getAttr();
                                            }
                                        } else if (filterCat.get(i).getId().equalsIgnoreCase("cat")) {
                                            keyArtisType = filterCat.get(i).getId();
                                            if (valueArtisType.equalsIgnoreCase("")) {
                                                valueArtisType = filterCat.get(i).getList().get(j).getAttr();
                                            } else {
                                                valueArtisType = valueArtisType + "," + filterCat.get(i).getList().get(j).getAttr();
                                            }
                                        } else if (filterCat.get(i).getId().equalsIgnoreCase("haircolor")) {
                                            keyHairColor = filterCat.get(i).getId();
                                            if (valueHairColor.equalsIgnoreCase("")) {
                                                valueHairColor = filterCat.get(i).getList().get(j).getAttr();
                                            } else {
                                                valueHairColor = valueHairColor + "," + filterCat.get(i).getList().get(j).getAttr();
                                            }
                                        }  else if (filterCat.get(i).getId().equalsIgnoreCase("eyecolor")) {
                                            keyEyeColor = filterCat.get(i).getId();
                                            if (valueEyeColor.equalsIgnoreCase("")) {
                                                valueEyeColor = filterCat.get(i).getList().get(j).getAttr();
                                            } else {
                                                valueEyeColor = valueEyeColor + "," + filterCat.get(i).getList().get(j).getAttr();
                                            }
                                        }   else if (filterCat.get(i).getId().equalsIgnoreCase("shooting_location")) {
                                            keyLocation = filterCat.get(i).getId();
                                            if (valueLocation.equalsIgnoreCase("")) {
                                                valueLocation = filterCat.get(i).getList().get(j).getAttr();
                                            } else {
                                                valueLocation = valueLocation + "," + filterCat.get(i).getList().get(j).getAttr();
                                            }
                                        }  else if (filterCat.get(i).getId().equalsIgnoreCase("job_region")) {
                                            keyEthincity = filterCat.get(i).getId();
                                            if (valueEthincity.equalsIgnoreCase("")) {
                                                valueEthincity = filterCat.get(i).getList().get(j).getAttr();
                                            } else {
                                                valueEthincity = valueEthincity + "," + filterCat.get(i).getList().get(j).getAttr();
                                            }
                                        }  else if (filterCat.get(i).getId().equalsIgnoreCase("type")) {
                                            keyType = filterCat.get(i).getId();
                                            if (valueType.equalsIgnoreCase("")) {
                                                valueType = filterCat.get(i).getList().get(j).getAttr();
                                            } else {
                                                valueType = valueType + "," + filterCat.get(i).getList().get(j).getAttr();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Measurement names go after the category ids, each adding 1, giving for
                    // example "age,skincolor,height,weight".
                    if (!AttributeHeight.equalsIgnoreCase("")) {
                        CountSelected = CountSelected + 1;
                        if (Attribute.equalsIgnoreCase("")) {
                            Attribute = AttributeHeight;
                        } else {
                            Attribute = Attribute + "," + AttributeHeight;
                        }
                    }
                    if (!AttributeWeight.equalsIgnoreCase("")) {
                        CountSelected = CountSelected + 1;
                        if (Attribute.equalsIgnoreCase("")) {
                            Attribute = AttributeWeight;
                        } else {
                            Attribute = Attribute + "," + AttributeWeight;
                        }

                    }
                    if (!AttributeChest.equalsIgnoreCase("")) {
                        CountSelected = CountSelected + 1;
                        if (Attribute.equalsIgnoreCase("")) {
                            Attribute = AttributeChest;
                        } else {
                            Attribute = Attribute + "," + AttributeChest;
                        }

                    }
                    if (!AttributeBust.equalsIgnoreCase("")) {
                        CountSelected = CountSelected + 1;
                        if (Attribute.equalsIgnoreCase("")) {
                            Attribute = AttributeBust;
                        } else {
                            Attribute = Attribute + "," + AttributeBust;
                        }
                    }

                    // For example an age range, two skin colours and a height range give
                    // "Filter(4)".
                    FilterText.setText("Filter(" + CountSelected + ")");

                    // With no criteria, nothing is sent and the grid and isFilterCalled stay as
                    // they were.
                    if (CountSelected == 0) {
                        Toast.makeText(this, "Filter not applied", Toast.LENGTH_SHORT).show();
                    } else {

                        // The grid is cleared first so older rows do not show while the filter
                        // request runs.
                        gridView.setAdapter(null);
                        getFilterDataAuditionData();

                    }

                    break;

                default:
                    // Any other result, or a cancelled one below, only resets the label; the
                    // filter state is left as it was.
                    FilterText.setText("Filter");
                    break;
            }
        }else {
            FilterText.setText("Filter");
        }
    }

    private void getFilterDataAuditionData() {
        // Filter results go into their own list and are not paged, so scrolling loads no listing
        // pages while they are shown. The grid shows them through a new adapter.
        listFilterProduct = new ArrayList<>();
        isNotSearch = false;
        // Filter requests always show the progress dialog, unlike later listing pages.
        showpDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://casting.example/public/index.php/api/filteraudition", response -> {
            try {

                JSONObject object = new JSONObject(response);

                // The count is read before the status, so the header updates for both outcomes; a
                // missing count throws and skips everything below, isFilterCalled included.
                AllCount = object.getString("count");
                txtHeader.setText("Live eAuditions("+AllCount+")");

                if (object.getString("status").equals("true")) {

                    isFilterCalled = true;
                    Log.e("Count" ,object.getString("count"));

                    JSONArray jsonArray = new JSONArray(object.getString("data"));

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", jsonObject.getString("id"));
                        map.put("job_title", jsonObject.getString("job_title"));
                        map.put("sort_order", jsonObject.getString("sort_order"));
                        map.put("script_logo", jsonObject.getString("script_logo"));
                        map.put("looking_for", jsonObject.getString("looking_for"));
                        map.put("age", jsonObject.getString("age"));
                        map.put("deadline_date", jsonObject.getString("deadline_date"));
                        map.put("bookmarked", jsonObject.getString("bookmarked"));

                        listFilterProduct.add(map);
                    }
                    // An empty result shows a fixed message in the error view and as a toast.
                    if (listFilterProduct.size() == 0) {

                        isFilterCalled = true;
                        txtError.setVisibility(View.VISIBLE);
                        gridView.setAdapter(null);
                        txtError.setText("NO Live eAudition matching in your search criteria");
                        Toast.makeText(getApplicationContext(),
                                "NO Live eAudition matching in your search criteria", Toast.LENGTH_SHORT).show();

                    } else {

                        isFilterCalled = true;
                        txtError.setVisibility(View.GONE);
                        adapter = new LiveAuditionsListingAdapter(this, listFilterProduct);
                        gridView.setAdapter(adapter);

                    }

                } else {

                    // A false status shows the server message both in the error view and as a
                    // toast.
                    isFilterCalled = true;
                    txtHeader.setText("Live eAuditions("+ AllCount +")");
                    txtError.setVisibility(View.VISIBLE);
                    gridView.setAdapter(null);
                    txtError.setText(object.getString("msg"));
                    Toast.makeText(getApplicationContext(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Placed after the try and catch, so the dialog is hidden even when parsing fails.
            hidepDialog();
        }, error -> {
            hidepDialog();
            String message = error.toString();
            if (error instanceof com.android.volley.NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof com.android.volley.ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof com.android.volley.AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof com.android.volley.ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof com.android.volley.TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Each non-empty key adds a parameter named by that key, and Attribute goes under
                // attr. Unlike the listing and search requests, no artist id is sent.
                Map<String, String> map = new HashMap<>();

                if (!Attribute.equalsIgnoreCase("")) {
                    map.put("attr", Attribute);
                }
                if (!keySkinColor.equalsIgnoreCase("")) {
                    map.put(keySkinColor, valueSkinColor);
                }
                if (!keyArtisType.equalsIgnoreCase("")) {
                    map.put(keyArtisType, valueArtisType);
                }
                if (!keyHairColor.equalsIgnoreCase("")) {
                    map.put(keyHairColor, valueHairColor);
                }
                if (!keyEyeColor.equalsIgnoreCase("")) {
                    map.put(keyEyeColor, valueEyeColor);
                }
                if (!keyAge.equalsIgnoreCase("")) {
                    map.put(keyAge, valueAge);
                }
                if (!keyHeight.equalsIgnoreCase("")) {
                    map.put(keyHeight, valueHeight);
                }
                if (!keyWeight.equalsIgnoreCase("")) {
                    map.put(keyWeight, valueWeight);
                }
                if (!keyChest.equalsIgnoreCase("")) {
                    map.put(keyChest, valueChest);
                }
                if (!keyEthincity.equalsIgnoreCase("")) {
                    map.put(keyEthincity, valueEthincity);
                }
                if (!keyType.equalsIgnoreCase("")) {
                    map.put(keyType, valueType);
                }
                if (!keyLocation.equalsIgnoreCase("")) {
                    map.put(keyLocation, valueLocation);
                }
                if (!keyBust.equalsIgnoreCase("")) {
                    map.put(keyBust, valueBust);
                }

                // Sort is always sent, "0" unless a sort choice has changed it.
                map.put("sort", Sort);

                Log.e("FilterParams",map.toString());
                return map;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(getApplicationContext()).add(strReq);
    }

    /**
     * Builds filterCat from the server's attributes: each category gets its id, value and a
     * selection flag set only on the first, plus its values, each with attr, count and check "no".
     */
    private void getAttribute(){
        filterCat = new ArrayList<>();
        showpDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, "https://casting.example/public/index.php/api/getattributes", response -> {
            Log.e("GETCAT", response);
            try {
                JSONObject object = new JSONObject(response);

                if (object.getString("status").equals("true")) {
                    JSONArray jsonArray = new JSONArray(object.getString("data"));

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        FilterCategory filterCategory = new FilterCategory();
                        filterCategory.setId(jsonObject.getString("id"));
                        filterCategory.setValue(jsonObject.getString("value"));

                        if (i == 0) {
                            filterCategory.setSelection(true);
                        } else {
                            filterCategory.setSelection(false);
                        }

                        JSONArray jsonArrataValues = new JSONArray(jsonObject.getString("values"));

                        subFilterCat = new ArrayList<>();

                        // A category with no values gets one placeholder with attr "null", check
                        // "no" and count "0", so each category has a list; onActivityResult skips
                        // such placeholders.
                        if (jsonArrataValues.length() == 0) {
                            FilterSubCategory filterSubCategory = new FilterSubCategory();
                            filterSubCategory.setAttr("null");
                            filterSubCategory.setCheck("no");
                            filterSubCategory.setCount("0");
                            subFilterCat.add(filterSubCategory);

                            filterCategory.setList(subFilterCat);
                        } else {

                            for (int j = 0; j < jsonArrataValues.length(); j++) {

                                JSONObject joVal = jsonArrataValues.getJSONObject(j);
                                FilterSubCategory filterSubCategory = new FilterSubCategory();
                                filterSubCategory.setAttr(joVal.getString("attr"));
                                filterSubCategory.setCount(joVal.getString("count"));
                                filterSubCategory.setCheck("no");
                                subFilterCat.add(filterSubCategory);

                                filterCategory.setList(subFilterCat);
                            }
                        }

                        filterCat.add(filterCategory);
                    }
                }
                // Hidden after parsing whatever the status; a JSONException skips this line.
                hidepDialog();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // On an error filterCat stays empty, so the filter button only shows its no-data
            // toast.
            String message = error.toString();
            if (error instanceof com.android.volley.NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof com.android.volley.ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (error instanceof com.android.volley.AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (error instanceof com.android.volley.ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (error instanceof com.android.volley.TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
        });
        // Uses the same 30-second timeout and retry settings as the other requests.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(getApplicationContext()).add(strReq);
    }
}
