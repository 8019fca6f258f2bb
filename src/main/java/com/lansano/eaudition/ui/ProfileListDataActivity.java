/*
 * Runs one pick-or-edit screen whose behaviour is set by the "Header" intent extra. About, Waist,
 * Chest and Bust return typed text; Interest, Skills, Ethnicity, Languages and Artist Type return
 * a comma-joined list of ticked names; the remaining list headers return the name and id of the
 * single tapped row. onCreate chooses the visible widgets and, for list headers, calls
 * getEAuditionData, which posts to an endpoint picked by Header and turns the JSON reply into rows
 * of listProduct. Those rows go to the inner ProfileListingAdapter, which keeps the same list
 * object, so ticks set in getView and SearchView filtering change the very rows that onClick later
 * reads. Each result leaves through setResult with a "returnKey" extra, plus "id" for single-pick
 * rows, and the activity then finishes.
 */
package com.lansano.eaudition.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.Fragment.MyProfileDashboardFragment;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its state in instance fields shared by the click handlers, the search listeners, the
 * Volley callbacks and the inner adapter, and Header, read once in onCreate, steers every branch
 * below.
 */
public class ProfileListDataActivity extends Activity implements View.OnClickListener {
    
    /**
     * Rows from the last response, each a map with "name" and "id". "id" is the server id for
     * Country, State, City and the audition list, a "0"/"1" selection flag for the five
     * multi-select headers, and "-1" for the colour lists. The adapter holds this same list
     * object, so its filtering and toggling change it in place.
     */
    ArrayList<HashMap<String, String>> listProduct = new ArrayList<>();
    ListView ListView;
    LinearLayout ll_back;
    TextView txtHeader;
    TextView txtError;
    LinearLayout ll_Done;
    LinearLayout ll_Search;
    EditText Edt_About_More;
    EditText Edt_Data;

    /**
     * Screen mode from the "Header" extra, compared ignoring case in onCreate, onClick and
     * getView.
     */
    String Header = "";
    String CountryId="1";
    /**
     * Value of the "text" extra: the current comma-separated picks for multi-select headers, or
     * the current single pick for Country, State and City, which getView ticks by matching names.
     */
    String SelectedData = "";
    String url;

    private ProfileListingAdapter adapter;
    private StringRequest stringRequestSearch;
    private RequestQueue requestQueueSearch;
    private ProgressDialog pDialog;
    // -- search view for filtering the listing --
    SearchView searchViewSearchPosts;
    private SearchView.SearchAutoComplete searchAutoComplete;

