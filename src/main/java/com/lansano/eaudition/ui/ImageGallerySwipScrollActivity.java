/*
 * Full-screen viewer that lets the user swipe through a list of images passed in the launch
 * intent. onCreate reads the serialized "ImagesList" of string maps and the start "Position",
 * attaches a GalleryPagerAdapter only when the list has entries, then jumps to that position. A
 * page listener then keeps CurrentPos in step with the visible page.
 */
package com.lansano.eaudition.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.lansano.eaudition.GalleryPagerAdapter;
import com.lansano.eaudition.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageGallerySwipScrollActivity extends AppCompatActivity {

    private ViewPager imagesViewPager;
    private Context context = this;
    private List<HashMap<String, String>> imagesList;
    private int Position=0,CurrentPos=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery_swip_scroll);

        imagesList = new ArrayList<>();

        imagesViewPager = findViewById(R.id.imagesViewPager);

        if (getIntent()!=null){
            // The Serializable extra replaces the empty list created above; Position defaults to 0
            // when absent.
            imagesList = (List<HashMap<String, String>>) getIntent().getSerializableExtra("ImagesList");
            Position= getIntent().getIntExtra("Position",0);

            if(!imagesList.isEmpty()){
                GalleryPagerAdapter galleryPagerAdapter = new GalleryPagerAdapter(this,imagesList);
                imagesViewPager.setAdapter(galleryPagerAdapter);
            }
        }


        // Must follow setAdapter, because ViewPager ignores setCurrentItem while it has no adapter
        // or no pages.
        imagesViewPager.setCurrentItem(Position);

        imagesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times during a single swipe, so CurrentPos and the log
                // update repeatedly; onPageSelected updates them once the new page is chosen.
                CurrentPos=imagesViewPager.getCurrentItem();
                Log.e("imageUrl", CurrentPos+"");
            }

            @Override
            public void onPageSelected(int position) {
                CurrentPos=imagesViewPager.getCurrentItem();
                Log.e("imageUrl", CurrentPos+"");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
