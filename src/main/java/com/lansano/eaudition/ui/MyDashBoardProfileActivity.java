/*
 * Activity that shows the current user's dashboard: a header with name, views, likes, a rating
 * meter and the profile picture, above a tab pager of profile, requests, submissions, bookmarks,
 * promotions and, in one entry mode, account fragments. onCreate builds the pager and picks the
 * starting tab from intent extras, and onResume posts a profile fetch that refills the header and
 * caches server flags in PrefrenceServices. Saving reads the form values straight from static
 * fields of MyProfileDashboardFragment: the tick saves whichever profile sub-tab is open, while
 * back and "Save & Exit" chain the about-me save, then the physical save, and then finish. A
 * cropped picture is re-encoded as Base64 JPEG, uploaded, and followed by a fresh profile fetch.
 * One non-cancelable progress dialog is shown and hidden around every request.
 */
package com.lansano.eaudition.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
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
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.Fragment.MyAccountFragment;
import com.lansano.eaudition.Fragment.MyBookMarkedDashboardFragment;
import com.lansano.eaudition.Fragment.MyProfileDashboardFragment;
import com.lansano.eaudition.Fragment.MyPromotionDashboardFragment;
import com.lansano.eaudition.Fragment.MyRequestsReceivedDashboardFragment;
import com.lansano.eaudition.Fragment.MySubmissionDashboardFragment;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.ViewPagerAdapter;
import com.lansano.eaudition.cropImage.CropImage;
import com.lansano.eaudition.cropImage.CropImageView;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.marshmallowpermissions.FragmentActivityManagePermission;
import com.lansano.eaudition.marshmallowpermissions.PermissionResult;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the header controls, and it inherits
 * askCompactPermissions from FragmentActivityManagePermission for the picture picker's runtime
 * permissions.
 */
public class MyDashBoardProfileActivity extends FragmentActivityManagePermission implements View.OnClickListener {
    TabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout ll_back;
    /**
     * Static, so it refers to the view from the most recently created instance; the tab listener
     * shows it only while the first tab is selected.
     */
    public static LinearLayout ll_tick;
    MyProfileDashboardFragment profileDashboardFragment;
    TextView txtName, txtRating, txtView, txtHeader;
    ImageView smallImage, imgShare, imgLike;
    TextView txt_LikesCount;
    LinearLayout ll_small_image;
    /**
     * Read by the save paths to decide whether the about-me save runs and whether the physical
     * save follows it; this class reads them but never assigns them.
     */
    public static boolean isAbout, isPhysical;
    MyBookMarkedDashboardFragment bookMarkedFragment;
    MyRequestsReceivedDashboardFragment requestsReceivedDashboardFragment;
    MySubmissionDashboardFragment submissionDashboardFragment;
    MyPromotionDashboardFragment promotionDashboardFragment;
    /**
     * Holds the last Base64 string produced by encodeImage, which also returns it directly to the
     * upload call.
     */
    String encodeImage = "";
    /**
     * Static and overwritten from intent extras on every onCreate; Name, Ratings and Views fill
     * the header until the server profile arrives, and getProflieData later writes Ratings back
     * from the rating text.
     */
    public static String From = "", ID = "", Image = "", Name = "", Ratings = "", Views = "";
    MyAccountFragment myaccountFragment;
    /**
     * Rating scaled by ten for the meter, e.g. a rating of 4.25 becomes 42.5.
     */
    Double ProgressRatingBar = 0.0;
    /**
     * Rounded meter value passed to the progress bar, e.g. 42.5 rounds to 43.
     */
    Integer FinalPro = 0;
    ProgressBar Pb_ProgressBarMeter;
    /**
     * Entry-mode extra; null when the caller did not pass it, which onCreate handles as its own
     * case before any string comparison.
     */
    String isFromSlider = "";

    public static String ArtistImage = "http://";
    private Context context = this;
    /**
     * Shared by every request in this activity; showpDialog and hidepDialog check isShowing, so
     * overlapping requests neither stack nor double-dismiss it.
     */
    private ProgressDialog pDialog;