    /**
     * Comma-joined result built by the Done handler; it starts empty so the first name goes in
     * without a leading comma.
     */
    private String data = "";
    private String searchText = "";
    private String searchViewText = "";
    /**
     * Raised by the Done handler when at least one row carries the "1" flag; until then Done only
     * shows a toast.
     */
    private boolean isSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back presses and outside taps cannot close it; only hidepDialog does,
        // which both network callbacks call.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        PrefrenceServices.init(this);
        setContentView(R.layout.avtivity_profile_list_data);
        ll_Done = findViewById(R.id.ll_Done);
        Edt_About_More = findViewById(R.id.Edt_About_More);
        txtError = findViewById(R.id.txtError);
        ListView = findViewById(R.id.ListView);
        ll_back = findViewById(R.id.ll_back);
        txtHeader = findViewById(R.id.txtHeader);
        Edt_Data = findViewById(R.id.Edt_Data);
        ll_Search = findViewById(R.id.ll_Search);
        // -- find search view --
        searchViewSearchPosts = findViewById(R.id.searchViewSearchPosts);
        searchAutoComplete = (SearchView.SearchAutoComplete) searchViewSearchPosts.findViewById(R.id.search_src_text);
        // -- configure search view --
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Links the SearchView to this activity's searchable configuration, which the default
        // submit path taken when onQueryTextSubmit returns false relies on.
        searchViewSearchPosts.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // The extra must be present, since every branch below calls equalsIgnoreCase on it.
        Header = getIntent().getStringExtra("Header");
        txtHeader.setText(Header);
        ll_back.setOnClickListener(this);
        ll_Done.setOnClickListener(this);
        // Each branch sets the widgets for one mode. About and the measurement modes (Waist,
        // Chest, Bust) show a text box and Done and load no list; every other mode fetches one.
        if(Header.equalsIgnoreCase("About")){
            ll_Done.setVisibility(View.VISIBLE);
            Edt_About_More.setVisibility(View.VISIBLE);
        }else if(Header.equalsIgnoreCase("Interest")) {
            ll_Done.setVisibility(View.VISIBLE);
            Edt_Data.setVisibility(View.GONE);
            // The "text" extra must be non-null here. It is split on commas with no trimming, so
            // "Dance,Acting" gives two names, while "Dance, Acting" gives " Acting", which keeps
            // its leading space when compared with server names.
            SelectedData = getIntent().getStringExtra("text");
            stringArray = SelectedData.split(",");
            // stringArray is filled before this call because the response handler of
            // getEAuditionData reads it to preset the flags.
            getEAuditionData();
        }else if(Header.equalsIgnoreCase("Skills")) {
            ll_Done.setVisibility(View.VISIBLE);
            Edt_Data.setVisibility(View.GONE);
            SelectedData = getIntent().getStringExtra("text");
            stringArray = SelectedData.split(",");
            getEAuditionData();
        }else if(Header.equalsIgnoreCase("Waist")){
            ll_Done.setVisibility(View.VISIBLE);
            Edt_Data.setVisibility(View.VISIBLE);
        }else if(Header.equalsIgnoreCase("Chest")){
            ll_Done.setVisibility(View.VISIBLE);
            Edt_Data.setVisibility(View.VISIBLE);
        }else if(Header.equalsIgnoreCase("Bust")){
            ll_Done.setVisibility(View.VISIBLE);
            Edt_Data.setVisibility(View.VISIBLE);
        }else if(Header.equalsIgnoreCase("Ethnicity")){
            ll_Done.setVisibility(View.VISIBLE);
            Edt_About_More.setVisibility(View.GONE);
            SelectedData = getIntent().getStringExtra("text");
            stringArray = SelectedData.split(",");
            getEAuditionData();
        }else if(Header.equalsIgnoreCase("Languages")){
            ll_Done.setVisibility(View.VISIBLE);
            Edt_About_More.setVisibility(View.GONE);
            SelectedData = getIntent().getStringExtra("text");
            stringArray = SelectedData.split(",");
            getEAuditionData();
        }else if(Header.equalsIgnoreCase("Artist Type")){
            ll_Done.setVisibility(View.VISIBLE);
            Edt_About_More.setVisibility(View.GONE);
            SelectedData = getIntent().getStringExtra("text");
            stringArray = SelectedData.split(",");
            getEAuditionData();
        }else if(Header.equalsIgnoreCase("Country")){
            // Single-pick modes show the search bar and hide Done; tapping a row returns the
            // result instead.
            SelectedData = getIntent().getStringExtra("text");
            ll_Search.setVisibility(View.VISIBLE);
            ll_Done.setVisibility(View.GONE);
            Edt_About_More.setVisibility(View.GONE);
            getEAuditionData();
        }else if(Header.equalsIgnoreCase("State")){
            ll_Search.setVisibility(View.VISIBLE);
            SelectedData = getIntent().getStringExtra("text");
            ll_Done.setVisibility(View.GONE);
            Edt_About_More.setVisibility(View.GONE);
            getEAuditionData();
        }else if(Header.equalsIgnoreCase("City")){
            ll_Search.setVisibility(View.VISIBLE);
            SelectedData = getIntent().getStringExtra("text");
            ll_Done.setVisibility(View.GONE);
            Edt_About_More.setVisibility(View.GONE);
            getEAuditionData();
        }else{
            ll_Done.setVisibility(View.GONE);
            Edt_About_More.setVisibility(View.GONE);
            getEAuditionData();
        }
        // Filtering works only on rows already loaded; nothing here sends a request.
        searchViewSearchPosts.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                searchText = newText;
                // Text of two or more characters re-filters, and clearing the box shows every row
                // again. Going back to one character leaves the last filter in place.
                if (newText.length() > 1 || newText.isEmpty()) {
                    // -- cancel a pending search request --
                    if(requestQueueSearch != null) {
                        stringRequestSearch.cancel();
                    }
                    // -- for local filter --
                    searchViewText = searchText.toLowerCase(Locale.getDefault());
                    // adapter stays null until the first successful, non-empty response. This
                    // catch covers typing before then.
                    try {
                        adapter.filter(searchViewText);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
            // Submitting more than two characters is consumed with only a log line, leaving the
            // filter that onQueryTextChange already applied. Shorter text is filtered again, and
            // returning false lets SearchView run its default submit. Example: "Ind" returns true
            // unchanged; "In" filters by "in".
            public boolean onQueryTextSubmit(String query) {
                searchText = query;
                // Keeps the box expanded, while clearFocus takes focus from it, which hides the
                // soft keyboard.
                searchViewSearchPosts.setIconified(false);
                searchViewSearchPosts.clearFocus();

                if(searchText.length() > 2) {
                    System.out.println("--->" + searchText);
                    return true;
                }
                // -- for local filter --
                searchViewText = searchText.toLowerCase(Locale.getDefault());
                if (adapter != null) {
                    adapter.filter(searchViewText);
                }
                return false;
            }
        });
        // Puts the back button and title back when the box closes; returning false lets SearchView
        // collapse as usual. The search-click listener below hides them while the box is open.
        searchViewSearchPosts.setOnCloseListener(() -> {
            Log.e("CLICKED", "setOnCloseListener");
            ll_back.setVisibility(View.VISIBLE);
            txtHeader.setVisibility(View.VISIBLE);
            return false;
        });

