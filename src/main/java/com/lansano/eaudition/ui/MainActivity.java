/*
 * Home screen shown only to a logged-in user: onCreate checks the stored login status first, and
 * otherwise hands over to SignUpActivity and ends. For a logged-in user it builds a four-page tab
 * pager, routes clicks from a fixed list of header and side-menu views to onClick, and loads the
 * horizontal Artists row with one POST. onClick closes the drawer, then starts a screen for the
 * tapped view: either the dashboard with an isFromSlider extra or a web page through openPage.
 * onResume reloads the header picture from the stored image each time the screen returns.
 */
package com.lansano.eaudition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.Fragment.MainShareFragment;
import com.lansano.eaudition.Fragment.MainWatchFragment;
import com.lansano.eaudition.Fragment.MaineCompetitionFragment;
import com.lansano.eaudition.Fragment.WatchTikTokFragment;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.MainGalleryRecyclerAdapter;
import com.lansano.eaudition.adapter.ViewPagerAdapter;
import com.lansano.eaudition.eAuditionApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The launcher and home screen: the profile picture, the ways into Live eAuditions, Watch & Rate
 * and the Artist Gallery, the artists, and the home tabs. The side menu opens the dashboard's tabs
 * and the app's pages.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The profile picture in the header. The dashboard sets it after a new crop.
     */
    public static ImageView smallImage;
    /**
     * Set only after the login check passes; onClick relies on it, and it is never assigned when
     * onCreate leaves early.
     */
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return is needed because finish() does not stop onCreate: without it the layout
        // would be inflated and the artist request sent for a user who is being sent to sign-up.
        if (!PrefrenceServices.getInstance().getLoginStatus()) {
            startActivity(new Intent(this, SignUpActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        smallImage = findViewById(R.id.smallImage);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        // Four pages, added in the order Watch & Rate, eCompetition, TikTok, Follow Us;
        // setupWithViewPager then makes one tab per page of the pager.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(MainWatchFragment.newInstance(), "Watch & Rate");
        adapter.addFragment(MaineCompetitionFragment.newInstance(), "eCompetition");
        adapter.addFragment(WatchTikTokFragment.newInstance(), "TikTok");
        adapter.addFragment(MainShareFragment.newInstance(), "Follow Us");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Each id here must exist in activity_main, since findViewById would return null and
        // setOnClickListener would throw; every id also has its own case in onClick.
        int[] clickable = {R.id.txtMenu, R.id.smallImage, R.id.txtLiveAuditions, R.id.txtWatchRate, R.id.txtArtistGallery,
                R.id.nav_my_profile, R.id.nav_requests, R.id.nav_submissions, R.id.nav_bookmarked, R.id.nav_promotions,
                R.id.nav_account, R.id.nav_how_it_works, R.id.nav_about, R.id.nav_faq, R.id.nav_auditioners,
                R.id.nav_terms, R.id.nav_privacy, R.id.nav_disclaimer};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        // Runs once per creation, not in onResume, so the Artists row is not refreshed when the
        // user comes back.
        getArtists();
    }

    /**
     * The saved profile picture may have changed on the dashboard.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String image = PrefrenceServices.getInstance().getImage();
        // An empty value or "1" loads nothing, so the header keeps whatever picture it already
        // had; any other value is handed to Glide as the picture source.
        if (!image.equals("1") && !image.isEmpty()) {
            Glide.with(this).load(image).into(smallImage);
        }
    }

    @Override
    public void onClick(View v) {
        // The drawer is closed on every click first, so a tap on a menu row hides the menu before
        // the next screen starts; txtMenu closes it and then opens it again.
        drawerLayout.closeDrawers();
        switch (v.getId()) {
            case R.id.txtMenu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.txtLiveAuditions:
                startActivity(new Intent(this, LiveAuditionsListingActivity.class));
                break;
            case R.id.txtArtistGallery:
                startActivity(new Intent(this, ArtistGalleryActivity.class));
                break;
            case R.id.txtWatchRate:
                startActivity(new Intent(this, WatchActivity.class));
                break;
            // The header picture opens the dashboard with no isFromSlider extra, while each
            // side-menu row below sends its own value ("0" to "4" or "yes") for the dashboard to
            // read.
            case R.id.smallImage:
                startActivity(new Intent(this, MyDashBoardProfileActivity.class));
                break;
            case R.id.nav_my_profile:
                startActivity(new Intent(this, MyDashBoardProfileActivity.class).putExtra("isFromSlider", "0"));
                break;
            case R.id.nav_requests:
                startActivity(new Intent(this, MyDashBoardProfileActivity.class).putExtra("isFromSlider", "1"));
                break;
            case R.id.nav_submissions:
                startActivity(new Intent(this, MyDashBoardProfileActivity.class).putExtra("isFromSlider", "2"));
                break;
            case R.id.nav_bookmarked:
                startActivity(new Intent(this, MyDashBoardProfileActivity.class).putExtra("isFromSlider", "3"));
                break;
            case R.id.nav_promotions:
                startActivity(new Intent(this, MyDashBoardProfileActivity.class).putExtra("isFromSlider", "4"));
                break;
            case R.id.nav_account:
                startActivity(new Intent(this, MyDashBoardProfileActivity.class).putExtra("isFromSlider", "yes"));
                break;
            // Information pages share one screen: openPage passes the page address from Constant
            // and the title shown in its header.
            case R.id.nav_how_it_works:
                openPage(Constant.How_It_Work, "How it works");
                break;
            case R.id.nav_about:
                openPage(Constant.About_Mobile, "About us");
                break;
            case R.id.nav_faq:
                openPage(Constant.faq_mobile, "FAQ");
                break;
            case R.id.nav_auditioners:
                openPage(Constant.reg_auditioner, "Registered auditioners");
                break;
            case R.id.nav_terms:
                openPage(Constant.Terms_mob, "Terms of use");
                break;
            case R.id.nav_privacy:
                openPage(Constant.Privacy_mob, "Privacy policy");
                break;
            case R.id.nav_disclaimer:
                openPage(Constant.Disclaimer, "Disclaimer");
                break;
            default:
                break;
        }
    }

    /**
     * The "Artists" row: page 1 of the artist gallery in its default order (sort "0"), as rows for
     * MainGalleryRecyclerAdapter.
     */
    private void getArtists() {
        RecyclerView recyclerArtists = findViewById(R.id.recyclerArtists);
        TextView txtArtistsError = findViewById(R.id.txtArtistsError);
        recyclerArtists.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Rows are added one by one, so if a later row fails to parse, the rows read before it are
        // still shown; e.g. a JSONException on the third row leaves two artists in the row.
        StringRequest request = new StringRequest(Request.Method.POST, Constant.GetArtistList, response -> {
            ArrayList<HashMap<String, String>> artists = new ArrayList<>();
            try {
                JSONObject obj = new JSONObject(response);
                if (obj.getString("status").equals("true")) {
                    JSONArray data = new JSONArray(obj.getString("data"));
                    // Each artist must carry all twelve keys, because getString throws for a
                    // missing key and ends the loop at that row.
                    String[] keys = {"id", "name", "views", "like", "likecount", "ratings", "img", "city", "skills",
                            "artist_type", "artist_typeOne", "Elite"};
                    for (int i = 0; i < data.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        for (String key : keys) {
                            map.put(key, data.getJSONObject(i).getString(key));
                        }
                        artists.add(map);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A status other than "true", an empty data array or a failure on the first row all
            // end here with the not-found text.
            if (artists.isEmpty()) {
                txtArtistsError.setText(R.string.product_not_found);
            } else {
                txtArtistsError.setText("");
                recyclerArtists.setAdapter(new MainGalleryRecyclerAdapter(this, artists));
            }
        }, error -> txtArtistsError.setText("Cannot connect to Internet...Please check your connection!")) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("page", "1");
                params.put("sort", "0");
                params.put("profile", "1");
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        // 30000 ms first timeout, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(this).add(request);
    }

    /**
     * The page address and the title travel as the "url" and "header" extras of
     * HowItWorksActivity.
     */
    private void openPage(String url, String header) {
        startActivity(new Intent(this, HowItWorksActivity.class).putExtra("url", url).putExtra("header", header));
    }
}
