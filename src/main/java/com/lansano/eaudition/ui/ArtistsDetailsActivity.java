/*
 * Shows one audition to an artist, identified by the "id" intent extra, and lets the artist follow
 * the auditioner's links, bookmark the audition and start a video upload. onCreate binds the
 * views, builds a five-page tab pager, prepares the upload bottom sheet and makes a one-time video
 * fetch. Each onResume then re-posts two requests, getArtistAuditionData and
 * getArtistValidateData, whose responses fill the fields that onClick reads later: the link URLs,
 * BookMark, the upload label, and the isAllowed, isRedirect and AllowedMsg gate. Every request
 * goes through the application's shared Volley queue with the same retry policy and uses the
 * single pDialog through showpDialog and hidepDialog.
 */
package com.lansano.eaudition.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.appevents.AppEventsLogger;
import com.lansano.eaudition.ConnectionDetector;
import com.lansano.eaudition.Fragment.ArtistAuditionDescriptionFragment;
import com.lansano.eaudition.Fragment.ArtistCompanyDetailsFragment;
import com.lansano.eaudition.Fragment.ArtistDetailsFragment;
import com.lansano.eaudition.Fragment.ArtistReferenceScriptFragment;
import com.lansano.eaudition.Fragment.ArtistReferenceVideoFragment;
import com.lansano.eaudition.Fragment.ArtistTnCRuleFragment;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.ViewPagerAdapter;
import com.lansano.eaudition.customView.TextViewMedium;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.marshmallowpermissions.FragmentActivityManagePermission;
import com.lansano.eaudition.marshmallowpermissions.PermissionResult;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the permission-helper activity so the camera option can call askCompactPermissions and
 * receive the outcome through a PermissionResult callback, and it acts as the click listener for
 * its own views and for the bottom-sheet buttons.
 */
public class ArtistsDetailsActivity extends FragmentActivityManagePermission implements View.OnClickListener {
    /**
     * Audition id taken from the launching intent and sent by every request that names an
     * audition. Because it is static, a second instance of this activity overwrites the value for
     * the first one.
     */
    public static String id;
    /**
     * These statics start empty and are filled only when a getauditioner response has status
     * "true"; until then the header texts stay as the layout defines them.
     */
    public static String Auditioner_name = "";
    public static String Auditioner_id = "";
    public static String Auditioner_categories = "";
    public static String CityName = "";
    ImageView upPhoto;
    TextView txtUpload, txtName, txtDetails, txtOtherDetails, txtPlace;
    ImageView smallImage;
    BottomSheetDialog dialog;
    LinearLayout ll_upload_Video,ll_details,ll_back,ll_bookmark;
    ImageView imgInstagram, imgFaceBook, imgTwitter, imgLinkedin, imgGoogle_plus, imgWebSite,img_BookMark;
    /**
     * Link fields stay empty until the audition response arrives, and an empty value hides the
     * matching icon. Logo begins as the avatar base path and is replaced by the response's "logo"
     * value.
     */
    String Auditioner_website = "", VideoUrl = "", Auditioner_twitter_page_url = "", Auditioner_facebook_page_url = "", Auditioner_linkedin_page_url = "", Auditioner_google_page_url = "", Instagram_url = "",Logo = "http://media.example/public/avatars/artist/";
    /**
     * BookMark holds the server's "0" or "1". While it is still empty, before any response, a tap
     * on the bookmark row matches neither branch and does nothing.
     */
    String BookMark ="",photo="";
    private ProgressDialog pDialog;
    ArtistAuditionDescriptionFragment artistAuditionDescriptionFragment;
    ArtistDetailsFragment artistDetailsFragment;
    ArtistReferenceScriptFragment artistReferenceScriptFragment;
    ArtistReferenceVideoFragment artistReferenceVideoFragment;
    ArtistTnCRuleFragment artistTNCRuleFragment;
    ArtistCompanyDetailsFragment artistCompanyDetails;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 1;
    private ConnectionDetector connectionDetector;
    /**
     * Compared with "1" in the audition response; a match sends the user to MainActivity and
     * closes this screen.
     */
    String expired;
    /**
     * encodedFile receives the Base64 text of a chosen video, and fileType is sent with it as the
     * "type" parameter.
     */
    String encodedFile = "", fileType = "mp4";
    private boolean isVideoUpload = false;
    private boolean isInternetPresent = false;
    /**
     * Stays false until check_fields reports status2 "true". A tap on upload before that response
     * arrives opens the popup with whatever AllowedMsg holds at that moment, possibly empty.
     */
    private boolean isAllowed = false;
    /**
     * Set to true only when check_fields reports status1 "false"; it makes the popup's OK button
     * open the profile dashboard.
     */
    private boolean isRedirect = false;
    /**
     * One reference is shared by both popup builders, and each call replaces it with a new Dialog.
     */
    private Dialog popupDialog;
    TextView btn_cancel, btn_gallery, btn_camera;
    String AllowedMsg="";
    TextViewMedium txt_Subscribe;
    Boolean isBack;