        searchViewSearchPosts.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("CLICKED", "setOnSearchClickListener");
                ll_back.setVisibility(View.GONE);
                txtHeader.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back finishes with no result set, so the caller gets RESULT_CANCELED. Done builds the
        // result for the current Header, and each path that succeeds sets RESULT_OK before
        // finishing.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_Done:
                Intent intent = new Intent();

                    // About returns the multi-line text box as typed.
                    if (Header.equalsIgnoreCase("About")) {
                        intent.putExtra("returnKey", Edt_About_More.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (Header.equalsIgnoreCase("Ethnicity")) {

                        // Two passes over listProduct: the first only looks for any "1" flag, the
                        // second joins ticked names in list order. Example: Dance=1, Music=0,
                        // Acting=1 gives "Dance,Acting"; with no ticks a toast asks for a choice
                        // and the screen stays open.
                        for (int i = 0; i < listProduct.size(); i++) {
                            if (listProduct.get(i).get("id").equalsIgnoreCase("1")) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            for (int i = 0; i < listProduct.size(); i++) {
                                if (listProduct.get(i).get("id").equalsIgnoreCase("1")) {
                                    if (data.equalsIgnoreCase("")) {
                                        data = listProduct.get(i).get("name");
                                    } else {
                                        data = data + "," + listProduct.get(i).get("name");
                                    }
                                }
                            }


                            intent.putExtra("returnKey", data);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(this, "Please select " + Header, Toast.LENGTH_SHORT).show();
                        }
                    } else if (Header.equalsIgnoreCase("Languages")) {

                        // Same two-pass join as the Ethnicity branch, over the language rows.
                        for (int i = 0; i < listProduct.size(); i++) {
                            if (listProduct.get(i).get("id").equalsIgnoreCase("1")) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            for (int i = 0; i < listProduct.size(); i++) {
                                if (listProduct.get(i).get("id").equalsIgnoreCase("1")) {
                                    if (data.equalsIgnoreCase("")) {
                                        data = listProduct.get(i).get("name");
                                    } else {
                                        data = data + "," + listProduct.get(i).get("name");
                                    }
                                }
                            }


                            intent.putExtra("returnKey", data);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(this, "Please select " + Header, Toast.LENGTH_SHORT).show();
                        }

                    } else if (Header.equalsIgnoreCase("Interest")) {

                        // Same two-pass join, over the interest rows.
                        for (int i = 0; i < listProduct.size(); i++) {
                            if (listProduct.get(i).get("id").equalsIgnoreCase("1")) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            for (int i = 0; i < listProduct.size(); i++) {
                                if (listProduct.get(i).get("id").equalsIgnoreCase("1")) {
                                    if (data.equalsIgnoreCase("")) {
                                        data = listProduct.get(i).get("name");
                                    } else {
                                        data = data + "," + listProduct.get(i).get("name");
                                    }
                                }
                            }


                            intent.putExtra("returnKey", data);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(this, "Please select " + Header, Toast.LENGTH_SHORT).show();
                        }

                    } else if (Header.equalsIgnoreCase("Skills")) {

                        // Same two-pass join, over the skill rows.
                        for (int i = 0; i < listProduct.size(); i++) {
                            if (listProduct.get(i).get("id").equalsIgnoreCase("1")) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            for (int i = 0; i < listProduct.size(); i++) {
                                if (listProduct.get(i).get("id").equalsIgnoreCase("1")) {
                                    if (data.equalsIgnoreCase("")) {
                                        data = listProduct.get(i).get("name");
                                    } else {
                                        data = data + "," + listProduct.get(i).get("name");
                                    }
                                }
                            }


                            intent.putExtra("returnKey", data);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            Toast.makeText(this, "Please select " + Header, Toast.LENGTH_SHORT).show();
                        }

                    } else if (Header.equalsIgnoreCase("Artist Type")) {

                        // Same two-pass join, over the artist-type rows.
                        for (int i = 0; i < listProduct.size(); i++) {
                            if (listProduct.get(i).get("id").equalsIgnoreCase("1")) {
                                isSelected = true;
                            }
                        }
                        if (isSelected) {
                            for (int i = 0; i < listProduct.size(); i++) {
                                if (listProduct.get(i).get("id").equalsIgnoreCase("1")) {
                                    if (data.equalsIgnoreCase("")) {
                                        data = listProduct.get(i).get("name");
                                    } else {
                                        data = data + "," + listProduct.get(i).get("name");
                                    }
                                }
                            }


                            intent.putExtra("returnKey", data);
                            setResult(RESULT_OK, intent);
                            finish();
                            intent.putExtra("returnKey", data);
                        } else {
                            Toast.makeText(this, "Please select " + Header, Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // The measurement modes land here and return Edt_Data's text as typed.
                        intent.putExtra("returnKey", Edt_Data.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }


                break;
        }
    }

    /**
     * Picks parsed from the "text" extra; onCreate sets it only for the five multi-select headers,
     * which are the only ones whose parse step reads it.
     */
    private String[] stringArray;

    /**
     * The isShowing guard keeps a second call from showing the dialog again. The custom layout is
     * set after show() because the dialog installs its own layout during its first show and would
     * replace one set earlier; the transparent background leaves only that layout visible.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()){
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Does nothing when the dialog is hidden, so both callbacks can call it without checking.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // -- get  countries,state,city,etc --
    private void getEAuditionData() {

        // The endpoint is chosen only by the Header text, with exact, case-sensitive matches. Any
        // unlisted header loads the audition list, whose rows show their "job_title".
        switch (Header) {
            case "Country":
                url = "https://app-backend.example/public/index.php/api/getcountries";
                break;
            case "State":
                url = "https://app-backend.example/public/index.php/api/getstates";

                break;
            case "City":
                url = "https://app-backend.example/public/index.php/api/getcities";
                break;
            case "Interest":
                url = "https://app-backend.example/public/index.php/api/getinterests";
                break;
            case "Ethnicity":
                url = "https://app-backend.example/public/index.php/api/getethen";
                break;
            case "Skills":
                url = "https://app-backend.example/public/index.php/api/getskill";
                break;
            case "Artist Type":
                url = "https://app-backend.example/public/index.php/api/getartisttype";
                break;
            // The three colour lists have no branch of their own in onCreate and reach this fetch
            // through its final else.
            case "Hair Color":
                url = "https://app-backend.example/public/index.php/api/gethair";
                break;
            case "Eye Color":
                url = "https://app-backend.example/public/index.php/api/geteye";
                break;
            case "Skin Color":
                url = "https://app-backend.example/public/index.php/api/getskin";
                break;
            case "Languages":
                url = "https://app-backend.example/public/index.php/api/api_language";
                break;
            default:
                url = "https://app-backend.example/public/index.php/api/geteauditions";
                break;
        }
        // The dialog stays up until one of the two callbacks hides it.
        showpDialog();
        // A fresh list replaces the old one before the request goes out; the response handler
        // fills it, and the adapter built there keeps this instance.
        listProduct = new ArrayList<>();
        // Volley delivers both callbacks on the main thread, so they can touch views and the
        // shared list directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            boolean isSuccess = false;
            try {
                Log.e("LISTING",response);
                JSONObject jsnObj = new JSONObject(response);

                // status is read as text, so a JSON true and the string "true" both pass; any
                // other value leaves isSuccess false, and the screen shows no rows and no message.
                // "data" is also read as text and parsed again, which accepts a JSON array or a
                // string holding one.
                if (jsnObj.getString("status").equals("true")) {
                    JSONArray jsonArray = new JSONArray(jsnObj.getString("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsnData = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        // Builds one row per element by Header. The five multi-select headers
                        // start each row at "0" and raise it to "1" when its name equals any
                        // stringArray entry ignoring case, so text "dance" ticks the server row
                        // "Dance".
                        switch (Header) {
                            case "About":
                                break;
                            case "Country":
                                // Country rows also keep sortname and phonecode; the adapter reads
                                // only name and id.
                                map.put("id", jsnData.getString("id"));
                                map.put("sortname", jsnData.getString("sortname"));
                                map.put("name", jsnData.getString("name"));
                                map.put("phonecode", jsnData.getString("phonecode"));
                                break;
                            case "State":
                                map.put("id", jsnData.getString("id"));
                                map.put("name", jsnData.getString("name"));
                                break;
                            case "City":
                                map.put("id", jsnData.getString("id"));
                                map.put("name", jsnData.getString("name"));
                                break;
                            case "Interest":
                                // Interest and Artist Type both take their name from
                                // "category_name", each from its own endpoint.
                                map.put("id", "0");
                                for (String s : stringArray) {
                                    if (s.equalsIgnoreCase(jsnData.getString("category_name"))) {
                                        map.put("id", "1");
                                    }
                                }
                                map.put("name", jsnData.getString("category_name"));
                                break;
                            case "Ethnicity":
                                map.put("id", "0");
                                for (String s : stringArray) {
                                    if (s.equalsIgnoreCase(jsnData.getString("ethnicity"))) {
                                        map.put("id", "1");
                                    }
                                }
                                map.put("name", jsnData.getString("ethnicity"));
                                break;
                            case "Languages":
                                map.put("id", "0");
                                for (String s : stringArray) {
                                    if (s.equalsIgnoreCase(jsnData.getString("language_name"))) {
                                        map.put("id", "1");
                                    }
                                }
                                map.put("name", jsnData.getString("language_name"));
                                break;
                            case "Skills":
                                map.put("id", "0");
                                for (String s : stringArray) {
                                    if (s.equalsIgnoreCase(jsnData.getString("skill_name"))) {
                                        map.put("id", "1");
                                    }
                                }
                                map.put("name", jsnData.getString("skill_name"));
                                break;
                            case "Artist Type":
                                map.put("id", "0");
                                for (String s : stringArray) {
                                    if (s.equalsIgnoreCase(jsnData.getString("category_name"))) {
                                        map.put("id", "1");
                                    }
                                }
                                map.put("name", jsnData.getString("category_name"));
                                break;
                            case "Hair Color":
                                // "-1" is neither selection flag, so these rows take the
                                // tap-to-return path in getView and are returned with id "-1".
                                map.put("id", "-1");
                                map.put("name", jsnData.getString("haircolor"));
                                break;
                            case "Eye Color":
                                map.put("id", "-1");
                                map.put("name", jsnData.getString("eyecolor"));
                                break;
                            case "Skin Color":
                                map.put("id", "-1");
                                map.put("name", jsnData.getString("skincolor"));
                                break;
                            default:
                                // Audition-list rows keep the server id and show "job_title" as
                                // their name.
                                map.put("id", jsnData.getString("id"));
                                map.put("name", jsnData.getString("job_title"));
                                break;
                        }
                        listProduct.add(map);
                    }
                    // Reached only when every element parsed. A JSONException part-way leaves
                    // isSuccess false with the rows parsed so far in listProduct, and no adapter
                    // is built.
                    isSuccess = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isSuccess) {
                txtError.setText("");
                // The adapter is built only for a non-empty list, so after an empty reply it stays
                // null, which the search listeners allow for, and the not-found text shows
                // instead.
                if (!listProduct.isEmpty()) {
                    adapter = new ProfileListingAdapter(ProfileListDataActivity.this, listProduct,Header);
                    ListView.setAdapter(adapter);
                    ListView.setTextFilterEnabled(true);
                } else {
                    txtError.setText(R.string.product_not_found);
                }
            }
            // Runs whether parsing succeeded or not, so the dialog never outlives a response.
            hidepDialog();
        }, error -> {
            hidepDialog();
            // message starts as the error's own text and is replaced for known Volley types.
            // NoConnectionError extends NetworkError, so a missing connection gets the first
            // message, and AuthFailureError shares it.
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
        })

        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                switch (Header) {
                    case "City":
                        params.put("stateid", MyProfileDashboardFragment.stateId);
                        break;
                    case "State":
                        params.put("country_id", MyProfileDashboardFragment.countryId);
                        break;
                    case "Ethnicity":
                        break;
                    case "Skills":
                        break;
                    case "Artist Type":
                        break;
                    case "Hair Color":
                        break;
                    case "Eye Color":
                        break;
                    case "Skin Color":
                        break;
                }
                return params;
            }
        };

        // A 30 s first timeout with Volley's default retry count and backoff multiplier (1 and
        // 1.0) allows one retry, which waits 30 000 + 30 000 × 1 = 60 000 ms.
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(retryPolicy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Inner, non-static class: it reads the activity's Header, SelectedData and adapter fields and
     * calls the activity's setResult and finish when a single-pick row is tapped.
     */
    public class ProfileListingAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<HashMap<String, String>> mItems;
        private ProgressDialog pDialog;
        // -- unfiltered copy of the items --
        private List<HashMap<String, String>> listFilter;
        private String header;
        private int lastCatSelected = 0;

        /**
         * listFilter copies the activity's listProduct, which at the one construction site is the
         * very list passed as mItems. Only the list is copied and the row maps are shared, so a
         * flag toggled while filtered survives when filter later restores rows from listFilter.
         */
        public ProfileListingAdapter(Context context, ArrayList<HashMap<String, String>> mItems, String header) {
            this.context = context;
            this.header = header;
            pDialog = new ProgressDialog(context);
            pDialog.setCancelable(false);
            this.mItems = mItems;
            listFilter = new ArrayList<>();
            listFilter.addAll(listProduct);
        }

        /**
         * Counts the filtered rows in mItems, not the full set kept in listFilter.
         */
        public int getCount() {
            return mItems.size();
        }

        public HashMap<String, String> getItem(int position) {
            return mItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }


        /**
         * Reuses row views through the ViewHolder tag. Text, tick and tap listener are bound on
         * every call, so a recycled view gets the listener for its new position i.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.row_profile_listing, viewGroup, false);
                holder = new ViewHolder();
                holder.txtAuditionType = view.findViewById(R.id.txtAuditionType);

                holder.main = view.findViewById(R.id.main);
                holder.checked = view.findViewById(R.id.checked);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            HashMap<String, String> map = mItems.get(i);
            
            // In single-pick modes the tick marks the row whose name equals SelectedData ignoring
            // case; when SelectedData is the header word itself, such as "Country", no row is
            // ticked.
            if(Header.equalsIgnoreCase("Country")){
                holder.txtAuditionType.setText(map.get("name"));
                holder.id = map.get("id");
                if(!SelectedData.equalsIgnoreCase("Country")) {
                    if (SelectedData.equalsIgnoreCase(holder.txtAuditionType.getText().toString())) {
                        holder.checked.setVisibility(View.VISIBLE);
                    } else {
                        holder.checked.setVisibility(View.GONE);
                    }
                }else{
                    holder.checked.setVisibility(View.GONE);
                }
            }else if(Header.equalsIgnoreCase("State")){
                holder.txtAuditionType.setText(map.get("name"));
                holder.id = map.get("id");
                if(!SelectedData.equalsIgnoreCase("State")) {
                    if (SelectedData.equalsIgnoreCase(holder.txtAuditionType.getText().toString())) {
                        holder.checked.setVisibility(View.VISIBLE);
                    } else {
                        holder.checked.setVisibility(View.GONE);
                    }
                }else{
                    holder.checked.setVisibility(View.GONE);
                }
            }else if(Header.equalsIgnoreCase("City")){
                holder.txtAuditionType.setText(map.get("name"));
                holder.id = map.get("id");
                if(!SelectedData.equalsIgnoreCase("City")) {
                    if (SelectedData.equalsIgnoreCase(holder.txtAuditionType.getText().toString())) {
                        holder.checked.setVisibility(View.VISIBLE);
                    } else {
                        holder.checked.setVisibility(View.GONE);
                    }
                }else{
                    holder.checked.setVisibility(View.GONE);
                }
            }else{
                holder.txtAuditionType.setText(map.get("name"));
                holder.id = map.get("id");
            }
            
            // In multi-select modes the tick follows the row's flag: "0" hides it and any other
            // value shows it. A tap flips "1" to "0" and anything else to "1", then redraws;
            // onClick later reads these flags to build the result.
            if(Header.equalsIgnoreCase("Ethnicity")){
                if(getItem(i).get("id").equalsIgnoreCase("0")){
                    holder.checked.setVisibility(View.GONE);
                }else{
                    holder.checked.setVisibility(View.VISIBLE);
                }
                holder.main.setOnClickListener(v -> {
                    if(getItem(i).get("id").equalsIgnoreCase("1")){
                        mItems.get(i).put("id","0");
                    }else{
                        mItems.get(i).put("id","1");
                    }
                    adapter.notifyDataSetChanged();
                });
            }
            else if(Header.equalsIgnoreCase("Languages")){
                if(getItem(i).get("id").equalsIgnoreCase("0")){
                    holder.checked.setVisibility(View.GONE);
                }else{
                    holder.checked.setVisibility(View.VISIBLE);
                }
                holder.main.setOnClickListener(v -> {
                    if(getItem(i).get("id").equalsIgnoreCase("1")){
                        mItems.get(i).put("id","0");
                    }else{
                        mItems.get(i).put("id","1");
                    }
                    adapter.notifyDataSetChanged();
                });
            }
            else if(Header.equalsIgnoreCase("Interest")){
                if(getItem(i).get("id").equalsIgnoreCase("0")){
                    holder.checked.setVisibility(View.GONE);
                }else{
                    holder.checked.setVisibility(View.VISIBLE);
                }
                holder.main.setOnClickListener(v -> {
                    if(getItem(i).get("id").equalsIgnoreCase("1")){
                        mItems.get(i).put("id","0");
                    }else{ mItems.get(i).put("id","1"); }
                    adapter.notifyDataSetChanged();
                });
            }
            else if(Header.equalsIgnoreCase("Skills")){
                if(getItem(i).get("id").equalsIgnoreCase("0")){
                    holder.checked.setVisibility(View.GONE);
                }else{
                    holder.checked.setVisibility(View.VISIBLE);
                }
                holder.main.setOnClickListener(v -> {
                    if(getItem(i).get("id").equalsIgnoreCase("1")){
                        mItems.get(i).put("id","0");
                    }else{ mItems.get(i).put("id","1"); }
                    adapter.notifyDataSetChanged();
                });
            }
            else if(Header.equalsIgnoreCase("Artist Type")){
                if(getItem(i).get("id").equalsIgnoreCase("0")){
                    holder.checked.setVisibility(View.GONE);
                }else{
                    holder.checked.setVisibility(View.VISIBLE);
                }
                holder.main.setOnClickListener(v -> {
                    if(getItem(i).get("id").equalsIgnoreCase("1")){
                        mItems.get(i).put("id","0");
                    }else{ mItems.get(i).put("id","1"); }
                    adapter.notifyDataSetChanged();
                });
            }else{
                // Other modes return on tap: the shown name as "returnKey" and holder.id as "id",
                // which is the server id for locations and auditions and "-1" for colours. The
                // holder fields are read at tap time, so they hold what this view shows then.
                holder.main.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("returnKey", holder.txtAuditionType.getText());
                    intent.putExtra("id", holder.id);
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }
            return view;
        }

    // -- filter items by name --
    public void filter(String charText) {
        // Lower-cased again so callers may pass text in any case.
        charText = charText.toLowerCase(Locale.getDefault());
        mItems.clear();
        if (charText.length() == 0) {
            mItems.addAll(listFilter);
        } else {
            for (HashMap<String, String> item : listFilter) {
                if (item.get("name").toLowerCase(Locale.getDefault()).contains(charText)) {
                    mItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

        /**
         * Caches the row's views and the id bound to it, so the tap listener returns the current
         * row's id without looking up a position.
         */
        private class ViewHolder {
            TextView txtAuditionType;
            RelativeLayout main;
            ImageView checked;
            String id;
        }
    }
}