    /**
     * Wires the header, builds the pager for the entry mode taken from the extras, selects the
     * starting tab, and may offer the profile-evaluation popup; the profile itself is fetched
     * later in onResume.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Non-cancelable so the back key cannot dismiss the spinner while a save that may end in
        // finish() is still pending.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dashboard_profile);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_tick = (LinearLayout) findViewById(R.id.ll_tick);
        txtName = (TextView) findViewById(R.id.txtName);
        txtRating = (TextView) findViewById(R.id.txtRating);
        txtView = (TextView) findViewById(R.id.txtView);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        smallImage = (ImageView) findViewById(R.id.smallImage);
        imgShare = (ImageView) findViewById(R.id.imgShare);
        imgLike = (ImageView) findViewById(R.id.imgLike);
        txt_LikesCount = (TextView) findViewById(R.id.txt_LikesCount);
        ll_small_image = (LinearLayout) findViewById(R.id.ll_small_image);
        Pb_ProgressBarMeter = (ProgressBar) findViewById(R.id.Pb_ProgressBarMeter);

        // Cleared on each creation; both back paths set it to true as soon as the save prompt is
        // shown.
        Constant.isBackPressedOnMyProfileDashboard = false;

        // getStringExtra returns null for any extra the caller left out, so these statics can
        // become null here.
        if (getIntent() != null) {
            From = getIntent().getStringExtra("From");
            Image = getIntent().getStringExtra("image");
            ID = getIntent().getStringExtra("id");
            Name = getIntent().getStringExtra("name");
            Ratings = getIntent().getStringExtra("ratings");
            Views = getIntent().getStringExtra("views");
        }

        // Null when absent, which selects the first branch below with the five standard tabs and
        // the first tab selected.
        if (getIntent() != null) {
            isFromSlider = getIntent().getStringExtra("isFromSlider");
        }

        // With a limit of seven and at most six pages, no page is torn down while swiping, so the
        // profile fragment's views that the save code reads through static fields stay alive.
        viewPager.setOffscreenPageLimit(7);

        tabLayout.setupWithViewPager(viewPager);
        // The tick saves profile data only, so it is visible only while tab 0, the profile tab, is
        // selected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                               @Override
                                               public void onTabSelected(TabLayout.Tab tab) {
                                                   if (tabLayout.getSelectedTabPosition() == 0)
                                                       ll_tick.setVisibility(View.VISIBLE);
                                                   else
                                                       ll_tick.setVisibility(View.GONE);
                                               }

                                               @Override
                                               public void onTabUnselected(TabLayout.Tab tab) {

                                               }

                                               @Override
                                               public void onTabReselected(TabLayout.Tab tab) {

                                               }
                                           }
        );

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Uses the extras as placeholders; getProflieData overwrites these with server values once
        // it succeeds.
        txtName.setText(Name);
        txtRating.setText(Ratings);

        // Resets the change flags so an about-me save sends the values loaded earlier for each
        // multi-select field unless a flag is set true later; see UpdateAboutMe's getParams.
        Constant.isArtistChange = false;
        Constant.isSkillChange = false;
        Constant.isEthencityChange = false;
        Constant.isIntrestChange = false;
        Constant.isLanguageChange = false;

        txtView.setText(Views + " Views");

        // ll_tick gets the activity here, but the lambda set at the end of onCreate replaces it,
        // since a view keeps only one click listener; onClick therefore has no ll_tick case.
        ll_back.setOnClickListener(this);
        ll_tick.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgLike.setOnClickListener(this);
        txt_LikesCount.setOnClickListener(this);
        ll_small_image.setOnClickListener(this);
        txtRating.setOnClickListener(this);

        // Null means no entry mode was given: five tabs, first tab selected, and the evaluation
        // popup offered when all three cached flags are "0".
        if (isFromSlider == null) {
            tabLayout.setVisibility(View.VISIBLE);
            // Tab order matters: the numeric entry modes and the "indexing" extra select tabs by
            // index, so 0 is the profile, 1 requests, 2 submissions, 3 bookmarks and 4 promotions.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            profileDashboardFragment = new MyProfileDashboardFragment();
            requestsReceivedDashboardFragment = new MyRequestsReceivedDashboardFragment();
            submissionDashboardFragment = new MySubmissionDashboardFragment();
            bookMarkedFragment = new MyBookMarkedDashboardFragment();
            promotionDashboardFragment = new MyPromotionDashboardFragment();
            adapter.addFragment(profileDashboardFragment, "My \nprofile");
            adapter.addFragment(requestsReceivedDashboardFragment, "eAudition \nrequests received");
            adapter.addFragment(submissionDashboardFragment, "Track My\nSubmissions");
            adapter.addFragment(bookMarkedFragment, "Book\nMarked");
            adapter.addFragment(promotionDashboardFragment, "My\nPromotions");

            viewPager.setAdapter(adapter);

            if (isFromSlider == null) {
                tabLayout.getTabAt(0).select();
                // The popup is offered only when the cached elite-member, view-profile and
                // cross-view-profile flags are all "0"; these come from the previous fetch,
                // because onResume, which refreshes them, runs after onCreate.
                if (PrefrenceServices.getInstance().getIsEliteMember().equalsIgnoreCase("0") && PrefrenceServices.getInstance().getIsViewProfile().equalsIgnoreCase("0")
                        && PrefrenceServices.getInstance().getIsCrossViewProfile().equalsIgnoreCase("0")) {
                    showViewEditProfileCreativeDialog();
                }
            } else if (isFromSlider.equalsIgnoreCase("")) {
                tabLayout.getTabAt(0).select();
                if (PrefrenceServices.getInstance().getIsEliteMember().equalsIgnoreCase("0") && PrefrenceServices.getInstance().getIsViewProfile().equalsIgnoreCase("0")
                        && PrefrenceServices.getInstance().getIsCrossViewProfile().equalsIgnoreCase("0")) {
                    showViewEditProfileCreativeDialog();
                }
            } else {
                if (isFromSlider.equalsIgnoreCase("0")) {
                    tabLayout.getTabAt(0).select();
                    if (PrefrenceServices.getInstance().getIsEliteMember().equalsIgnoreCase("0") && PrefrenceServices.getInstance().getIsViewProfile().equalsIgnoreCase("0")
                            && PrefrenceServices.getInstance().getIsCrossViewProfile().equalsIgnoreCase("0")) {
                        showViewEditProfileCreativeDialog();
                    }
                } else if (isFromSlider.equalsIgnoreCase("1")) {
                    tabLayout.getTabAt(1).select();
                } else if (isFromSlider.equalsIgnoreCase("2")) {
                    tabLayout.getTabAt(2).select();
                } else if (isFromSlider.equalsIgnoreCase("3")) {
                    tabLayout.getTabAt(3).select();
                } else if (isFromSlider.equalsIgnoreCase("4")) {
                    tabLayout.getTabAt(4).select();
                }
            }
        } else {
            // "yes" is the only mode that adds the sixth, account tab and opens on it at index 5.
            if (isFromSlider.equalsIgnoreCase("yes")) {
                tabLayout.setVisibility(View.VISIBLE);
                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                profileDashboardFragment = new MyProfileDashboardFragment();
                requestsReceivedDashboardFragment = new MyRequestsReceivedDashboardFragment();
                submissionDashboardFragment = new MySubmissionDashboardFragment();
                bookMarkedFragment = new MyBookMarkedDashboardFragment();
                promotionDashboardFragment = new MyPromotionDashboardFragment();
                myaccountFragment = new MyAccountFragment();
                adapter.addFragment(profileDashboardFragment, "My \nprofile");
                adapter.addFragment(requestsReceivedDashboardFragment, "eAudition \nrequests received");
                adapter.addFragment(submissionDashboardFragment, "Track My\nSubmissions");
                adapter.addFragment(bookMarkedFragment, "Book\nMarked");
                adapter.addFragment(promotionDashboardFragment, "My\nPromotions");
                adapter.addFragment(myaccountFragment, "My\nAccount");
                viewPager.setAdapter(adapter);
                tabLayout.getTabAt(5).select();

            } else {
                // Any other non-null value gets the five standard tabs; "0" to "4" pick that tab
                // index, and an unmatched value leaves the pager on its first page with no popup.
                tabLayout.setVisibility(View.VISIBLE);
                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                profileDashboardFragment = new MyProfileDashboardFragment();
                requestsReceivedDashboardFragment = new MyRequestsReceivedDashboardFragment();
                submissionDashboardFragment = new MySubmissionDashboardFragment();
                bookMarkedFragment = new MyBookMarkedDashboardFragment();
                promotionDashboardFragment = new MyPromotionDashboardFragment();
                adapter.addFragment(profileDashboardFragment, "My \nprofile");
                adapter.addFragment(requestsReceivedDashboardFragment, "eAudition \nrequests received");
                adapter.addFragment(submissionDashboardFragment, "Track My\nSubmissions");
                adapter.addFragment(bookMarkedFragment, "Book\nMarked");
                adapter.addFragment(promotionDashboardFragment, "My\nPromotions");

                viewPager.setAdapter(adapter);

                if (isFromSlider.equalsIgnoreCase("0")) {
                    tabLayout.getTabAt(0).select();
                    if (PrefrenceServices.getInstance().getIsEliteMember().equalsIgnoreCase("0") && PrefrenceServices.getInstance().getIsViewProfile().equalsIgnoreCase("0")
                            && PrefrenceServices.getInstance().getIsCrossViewProfile().equalsIgnoreCase("0")) {
                        showViewEditProfileCreativeDialog();
                    }
                } else if (isFromSlider.equalsIgnoreCase("1")) {
                    tabLayout.getTabAt(1).select();
                } else if (isFromSlider.equalsIgnoreCase("2")) {
                    tabLayout.getTabAt(2).select();
                } else if (isFromSlider.equalsIgnoreCase("3")) {
                    tabLayout.getTabAt(3).select();
                } else if (isFromSlider.equalsIgnoreCase("4")) {
                    tabLayout.getTabAt(4).select();
                }
            }
        }

        // Runs after the entry-mode selection, so it overrides it: "goto" equal to 2 opens
        // submissions, and any other value, including a missing one, opens requests received.
        if (getIntent().getBooleanExtra("indexing", false)) {
            if (getIntent().getIntExtra("goto", 0) == 2) {
                tabLayout.getTabAt(2).select();
            } else {
                tabLayout.getTabAt(1).select();
            }
        }

        // Saves only the profile sub-tab named by the fragment's static SelectedTab; any value
        // other than "about" or "physical" does nothing, and neither save finishes the activity
        // from here.
        ll_tick.setOnClickListener(view -> {
            if (MyProfileDashboardFragment.SelectedTab.equalsIgnoreCase("about")) {
                // The checked radio button is looked up now on the UI thread because getParams
                // reads it later when the request is sent; with nothing checked the id is -1, the
                // lookup returns null, and gender goes out empty.
                MyProfileDashboardFragment.radioButton = (RadioButton) findViewById(MyProfileDashboardFragment.radioGroup.getCheckedRadioButtonId());
                // An empty name stops the save with a toast before any request is made.
                if (MyProfileDashboardFragment.EdtName.getText().toString().isEmpty()){
                    Toast.makeText(this, R.string.valid_name, Toast.LENGTH_SHORT).show();
                }
                else {
                    UpdateAboutMe(false);
                }
            } else if (MyProfileDashboardFragment.SelectedTab.equalsIgnoreCase("physical")) {
                UpdatePhysical(false);
            }
        });
    }

    /**
     * Builds the profile-evaluation popup; both of its buttons post an add_touchpoints request for
     * the stored user id, differing only in the touchpoint name and in what happens after success.
     */
    private void showViewEditProfileCreativeDialog() {

        final Dialog dialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View v = inflater.inflate(R.layout.popup_creative, null, false);
        // Tapping outside closes the popup without any request, so nothing is recorded and it can
        // appear again on a later launch.
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ImageView imageCross = (ImageView) v.findViewById(R.id.imageCross);
        // The close icon records the "cross_view_profile" touchpoint; the popup closes only when
        // the server reports success.
        imageCross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showpDialog();
                StringRequest postRequest = new StringRequest(Request.Method.POST, "https://app.example/public/index.php/api/add_touchpoints",
                        response -> {
                            hidepDialog();
                            try {
                                Log.e("addTouchPoints CROSSVEP", response);
                                JSONObject jobj = new JSONObject(response);
                                // Status is compared as the string "true"; any other value, and
                                // any JSON error, leaves the popup open with the spinner hidden.
                                String status = jobj.getString("status");
                                if (status.equals("true")) {
                                    // Setting the view-profile flag to "1" makes the onCreate
                                    // condition false, so the popup is not offered again until a
                                    // later fetch stores a different value from the server.
                                    PrefrenceServices.getInstance().setIsViewProfile("1");
                                    dialog.cancel();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hidepDialog();
                            }

                        },
                        error -> {
                            hidepDialog();
                            // Starts from the error's own text and replaces it with a readable
                            // message when the Volley error type matches one of the checks below.
                            String message = error.toString();

                            if (error instanceof NetworkError) {
                                message = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ServerError) {
                                message = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                message = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ParseError) {
                                message = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof NoConnectionError) {
                                message = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof TimeoutError) {
                                message = "Connection TimeOut! Please check your internet connection.";
                            }

                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("artist_id", PrefrenceServices.getInstance().getUserId());
                        params.put("touchpoint", "cross_view_profile");
                        Log.e("addTouchPoints params", params.toString());
                        return params;
                    }
                };
                // 30 second initial timeout, with Volley's default retry count and backoff
                // multiplier.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Requests go through the queue that eAuditionApplication supplies for the
                // application context, not one owned by this activity.
                RequestQueue requestQueue = eAuditionApplication.requestQueue(MyDashBoardProfileActivity.this.getApplicationContext());
                requestQueue.add(postRequest);
            }
        });

        TextView textEmailTitles = (TextView) v.findViewById(R.id.textEmailTitles);
        textEmailTitles.setText(
                "Profile Evaluation ensures you " +
                        "\nare updated with requirements " +
                        "\nthat are perfect for you. " +
                        "\n" +
                        "\nGet your profile evaluated " +
                        "\nto get the right kind of work.");

        TextView textJoinTheEliteClub = (TextView) v.findViewById(R.id.textJoinTheEliteClub);
        // The join action records the "view_profile" touchpoint and, on success, replaces the
        // popup with the thank-you dialog.
        textJoinTheEliteClub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showpDialog();
                StringRequest postRequest = new StringRequest(Request.Method.POST, "https://app.example/public/index.php/api/add_touchpoints",
                        response -> {
                            hidepDialog();
                            try {
                                Log.e("addTouchPoints VEP", response);
                                JSONObject jobj = new JSONObject(response);
                                String status = jobj.getString("status");
                                // Only an exact "true" status sets the flag, closes this popup and
                                // opens the thank-you dialog, in that order.
                                if (status.equals("true")) {
                                    PrefrenceServices.getInstance().setIsViewProfile("1");
                                    dialog.cancel();
                                    thankYouCreativeDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                hidepDialog();
                            }

                        },
                        error -> {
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
                            } else if (error instanceof NoConnectionError) {
                                message = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof TimeoutError) {
                                message = "Connection TimeOut! Please check your internet connection.";
                            }

                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }) {

                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("artist_id", PrefrenceServices.getInstance().getUserId());
                        params.put("touchpoint", "view_profile");
                        Log.e("addTouchPoints params", params.toString());
                        return params;
                    }

                };
                postRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                RequestQueue requestQueue = eAuditionApplication.requestQueue(MyDashBoardProfileActivity.this.getApplicationContext());
                requestQueue.add(postRequest);
            }
        });

        // The content view is set only after both listeners are attached; the transparent window
        // background lets the layout's own shape show around the popup.
        dialog.setContentView(v);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(wmlp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Shows the thank-you popup after a successful join; only its close icon dismisses it because
     * outside taps are disabled.
     */
    final void thankYouCreativeDialog() {

        final Dialog dialog = new Dialog(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View v = inflater.inflate(R.layout.popup_creative_thankyou, null, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        ImageView imageCross = (ImageView) v.findViewById(R.id.imageCross);
        imageCross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setContentView(v);
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(wmlp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Posts the stored user id as "artist" and, when the status is "true", fills the header, loads
     * the picture, caches the touchpoint and media flags in PrefrenceServices and sets the rating
     * meter; onResume and a successful picture upload call it.
     */
    private void getProflieData() {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://app.example/public/index.php/api/getprofile",
                response -> {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        String status = jobj.getString("status");
                        if (status.equals("true")) {
                            // Every field below is read with getString, so a missing key throws
                            // JSONException, which skips the remaining updates and only hides the
                            // spinner.
                            JSONObject jDetail = jobj.getJSONObject("data");

                            txtName.setText(jDetail.getString("artist_name"));
                            txtView.setText(jDetail.getString("views") + " Views");
                            txt_LikesCount.setText(jDetail.getString("likecount") + " Likes");
                            txtRating.setText(jDetail.getString("ratings"));
                            // Stored in the static field so the small-image click can choose
                            // between the cropper, for an empty value, and the zoom screen.
                            ArtistImage = jDetail.getString("img");
                            // Picasso is skipped for an empty URL; otherwise the placeholder shows
                            // while loading and on failure.
                            if (!ArtistImage.equalsIgnoreCase("")) {
                                Picasso.with(MyDashBoardProfileActivity.this)
                                        .load(jDetail.getString("img"))
                                        .placeholder(R.drawable.pic_upload)
                                        .error(R.drawable.pic_upload)
                                        .into(smallImage);
                            }
                            // These cached flags feed the popup condition in onCreate on later
                            // launches, so a server value of "0" here can make the popup appear
                            // again.
                            PrefrenceServices.getInstance().setImage(jDetail.getString("img"));
                            PrefrenceServices.getInstance().setRate(jDetail.getString("rate"));
                            PrefrenceServices.getInstance().setIsUploadVideo(jDetail.getString("upload_video"));
                            PrefrenceServices.getInstance().setIsWatchRate(jDetail.getString("watch_rate"));
                            PrefrenceServices.getInstance().setIsArtistGallery(jDetail.getString("artist_gallery"));
                            PrefrenceServices.getInstance().setIsViewProfile(jDetail.getString("view_profile"));
                            PrefrenceServices.getInstance().setIsCrossArtistGallery(jDetail.getString("cross_artist_gallery"));
                            PrefrenceServices.getInstance().setIsCrossUploadVideo(jDetail.getString("cross_video_upload"));
                            PrefrenceServices.getInstance().setIsCrossViewProfile(jDetail.getString("cross_view_profile"));
                            PrefrenceServices.getInstance().setIsCrossWatchRate(jDetail.getString("cross_watch_rate"));
                            // Reads the rating back from the text view just set, so Ratings always
                            // matches what the header shows.
                            Ratings = txtRating.getText().toString();
                            if (!Ratings.equalsIgnoreCase("")) {
                                // Worked example: "4.25" becomes 42.5, String.valueOf gives
                                // "42.5", parseFloat gives 42.5f, and Math.round gives 43 for the
                                // meter.
                                ProgressRatingBar = Double.parseDouble(Ratings) * 10;
                                FinalPro = Math.round(Float.parseFloat(String.valueOf(ProgressRatingBar)));
                                Pb_ProgressBarMeter.setProgress(FinalPro);
                            }
                            // Marked subscribed on every successful fetch, whatever the response
                            // holds.
                            PrefrenceServices.getInstance().setIsSubscribe("1");
                        }
                        // Reached whether or not the status was "true", so the spinner always
                        // hides after a parsed response.
                        hidepDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hidepDialog();
                    }

                },
                error -> {
                    hidepDialog();
                    String message = error.toString();
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        message = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        message = "AuthFailureError...Please try again after some time!!";
                    } else if (error instanceof ParseError) {
                        message = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof TimeoutError) {
                        message = "Connection TimeOut! Please check your internet connection.";
                    }

                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }) {
            // Volley calls getParams when it builds the request body, so the user id is read at
            // send time.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };

        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(postRequest);
    }


    /**
     * Saves the about-me form from MyProfileDashboardFragment's static fields; with true, as from
     * Save & Exit, it chains into UpdatePhysical(true) when isPhysical is set, or finishes at
     * once, and with false, as from the tick, it only hides the spinner.
     */
    public void UpdateAboutMe(boolean isPhysicialTobeDoneAlso) {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://app.example/public/index.php/api/updateaboutme",
                response -> {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        String status = jobj.getString("status");
                        if (status.equals("true")) {
                            // Both status branches show the server's "msg"; the chaining below
                            // runs whatever the status, so a server-side failure still continues
                            // to the physical save or finish.
                            Toast.makeText(this, jobj.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, jobj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    // The chained path leaves the spinner showing, because UpdatePhysical(true)
                    // skips showpDialog and hides it itself when its own response arrives.
                    if (isPhysicialTobeDoneAlso){
                        if (isPhysical)
                            UpdatePhysical(true);
                        else{
                            // With no physical save pending, the spinner is hidden before finish
                            // so the dialog is not left attached to the closing activity.
                            hidepDialog();
                            finish();
                        }
                    }
                    else
                        hidepDialog();
                },
                error -> {
                    hidepDialog();
                    // The fallback here is an empty string rather than the error text; a network
                    // error never finishes the activity, so the user stays on the screen and can
                    // retry.
                    String message = "";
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
                    Toast.makeText(MyDashBoardProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                }) {
            // Built when Volley sends the request, so it reads the fragment's static views and
            // fields at that moment, not when UpdateAboutMe was called.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                params.put("name", MyProfileDashboardFragment.EdtName.getText().toString());
                params.put("email", MyProfileDashboardFragment.EdtEmailID.getText().toString());
                // radioButton is null when no gender was checked, because the lookup done before
                // calling this returns null for the -1 id.
                if (MyProfileDashboardFragment.radioButton == null)
                    params.put("gender", "");
                else
                    params.put("gender", MyProfileDashboardFragment.radioButton.getText().toString());
                params.put("country", MyProfileDashboardFragment.countryId);
                params.put("city_id", MyProfileDashboardFragment.cityId);

                // Each multi-select field sends the fragment's new selection only when its
                // Constant change flag is true, otherwise the value loaded earlier; onCreate
                // clears all five flags.
                if (Constant.isEthencityChange)
                    params.put("ethinicity", MyProfileDashboardFragment.selectedMultipleDataEthencity);
                else
                    params.put("ethinicity", MyProfileDashboardFragment.AboutEthenicity);


                if (Constant.isSkillChange)
                    params.put("skills", MyProfileDashboardFragment.selectedMultipleDataSkill);
                else
                    params.put("skills", MyProfileDashboardFragment.AboutSkills);

                params.put("about", MyProfileDashboardFragment.txt_About.getText().toString());
                // SelectedDate is sent as held by the fragment, with no formatting here.
                params.put("dob", MyProfileDashboardFragment.SelectedDate);

                if (Constant.isIntrestChange)
                    params.put("interest", MyProfileDashboardFragment.selectedMultipleDataInterest);
                else
                    params.put("interest", MyProfileDashboardFragment.AboutInterests);

                if (Constant.isArtistChange)
                    params.put("categories", MyProfileDashboardFragment.selectedMultipleDataArtist);
                else
                    params.put("categories", MyProfileDashboardFragment.AboutArtistCategories);

                if (Constant.isLanguageChange)
                    params.put("language", MyProfileDashboardFragment.selectedMultipleDataLanguages);
                else
                    params.put("language", MyProfileDashboardFragment.AboutLanguages);

                params.put("state_id", MyProfileDashboardFragment.stateId);
                params.put("city_name", MyProfileDashboardFragment.txt_city.getText().toString());

                Log.e("params", String.valueOf(params));
                return params;
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(postRequest);
    }

    /**
     * Saves the physical sub-tab fields; Shouldfinish is true only when chained from
     * UpdateAboutMe(true), and in that case the spinner is already showing.
     */
    private void UpdatePhysical(boolean Shouldfinish) {
        if (!Shouldfinish)
            showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://app.example/public/index.php/api/updatephysical",
                response -> {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        String status = jobj.getString("status");
                        if (status.equals("true")) {
                            Toast.makeText(this, jobj.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, jobj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                    // The spinner is hidden before any finish, whether the status was "true" or
                    // not.
                    hidepDialog();
                    if (Shouldfinish) {
                        // When the screen was opened with the "indexing" extra, MainActivity is
                        // started before finishing so that closing this screen does not leave the
                        // user with nothing underneath.
                        if (getIntent().getBooleanExtra("indexing", false))
                            startActivity(new Intent(MyDashBoardProfileActivity.this, MainActivity.class));
                        finish();
                    }
                },
                error -> {
                    hidepDialog();
                    String message = "";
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
                    Toast.makeText(MyDashBoardProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Each measurement is sent as the visible text of the fragment's static view, with
                // no parsing or unit conversion here.
                Map<String, String> params = new HashMap<>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                params.put("height", MyProfileDashboardFragment.txt_Height.getText().toString());
                params.put("weight", MyProfileDashboardFragment.txt_Weight.getText().toString());
                params.put("haircolor", MyProfileDashboardFragment.txt_hairColor.getText().toString());
                params.put("eyecolor", MyProfileDashboardFragment.txt_EyeColor.getText().toString());
                params.put("skincolor", MyProfileDashboardFragment.txt_SkinColor.getText().toString());
                params.put("waist", MyProfileDashboardFragment.txt_Waist.getText().toString());
                params.put("chest", MyProfileDashboardFragment.txt_Chest.getText().toString());
                params.put("bust", MyProfileDashboardFragment.txt_Bust.getText().toString());

                Log.e("PHYSICAL", params.toString());
                return params;
            }
        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This request uses the activity as the queue's context, while the other requests pass the
        // application context.
        RequestQueue requestQueue = eAuditionApplication.requestQueue(this);
        requestQueue.add(postRequest);
    }

    /**
     * Guarded by isShowing so nested or chained requests share one spinner.
     */
    final void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            // The custom layout is set after show() because ProgressDialog installs its own
            // content when it is first created during show, which would replace a layout set
            // earlier.
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Safe to call more than once: error handlers, success handlers and catch blocks may each call
     * it for the same request.
     */
    final void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Handles the header controls; ll_tick is handled by the lambda set in onCreate instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_back:

                // Shows the same save prompt as onBackPressed; the prompt has only a positive
                // button, so closing it any other way leaves the user on the screen.
                Constant.isBackPressedOnMyProfileDashboard = true;
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("Save profile Data");
                dialog.setMessage("If you made any changes please save your data");
                // Save & Exit validates the name, captures the gender radio for getParams, and
                // starts the about-me save that finishes after its chain; if isAbout is false
                // nothing is saved and the activity stays open.
                dialog.setPositiveButton("Save & Exit",
                        (dialogInterface, i) -> {
                            if (MyProfileDashboardFragment.EdtName.getText().toString().isEmpty()) {
                                Toast.makeText(this, R.string.valid_name, Toast.LENGTH_SHORT).show();
                            } else {
                                MyProfileDashboardFragment.radioButton = (RadioButton) findViewById(MyProfileDashboardFragment.radioGroup.getCheckedRadioButtonId());
                                if (isAbout) {
                                    UpdateAboutMe(true);
                                }
                            }
                        });

                dialog.setIcon(context.getResources().getDrawable(R.drawable.ic_not_varified));
                // Buttons exist only after the dialog is created and shown, so styling must follow
                // show().
                AlertDialog alert = dialog.create();
                alert.show();

                Button btnNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                btnNegative.setBackground(context.getResources().getDrawable(R.drawable.button));
                btnNegative.setTextColor(context.getResources().getColor(R.color.white));

                Button btnPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                btnPositive.setBackground(context.getResources().getDrawable(R.drawable.button));
                btnPositive.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case R.id.ll_small_image:
                if (ArtistImage.equalsIgnoreCase("http://")) {
                    askCompactPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
                        @Override
                        public void permissionGranted() {
                            selectImage();
                        }

                        @Override
                        public void permissionDenied() {
                        }
                    });
                } else {
                    if (ArtistImage.equalsIgnoreCase("")) {
                        askCompactPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
                            @Override
                            public void permissionGranted() {
                                selectImage();
                            }

                            @Override
                            public void permissionDenied() {
                            }
                        });
                    } else {
                        // With a picture present, tapping it opens the zoom screen, passing the
                        // image URL and the "remove" extra "img5".
                        Intent zoomIntent = new Intent(this, ImageZoomProfileActivity.class);
                        zoomIntent.putExtra("zoomimage", ArtistImage);
                        zoomIntent.putExtra("remove", "img5");
                        zoomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(zoomIntent);
                    }
                }
                break;
            case R.id.imgShare:
                // Shares a fixed plain-text recommendation through the system chooser, with an
                // empty subject.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\nhttp://short.example/app");
                share.putExtra(Intent.EXTRA_SUBJECT, "");
                startActivity(Intent.createChooser(share, "Share using"));
                break;

            case R.id.imgLike:
            case R.id.txt_LikesCount:
                // The like icon and the like count both open the likes list, tagged as coming from
                // the dashboard.
                startActivity(new Intent(getApplicationContext(), LikesViewActivity.class).putExtra("From", "dashBoard"));
                break;

            case R.id.txtRating:
                // Tapping the rating opens the FAQ page inside HowItWorksActivity with the header
                // "FAQ".
                Intent faqIntent = new Intent(this, HowItWorksActivity.class);
                faqIntent.putExtra("url", "https://app.example/faq-mobile");
                faqIntent.putExtra("header", "FAQ");
                startActivity(faqIntent);
                break;
        }
    }

    /**
     * Refetches the profile every time the screen returns to the foreground, including after the
     * cropper, zoom, likes or FAQ screens close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getProflieData();
    }

    /**
     * Opens the cropper with guidelines and a 1:1 aspect ratio; the result comes back through
     * onActivityResult.
     */
    private void selectImage() {
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .start(this);
    }

    /**
     * onActivityResult runs before onResume, so a normal profile fetch follows the upload request
     * here, and a successful upload triggers another fetch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        // Results with other request codes fall through to super only; a cancelled or failed crop
        // changes nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                // Both this header and MainActivity's static small image show the local cropped
                // file at once, before the upload finishes.
                smallImage.setImageURI(result.getUri());
                MainActivity.smallImage.setImageURI(result.getUri());
                InputStream imageStream = null;
                Uri resultUri = result.getUri();
                try {
                    imageStream = getContentResolver().openInputStream(resultUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The full cropped image is decoded into memory so it can be re-encoded as JPEG
                // for upload.
                bitmap = BitmapFactory.decodeStream(imageStream);
                try {
                    imageStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Sends the Base64 JPEG, and the profile fetch on success brings back the server's
                // picture URL.
                UpdateProflieImage(encodeImage(bitmap));
            }
        }
    }

    /**
     * Compresses to JPEG at quality 70 and Base64-encodes it with NO_WRAP, so the form parameter
     * carries no line breaks.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] b = baos.toByteArray();
        encodeImage = Base64.encodeToString(b, Base64.NO_WRAP);
        return encodeImage;
    }

    /**
     * Posts the user id and the Base64 image as "profile"; on a "true" status it shows the server
     * message and refetches the profile, otherwise it only shows the message.
     */
    private void UpdateProflieImage(String imgEncode) {
        showpDialog();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://app.example/public/index.php/api/updateprofile",
                response -> {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        String status = jobj.getString("status");
                        if (status.equals("true")) {
                            Toast.makeText(getApplicationContext(), jobj.getString("msg"), Toast.LENGTH_SHORT).show();
                            // getProflieData's showpDialog finds the shared spinner already
                            // showing and does nothing, and the hidepDialog after this block then
                            // dismisses it while that fetch is still pending.
                            getProflieData();
                        } else {
                            Toast.makeText(getApplicationContext(), jobj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after both status branches and after a JSON error, so the spinner
                    // always hides once a response arrives.
                    hidepDialog();
                },
                error -> {
                    hidepDialog();
                    String message = error.toString();
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        message = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        message = "AuthFailureError...Please try again after some time!!";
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
                params.put("id", PrefrenceServices.getInstance().getUserId());
                params.put("profile", imgEncode);
                return params;
            }

        };
        postRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(postRequest);
    }

    /**
     * Back never finishes the activity directly because super is not called; it shows the same
     * save prompt as the back button, and leaving happens only through the finish at the end of
     * the save chain.
     */
    @Override
    public void onBackPressed() {
        Constant.isBackPressedOnMyProfileDashboard = true;
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Save profile Data");
        dialog.setMessage("If you made any changes please save your data");
        dialog.setPositiveButton("Save & Exit",
                (dialogInterface, i) -> {
                    if (MyProfileDashboardFragment.EdtName.getText().toString().isEmpty()) {
                        Toast.makeText(this, R.string.valid_name, Toast.LENGTH_SHORT).show();
                    } else {
                        MyProfileDashboardFragment.radioButton = (RadioButton) findViewById(MyProfileDashboardFragment.radioGroup.getCheckedRadioButtonId());
                        // The chain runs only when isAbout is set: about-me save, then the
                        // physical save if isPhysical is set, then finish.
                        if (isAbout) {
                            UpdateAboutMe(true);
                        }

                    }
                });

        dialog.setIcon(context.getResources().getDrawable(R.drawable.ic_not_varified));
        AlertDialog alert = dialog.create();
        // Shown before the buttons are fetched and styled, because getButton has no button to
        // return until the dialog is created.
        alert.show();

        Button btnNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setBackground(context.getResources().getDrawable(R.drawable.button));
        btnNegative.setTextColor(context.getResources().getColor(R.color.white));

        Button btnPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPositive.setBackground(context.getResources().getDrawable(R.drawable.button));
        btnPositive.setTextColor(context.getResources().getColor(R.color.white));
    }
}