    /**
     * Binds views and listeners, builds the pager and the bottom sheet, then issues the one-time
     * video request. Audition data is not loaded here, because onResume, which follows, does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the getInstance calls below and in the request parameter builders, which
        // read the subscribe flag and the user id.
        PrefrenceServices.init(this);
        // A non-cancelable progress dialog cannot be dismissed by the user while a request is
        // pending; only hidepDialog closes it.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        setContentView(R.layout.activity_artists_details);

        upPhoto = (ImageView) findViewById(R.id.upPhoto);
        txtUpload = (TextView) findViewById(R.id.txtUpload);
        ll_upload_Video=(LinearLayout)findViewById(R.id.ll_upload_Video);
        ll_details=(LinearLayout)findViewById(R.id.ll_details);
        txtName = (TextView) findViewById(R.id.txtName);
        txtDetails = (TextView) findViewById(R.id.txtDetails);
        txtOtherDetails = (TextView) findViewById(R.id.txtOtherDetails);
        txtPlace = (TextView) findViewById(R.id.txtPlace);

        imgInstagram = (ImageView) findViewById(R.id.imgInstagram);
        imgFaceBook = (ImageView) findViewById(R.id.imgFaceBook);
        imgTwitter = (ImageView) findViewById(R.id.imgTwitter);
        imgLinkedin = (ImageView) findViewById(R.id.imgLinkedin);
        imgGoogle_plus = (ImageView) findViewById(R.id.imgGoogle_plus);
        imgWebSite = (ImageView) findViewById(R.id.imgWebSite);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        smallImage = (ImageView) findViewById(R.id.smallImage);
        ll_bookmark=(LinearLayout)findViewById(R.id.ll_bookmark);
        img_BookMark=(ImageView)findViewById(R.id.img_BookMark);
        txt_Subscribe=(TextViewMedium)findViewById(R.id.txt_Subscribe);
        // onResume runs after this and sets the visibility of ll_upload_Video again, hiding it
        // while Subscribe shows or without a connection.
        if (PrefrenceServices.getInstance().getIsSubscribe().equalsIgnoreCase("0")){
            // A subscribe flag of "0" shows the Subscribe prompt in place of the upload row; any
            // other value shows the upload row instead.
            txt_Subscribe.setVisibility(View.VISIBLE);
            ll_upload_Video.setVisibility(View.GONE);
        }else {
            txt_Subscribe.setVisibility(View.GONE);
            ll_upload_Video.setVisibility(View.VISIBLE);
        }
        // Read here so the id is set before onResume posts the requests that use it. A missing
        // extra leaves it null.
        id = getIntent().getStringExtra("id");
        // Only an initial value; the audition response replaces it with its "logo" field before
        // any image is loaded.
        photo=getIntent().getStringExtra("photo");

        ll_upload_Video.setOnClickListener(this);
        imgInstagram.setOnClickListener(this);
        imgFaceBook.setOnClickListener(this);
        imgTwitter.setOnClickListener(this);
        imgLinkedin.setOnClickListener(this);
        imgGoogle_plus.setOnClickListener(this);
        imgWebSite.setOnClickListener(this);
        ll_details.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        ll_bookmark.setOnClickListener(this);
        txtOtherDetails.setOnClickListener(this);
        txt_Subscribe.setOnClickListener(this);

        // A limit of 7 on each side exceeds the five or six pages this screen uses, so every
        // fragment page stays alive while the user swipes.
        viewPager.setOffscreenPageLimit(7);
        // Tabs are built from the adapter's page titles once setupViewPager sets the adapter,
        // which is why the font and margin passes run only after that call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }


            @Override
            public void onPageScrollStateChanged(int state) {


            }

            @Override
            public void onPageSelected(int position) {
                // Jumps to the selected page with no scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });

        // The order matters: changeTabsFont and the margin loop below walk tab views that exist
        // only after the adapter is set.
        setupViewPager(viewPager);
        changeTabsFont();
        init_modal_bottomsheet();
        // The tab strip is child 0 of the TabLayout, and each of its children is one tab view.
        // Setting 10-pixel side margins on every tab leaves a 20-pixel gap between neighbours, so
        // five tabs span 100 extra pixels in total.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
            ViewGroup.MarginLayoutParams p =
                    (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            p.setMargins(10, 0, 10, 0);
            tabView.requestLayout();

        }
        // Requested once per creation, unlike the audition and validation data, which are reloaded
        // on every resume.
        getVideoCatData();
        // Records a named app event through the analytics SDK's logger each time this screen is
        // created.
        AppEventsLogger.newLogger(this).logEvent("LiveEAuditionDetails");
    }

    /**
     * Walks strip, then tab, then tab children, and gives every TextView found the asset font. It
     * creates a Typeface for each label. Only tabs existing at call time are reached; the six-page
     * adapter built in onClick does not pass through here.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getBaseContext().getAssets(), "roboto-regular.ttf"));
                }
            }
        }

    }

    /**
     * Creates the five fragments and keeps them in fields so the six-page adapter in onClick can
     * reuse the same instances. The "\n" in each title splits the tab label over two lines.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        artistDetailsFragment=new ArtistDetailsFragment();
        artistAuditionDescriptionFragment = new ArtistAuditionDescriptionFragment();
        artistReferenceScriptFragment = new ArtistReferenceScriptFragment();
        artistReferenceVideoFragment = new ArtistReferenceVideoFragment();
        artistTNCRuleFragment = new ArtistTnCRuleFragment();

        adapter.addFragment(artistDetailsFragment, "Artist's Details/\nRequirements");
        adapter.addFragment(artistAuditionDescriptionFragment, "Audition \nDescription");

        adapter.addFragment(artistReferenceScriptFragment, "Reference \nScript");
        adapter.addFragment(artistReferenceVideoFragment, "Reference \nImage/Video");
        adapter.addFragment(artistTNCRuleFragment, "T&C /\nRule");
        viewPager.setAdapter(adapter);

    }

    /**
     * One dispatcher serves the screen's views and the three bottom-sheet buttons that
     * init_modal_bottomsheet registers with this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_upload_Video:
                // The server check gates the upload. When it passes, the sheet opens only while
                // the label reads "Upload Video", which getArtistAuditionData sets when
                // "submission" is "0". Once the label reads "eAudition Submitted", taps do
                // nothing.
                if (isAllowed){
                    if (txtUpload.getText().toString().equalsIgnoreCase("Upload Video")){
                        dialog.show();
                    }
                }else {
                    showPopupAllowd();
                }
                break;
            case R.id.imgInstagram:
                // instagram() already falls back to a plain view intent; this catch covers the
                // case where that fallback also finds no app, for example with an empty URL.
                try
                {
                    instagram();
                } catch (ActivityNotFoundException ex)
                {
                    Toast.makeText(getApplicationContext(), "This is not a valid link", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgFaceBook:
                // facebook() handles a missing app itself, so no catch is placed here.
                facebook();
                break;
            case R.id.imgTwitter:
                try {
                    // Opens the stored URL directly; if no installed app handles it, the user gets
                    // a toast.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Auditioner_twitter_page_url));
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "This is not a valid link", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgLinkedin:
                openLinkedInPage();
                break;
            case R.id.imgGoogle_plus:
                try
                {
                    // The fixed string becomes the app extra, or on fallback part of the web URL
                    // built in openGPlus.
                    openGPlus("YOUR_GOOGLE_PLUS_ID");
                }
                catch (ActivityNotFoundException ex)
                {
                    Toast.makeText(getApplicationContext(), "This is not a valid link", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.imgWebSite:
                String urls;
                if (Auditioner_website.toLowerCase().contains("http"))
                {
                    urls = Auditioner_website;
                }
                else
                {
                    urls = "http://" + Auditioner_website;
                }
                Intent intentwebsite = new Intent(Intent.ACTION_VIEW);
                intentwebsite.setData(Uri.parse(urls));
                startActivity(intentwebsite);
                break;
            case R.id.ll_back:
                // When the launcher passed "indexing" as true, MainActivity is started before this
                // screen closes; otherwise the screen just finishes and returns to the previous
                // one.
                boolean isBack=getIntent().getBooleanExtra("indexing",false);
                if (isBack){
                    startActivity(new Intent(this,MainActivity.class)); finish();
                }else{
                    finish();
                }

                break;
            case R.id.btn_cancel:
                // hide keeps the sheet built in onCreate, so the next upload tap can show the same
                // instance again.
                dialog.hide();

                break;
            case R.id.btn_gallery:

                dialog.hide();

                // Both options open UploadVideoActivity, and the "From" extra tells it the source:
                // "FromProfile" here and "FromCamera" below.
                startActivity(new Intent(getApplicationContext(), UploadVideoActivity.class).putExtra("From","FromProfile"));
                break;
            case R.id.btn_camera:
                // Camera and both storage permissions are requested together. If any is denied,
                // the empty callback leaves the sheet open and nothing starts.
                askCompactPermissions(new String[]{"android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionResult() {
                    @Override
                    public void permissionGranted() {

                        dialog.hide();

                        startActivity(new Intent(getApplicationContext(), UploadVideoActivity.class).putExtra("From","FromCamera"));
                    }

                    @Override
                    public void permissionDenied() {

                    }
                });
                break;

            case R.id.ll_bookmark:
                // Each request flips BookMark only when the server reports success, so the next
                // tap performs the opposite request. Any value other than "0" or "1" is ignored.
                if (BookMark.equalsIgnoreCase("1")){
                    RemoveBookmark();
                }else if (BookMark.equalsIgnoreCase("0")){
                    addToBookmark();
                }

                break;
            case R.id.txt_Subscribe:
                showPopup();
                break;

            case R.id.ll_details:
            case R.id.txtOtherDetails:
                // Rebuilds the pager with six pages: the five existing fragment instances plus a
                // new company fragment on every tap. The fourth page title here reads "Reference
                // \nVideo", unlike the first setup.
                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                artistCompanyDetails = new ArtistCompanyDetailsFragment();

                adapter.addFragment(artistDetailsFragment, "Artist's Details/\nRequirements");
                adapter.addFragment(artistAuditionDescriptionFragment, "Audition \nDescription");
                adapter.addFragment(artistReferenceScriptFragment, "Reference \nScript");
                adapter.addFragment(artistReferenceVideoFragment, "Reference \nVideo");
                adapter.addFragment(artistTNCRuleFragment, "T&C /\nRule");
                adapter.addFragment(artistCompanyDetails, "Production \nHouse");

                viewPager.setAdapter(adapter);
                // The new adapter creates fresh tab views, so the 10-pixel margins must be applied
                // again.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    View tabView = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                    ViewGroup.MarginLayoutParams p =
                            (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    p.setMargins(10, 0, 10, 0);
                    tabView.requestLayout();

                }

                // Index 5 is the sixth tab, the "Production \nHouse" page; it exists only because
                // this adapter holds six pages.
                tabLayout.getTabAt(5).select();
                break;
        }
    }


    /**
     * Built once, from onCreate. The sheet closes on back or on a touch outside, and its three
     * buttons send their clicks to this activity's onClick.
     */
    public void init_modal_bottomsheet() {
        View view = getLayoutInflater().inflate(R.layout.modal_bottomshe_upload_video, null);
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        btn_gallery = (TextView) view.findViewById(R.id.btn_gallery);
        btn_camera = (TextView) view.findViewById(R.id.btn_camera);

        btn_cancel.setOnClickListener(this);
        btn_gallery.setOnClickListener(this);
        btn_camera.setOnClickListener(this);
    }
    /**
     * Both branches build the same view intent for the stored URL, so the package lookup does not
     * change what opens. startActivity in finally runs whichever branch was taken.
     */
    public void openLinkedInPage() {
        Intent linkedInIntent = new Intent(Intent.ACTION_VIEW);
        try {
            this.getPackageManager().getPackageInfo("com.linkedin.android", 0);
            linkedInIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Auditioner_linkedin_page_url));
        } catch (Exception e) {
            linkedInIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Auditioner_linkedin_page_url));
        } finally {
            startActivity(linkedInIntent);
        }
    }

    /**
     * First limits the intent to the network's own app package. If that app is missing,
     * ActivityNotFoundException leads to an unrestricted view intent that any browser can take.
     */
    private void instagram() {

        Uri uri = Uri.parse(Instagram_url);
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

        instagramIntent.setPackage("com.instagram.android");

        try {
            startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Instagram_url)));
        }
    }

    /**
     * Tries an explicit activity in the network's app with the id as an extra. If that activity is
     * missing, it opens the page URL joined to the id and "/posts"; for a page URL "P/" and id
     * "X", that gives "P/X/posts".
     */
    public void openGPlus(String gplusId) {
        try {
            Intent gplusIntent = new Intent(Intent.ACTION_VIEW);
            gplusIntent.setClassName("com.google.android.apps.plus",
                    "com.google.android.apps.plus.phone.UrlGatewayActivity");
            gplusIntent.putExtra("customAppUri", gplusId);
            startActivity(gplusIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(Auditioner_google_page_url
                            + gplusId + "/posts")));
        }
    }

    private void facebook() {
        Intent facebookIntent;
        try {
            this.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + Auditioner_facebook_page_url));
        } catch (Exception e) {
            facebookIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(Auditioner_facebook_page_url));
        }

        try {
            startActivity(facebookIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Auditioner_facebook_page_url)));
        }
    }

    /**
     * Calls super first, then applies the same "indexing" rule as the back row: start MainActivity
     * when the extra is true, then finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        boolean isBack=getIntent().getBooleanExtra("indexing",false);
        if (isBack){
            startActivity(new Intent(this,MainActivity.class)); finish();
        }else{
            finish();
        }
    }

    /**
     * Reloads audition and validation data every time the screen returns to the front, for example
     * after the upload or subscription screens. Both requests share pDialog, so whichever response
     * arrives first dismisses it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getArtistAuditionData();
        getArtistValidateData();
        connectionDetector = new ConnectionDetector(ArtistsDetailsActivity.this);
        // The connection check runs at once, before either response arrives. A later error
        // callback can still hide the upload row.
        isInternetPresent = connectionDetector.isConnectingToInternet();

        if(isInternetPresent){
            // With a connection, the upload row mirrors the Subscribe prompt: hidden while the
            // prompt shows, visible otherwise.
            ll_upload_Video.setVisibility(txt_Subscribe.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }else{
            ll_upload_Video.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the audition id and user id. On status "true" it copies the fields into this class,
     * sets the upload label from "submission", and closes the screen if "expired" is "1". It then
     * fills the header, loads the logo, hides empty link icons and sets the bookmark icon.
     */
    private void getArtistAuditionData() {
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/getauditioner",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A missing key makes getString throw JSONException, which skips
                            // everything after it in this try. The dialog is still dismissed after
                            // the catch.
                            JSONObject jObj = new JSONObject(response);

                            if (jObj.getString("status").equals("true")) {
                                JSONObject myValue = jObj.getJSONObject("data");

                                Auditioner_id = myValue.getString("auditioner_id");
                                Auditioner_name = myValue.getString("auditioner_name");
                                Auditioner_categories = myValue.getString("auditioner_categories");
                                Auditioner_website = myValue.getString("auditioner_website");
                                Auditioner_twitter_page_url = myValue.getString("auditioner_twitter_page_url");
                                Auditioner_facebook_page_url = myValue.getString("auditioner_facebook_page_url");
                                Auditioner_linkedin_page_url = myValue.getString("auditioner_linkedin_page_url");
                                Auditioner_google_page_url = myValue.getString("auditioner_google_page_url");
                                Instagram_url = myValue.getString("instagram_url");
                                CityName = myValue.getString("city_name");
                                BookMark=myValue.getString("bookmarked");
                                photo=myValue.getString("logo");
                                expired=myValue.getString("expired");
                                // "0" means nothing has been submitted yet: the upload icon shows,
                                // and the label text is the exact string that onClick compares
                                // against.
                                if (myValue.getString("submission").equalsIgnoreCase("0")){
                                    upPhoto.setVisibility(View.VISIBLE);
                                    txtUpload = (TextView) findViewById(R.id.txtUpload);
                                    txtUpload.setText("Upload Video");

                                }else {
                                    upPhoto.setVisibility(View.GONE);
                                    txtUpload.setText("eAudition Submitted");
                                }
                                // An expired audition sends the user to MainActivity and closes
                                // this screen; the rest of the handler still runs before the
                                // activity goes away.
                                if (expired.equalsIgnoreCase("1")){
                                    Toast.makeText(ArtistsDetailsActivity.this, "This Audition is expired ", Toast.LENGTH_LONG).show();
                                    startActivity(new Intent(ArtistsDetailsActivity.this,MainActivity.class));
                                    finish();
                                }
                            }

                            if (jObj.getString("status").equals("true")) {
                                txtName.setText(Auditioner_name);
                                txtDetails.setText(Auditioner_categories);
                                txtPlace.setText(CityName);
                                // An empty logo loads the bare avatar path instead. The
                                // placeholder drawable shows while loading and the error drawable
                                // shows if the load fails.
                                Logo=photo;
                                if (Logo.equalsIgnoreCase("")){
                                    Logo="http://media.example/public/avatars/artist/";
                                    Picasso.with(getApplicationContext()).load(Logo)
                                            .placeholder(R.drawable.image_upload_simple)
                                            .error(R.drawable.image_upload_simple)
                                            .into(smallImage);
                                }else{
                                    Picasso.with(getApplicationContext()).load(photo)
                                            .placeholder(R.drawable.image_upload_simple)
                                            .error(R.drawable.image_upload_simple)
                                            .into(smallImage);
                                }

                                // Icons are only ever hidden here and never made visible again by
                                // this class, so an icon hidden on one resume stays hidden on
                                // later ones.
                                if (Instagram_url.equalsIgnoreCase("")){
                                    imgInstagram.setVisibility(View.GONE);
                                }

                                if (Auditioner_google_page_url.equalsIgnoreCase("")){
                                    imgGoogle_plus.setVisibility(View.GONE);
                                }

                                if (Auditioner_linkedin_page_url.equalsIgnoreCase("")){
                                    imgLinkedin.setVisibility(View.GONE);
                                }

                                if (Auditioner_facebook_page_url.equalsIgnoreCase("")){
                                    imgFaceBook.setVisibility(View.GONE);
                                }

                                if (Auditioner_twitter_page_url.equalsIgnoreCase("")){
                                    imgTwitter.setVisibility(View.GONE);
                                }
                                if (Auditioner_website.equalsIgnoreCase("")){
                                    imgWebSite.setVisibility(View.GONE);
                                }
                                // Values other than "0" or "1" leave the icon as it was.
                                if (BookMark.equalsIgnoreCase("0")){
                                    img_BookMark.setImageResource(R.drawable.bookmark_unselected);
                                }else if (BookMark.equalsIgnoreCase("1")){
                                    img_BookMark.setImageResource(R.drawable.bookmark_selected);
                                }
                            }

                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }
                        // Placed after the try/catch so the dialog closes both when parsing
                        // succeeds and when it fails.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidepDialog();
                String errorMessage = error.toString();

                if (error instanceof NetworkError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                    ll_upload_Video.setVisibility(View.GONE);
                } else if (error instanceof ServerError) {
                    errorMessage = "The server could not be found. Please try again after some time!!";
                    ll_upload_Video.setVisibility(View.GONE);
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "AuthFailureError...Please try again after some time!!";
                    ll_upload_Video.setVisibility(View.GONE);
                } else if (error instanceof ParseError) {
                    errorMessage = "Parsing error! Please try again after some time!!";
                    ll_upload_Video.setVisibility(View.GONE);
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                    ll_upload_Video.setVisibility(View.GONE);
                }
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The audition is sent as "id" and the user as "artist"; check_fields uses
                // different key names for the same two values.
                params.put("id", id);
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        // Uses a 30000 ms first timeout with Volley's default of one retry and a backoff
        // multiplier of 1. The retry therefore waits 30000 + 30000 × 1 = 60000 ms, so a silent
        // server can hold the dialog for about 90 seconds.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // Requests go into the application-wide queue, so they are not tied to this activity's
        // lifetime.
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(strReq);

    }


    /**
     * Posts the audition and artist ids to check_fields, and the upload gate and popup depend on
     * the result. status2 "true" allows the upload. status2 "false" blocks it with a message.
     * status1 "false" blocks it and sends the popup's OK button to the profile dashboard. Any
     * other value leaves the flags unchanged.
     */
    private void getArtistValidateData() {
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/check_fields",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("response", response);

                        try {
                            JSONObject jObj = new JSONObject(response);

                            // Each status is read in its own try block, so a missing status2 does
                            // not stop status1 from being checked.
                            try {
                                if (jObj.getString("status2").equals("true")) {
                                    isAllowed = true;
                                    isRedirect=false;

                                } else if (jObj.getString("status2").equals("false")) {
                                    // The message is read before the flags. If "msg" is missing,
                                    // getString throws first, and isAllowed and isRedirect keep
                                    // their previous values.
                                    AllowedMsg = jObj.getString("msg");
                                    isAllowed = false;
                                    isRedirect=false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // status1 is checked after status2: "false" replaces the status2
                            // result. If status1 is missing, this block throws and the flags from
                            // status2 stay as they were.
                            try {
                                if (jObj.getString("status1").equals("true")) {
                                    isRedirect = false;
                                } else if (jObj.getString("status1").equals("false")) {
                                    // As above, a missing "msg" throws before either flag changes.
                                    AllowedMsg = jObj.getString("msg");
                                    isRedirect = true;
                                    isAllowed = false;

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after both inner blocks and the outer catch, so the dialog closes
                        // even when the response is not JSON.
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidepDialog();
                String errorMessage = error.toString();

                if (error instanceof NetworkError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                    ll_upload_Video.setVisibility(View.GONE);
                } else if (error instanceof ServerError) {
                    errorMessage = "The server could not be found. Please try again after some time!!";
                    ll_upload_Video.setVisibility(View.GONE);
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "AuthFailureError...Please try again after some time!!";
                    ll_upload_Video.setVisibility(View.GONE);
                } else if (error instanceof ParseError) {
                    errorMessage = "Parsing error! Please try again after some time!!";
                    ll_upload_Video.setVisibility(View.GONE);
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                    ll_upload_Video.setVisibility(View.GONE);
                }
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("audition_id", id);
                params.put("artist_id", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };

        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(strReq);

    }

    /**
     * The isShowing guard stops overlapping requests from showing the dialog again. The custom
     * layout is set after show so it replaces the default progress view built when the dialog is
     * first shown, and the transparent window background leaves only that layout visible.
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
     * The isShowing guard means that after the first call, further calls from other callbacks have
     * no effect.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Posts artist and audition ids to addbookmark. On status "true" it marks the audition
     * bookmarked and fills the icon. In every parsed case it shows the server's "msg"; when
     * parsing fails, it shows the exception text instead.
     */
    private void addToBookmark(){
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/addbookmark",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        String msg = null;
                        try {
                            JSONObject jObj = new JSONObject(response);

                            if (jObj.getString("status").equalsIgnoreCase("true")) {
                                BookMark="1";
                                img_BookMark.setImageResource(R.drawable.bookmark_selected);

                            }
                            // The dialog is dismissed before "msg" is read, so a missing "msg"
                            // still leaves it closed; the catch dismisses it as well.
                            hidepDialog();
                            msg = jObj.getString("msg");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg = e.toString();
                            hidepDialog();
                        }
                        Toast.makeText(getApplicationContext(),
                                msg, Toast.LENGTH_LONG)
                                .show();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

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
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                Toast.makeText(getApplicationContext(),
                        errorMessage, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                params.put("audition", id);
                return params;
            }

        };
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(strReq);
    }

    /**
     * Mirror of addToBookmark against deletebookmark: on success, BookMark becomes "0" and the
     * empty icon is shown.
     */
    private void RemoveBookmark(){
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/deletebookmark",
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("RemoveBookmark",response);
                        String msg=null;
                        try {
                            JSONObject jObj = new JSONObject(response);

                            if (jObj.getString("status").equalsIgnoreCase("true")) {
                                BookMark="0";
                                img_BookMark.setImageResource(R.drawable.bookmark_unselected);

                            }

                            hidepDialog();
                            msg=jObj.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg=e.toString();
                            hidepDialog();
                        }
                        Toast.makeText(getApplicationContext(),
                                msg, Toast.LENGTH_LONG)
                                .show();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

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
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                Toast.makeText(getApplicationContext(),
                        errorMessage, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                // Reads the same static id as the other requests, qualified with the class name.
                params.put("audition", ArtistsDetailsActivity.id);
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                Log.e("Params",params.toString());

                return params;
            }

        };
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(strReq);
    }

    /**
     * Acts only on request code 1 with RESULT_OK, hands the chosen video's path to
     * onVideoSelected, and ignores every other result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            if (resultCode == RESULT_OK) {
                // Get the url from data
                Uri selectedVideoUri = data.getData();
                // Get the path from the Uri
                String path = selectedVideoUri.getPath();
                // getPath returns only the path part of the Uri, and onVideoSelected opens that
                // string as a file.
                Log.e("Filepath", path);
                onVideoSelected(path);
                showpDialog();
            }
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks, Base64-encodes it and posts it. An
     * IOException partway through encodes only the bytes read so far. FileNotFoundException means
     * no request is sent.
     */
    private void onVideoSelected(String videoPath) {
        Log.e("Filepath2", videoPath);

        try {
            InputStream is = new FileInputStream(videoPath);
            Log.e("inputStreamFile", String.valueOf(is));
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteBuff = new ByteArrayOutputStream();

            try {
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    byteBuff.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Base64 turns every 3 bytes into 4 characters, and the DEFAULT flag adds line breaks,
            // so a 3 MB video becomes more than 4 MB of text held in a field and sent as one form
            // value.
            encodedFile = Base64.encodeToString(byteBuff.toByteArray(), Base64.DEFAULT);
            Log.e("EncodeFile", encodedFile);

            hidepDialog();
            UpdateVideoData(encodedFile);

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            Log.e("FileNotFound", String.valueOf(ex));
        }
    }

    /**
     * Posts the user id, the encoded video as "vid" and fileType as "type", then shows the
     * server's "msg" whatever the status. The parameter is final so the anonymous request class
     * can capture it.
     */
    private void UpdateVideoData(final String encodedVideo) {
        showpDialog();
        Log.e("UpdateVideo", "https://api.example/public/index.php/api/updatevideo");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/updatevideo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("UpdateVideo", response);

                        try {
                            JSONObject jObj = new JSONObject(response);

                            if (jObj.getString("status").equals("true")) {

                                Toast.makeText(getApplicationContext(),
                                        jObj.getString("msg"), Toast.LENGTH_SHORT)
                                        .show();


                            } else {
                                Toast.makeText(getApplicationContext(),
                                        jObj.getString("msg"), Toast.LENGTH_SHORT)
                                        .show();

                            }

                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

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
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                params.put("vid", encodedVideo);
                params.put("type", fileType);
                Log.e("UpdateVideo", params.toString());
                return params;
            }

        };

        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(strReq);
    }

    /**
     * Posts only the user id and, on status "true", stores data.vid1 in VideoUrl. A missing "data"
     * or "vid1" key leaves VideoUrl as it was.
     */
    private void getVideoCatData() {
        showpDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://api.example/public/index.php/api/getvideo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Getvideo", response);

                        try {
                            JSONObject jObj = new JSONObject(response);

                            if (jObj.getString("status").equals("true")) {
                                JSONObject data = jObj.getJSONObject("data");

                                VideoUrl = data.getString("vid1");
                                Log.e("VideoUrl", VideoUrl);

                            }

                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                        }
                        hidepDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                hidepDialog();
                String errorMessage = error.toString();

                if (error instanceof NetworkError) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "AuthFailureError...Please try again after some time!!";
                } else if (error instanceof ParseError) {
                    errorMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                Toast.makeText(ArtistsDetailsActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                Log.e("params", params.toString());
                return params;
            }

        };
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = eAuditionApplication.requestQueue(ArtistsDetailsActivity.this);
        requestQueue.add(strReq);
    }
    /**
     * Builds a new subscribe dialog on every call. OK dismisses it and opens
     * NewSubscriptionActivity, and the img_edit icon only dismisses it.
     */
    public void showPopup() {
        popupDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup_layout = inflater.inflate(R.layout.popup_subscribe,null);

        TextView txt_ok = ( TextView) popup_layout.findViewById(R.id.txt_ok);
        ImageView img_Cancel=(ImageView)popup_layout.findViewById(R.id.img_edit);
        popupDialog.setCanceledOnTouchOutside(true);
        // The window feature must be requested before setContentView, which Android requires of
        // requestWindowFeature.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout popup_bundle = (RelativeLayout) popup_layout
                .findViewById(R.id.popup_bundle);
        // Wrap-content size with zero margins replaces whatever layout params the root view had
        // after inflation with a null parent.
        LinearLayout.LayoutParams params_bundle = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params_bundle.setMargins(0, 0, 0, 0);
        popup_bundle.setLayoutParams(params_bundle);
        popupDialog.setContentView(popup_layout);
        popupDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(lp);
        // The transparent background stops the dialog window's default frame from drawing behind
        // the inflated layout.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.show();
        txt_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
                startActivity(new Intent(getApplicationContext(), NewSubscriptionActivity.class));

            }
        });
        img_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
            }
        });
    }
    /**
     * Same dialog setup as showPopup, with the server's AllowedMsg as the heading. OK dismisses
     * the dialog and opens MyDashBoardProfileActivity only when isRedirect is true, that is, when
     * status1 was "false".
     */
    public void showPopupAllowd() {
        popupDialog = new Dialog(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup_layout = inflater.inflate(R.layout.popup_allow,null);

        TextView txt_ok = ( TextView) popup_layout.findViewById(R.id.txt_ok);
        TextView txtHeading=(TextView)popup_layout.findViewById(R.id.txt_popupHeading);
        popupDialog.setCanceledOnTouchOutside(true);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout popup_bundle = (RelativeLayout) popup_layout
                .findViewById(R.id.popup_bundle);
        LinearLayout.LayoutParams params_bundle = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params_bundle.setMargins(0, 0, 0, 0);
        popup_bundle.setLayoutParams(params_bundle);
        popupDialog.setContentView(popup_layout);
        popupDialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(lp);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.show();
        // The views were inflated before show, so the heading can be set after the dialog is
        // already on screen.
        txtHeading.setText(AllowedMsg);
        txt_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
                if (isRedirect){
                    startActivity( new Intent(getApplicationContext(), MyDashBoardProfileActivity.class));
                }

            }
        });

    }
}
