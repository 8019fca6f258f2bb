/*
 * Feeds a PagerAdapter-driven pager with zoomable image pages, one page per map in the given list.
 * instantiateItem inflates the gallery layout, loads that entry's "image" value into the
 * ZoomageView through Glide with the placeholder shown while loading and on error, attaches the
 * page to the container and returns the page view itself as its key. isViewFromObject matches
 * pages by that identity, and destroyItem removes the same view when the pager drops it.
 */
package com.lansano.eaudition;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jsibbold.zoomage.ZoomageView;

import java.util.HashMap;
import java.util.List;

/**
 * A Subclass for Gallery Adapter
 */
public class GalleryPagerAdapter extends PagerAdapter {
    /**
     * Kept by reference, so getCount follows the list's current size; a null list makes getCount
     * throw.
     */
    private List<HashMap<String, String>> photoList = null;
    private Context mContext;
    private LayoutInflater inflater;

    @SuppressWarnings("all")
    public GalleryPagerAdapter(Context context, List<HashMap<String, String>> list) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        photoList = list;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly below.
        View itemView = inflater.inflate(R.layout.layout_gallery, container, false);

        ZoomageView imageview = (ZoomageView) itemView.findViewById(R.id.sliderImageView);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder);

        Glide.with(mContext).setDefaultRequestOptions(requestOptions)
                .load(photoList.get(position).get("image"))
                .into(imageview);

        container.addView(itemView);


        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of layout_gallery to be a RelativeLayout; any other root type
        // throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
