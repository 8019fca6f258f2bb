package com.lansano.eaudition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.Fragment.MainShareFragment;
import com.lansano.eaudition.Fragment.MainWatchFragment;
import com.lansano.eaudition.Fragment.MaineCompetitionFragment;
import com.lansano.eaudition.Fragment.WatchTikTokFragment;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.ViewPagerAdapter;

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
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        smallImage = findViewById(R.id.smallImage);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(MainWatchFragment.newInstance(), "Watch & Rate");
        adapter.addFragment(MaineCompetitionFragment.newInstance(), "eCompetition");
        adapter.addFragment(WatchTikTokFragment.newInstance(), "TikTok");
        adapter.addFragment(MainShareFragment.newInstance(), "Follow Us");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        int[] clickable = {R.id.txtMenu, R.id.smallImage, R.id.txtLiveAuditions, R.id.txtWatchRate, R.id.txtArtistGallery,
                R.id.nav_my_profile, R.id.nav_requests, R.id.nav_submissions, R.id.nav_bookmarked, R.id.nav_promotions,
                R.id.nav_account, R.id.nav_how_it_works, R.id.nav_about, R.id.nav_faq, R.id.nav_auditioners,
                R.id.nav_terms, R.id.nav_privacy, R.id.nav_disclaimer};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * The saved profile picture may have changed on the dashboard.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String image = PrefrenceServices.getInstance().getImage();
        if (!image.equals("1") && !image.isEmpty()) {
            Glide.with(this).load(image).into(smallImage);
        }
    }

    @Override
    public void onClick(View v) {
        drawerLayout.closeDrawers();
        switch (v.getId()) {
            case R.id.txtMenu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.txtWatchRate:
                startActivity(new Intent(this, WatchActivity.class));
                break;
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

    private void openPage(String url, String header) {
        startActivity(new Intent(this, HowItWorksActivity.class).putExtra("url", url).putExtra("header", header));
    }
}
