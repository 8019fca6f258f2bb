/*
 * Grid adapter for the artist gallery. Each cell is inflated once and then reused, and shows a
 * map's name, view count, like count and picture. A tap opens the artist's profile with that map's
 * values. The counts get a suffix, so views "12" reads "12 Views".
 */
package com.lansano.eaudition.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lansano.eaudition.R;
import com.lansano.eaudition.ui.GalleryDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The cells of the Artist Gallery grid: the artist's picture, name, views and likes. A tap opens
 * the artist's profile with the row's values, as the home screen's artist rows do.
 */
public class ArtistGalleryListingAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<HashMap<String, String>> mItems;

    public ArtistGalleryListingAdapter(Context context, ArrayList<HashMap<String, String>> mItems) {
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; the row's own "id" goes only into the profile intent.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the grid has no cell to reuse. A reused cell gets every field and its
        // listener set again, so it never keeps an earlier row's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_gallery_grid, parent, false);
        }
        HashMap<String, String> map = getItem(position);
        ((TextView) convertView.findViewById(R.id.txtName)).setText(map.get("name"));
        ((TextView) convertView.findViewById(R.id.txt_Views)).setText(map.get("views") + " Views");
        ((TextView) convertView.findViewById(R.id.txt_LikesCount)).setText(map.get("likecount") + " Likes");
        // The load is tied to the adapter's context, and loading into a reused cell's image
        // replaces that cell's earlier load.
        Glide.with(context).load(map.get("img")).into((ImageView) convertView.findViewById(R.id.image));
        // The profile receives the map's values as strings, and a key the map lacks becomes a null
        // extra. From marks the gallery as the caller.
        convertView.setOnClickListener(view -> context.startActivity(new Intent(context, GalleryDetailsActivity.class)
                .putExtra("id", map.get("id"))
                .putExtra("image", map.get("img"))
                .putExtra("name", map.get("name"))
                .putExtra("ratings", map.get("ratings"))
                .putExtra("views", map.get("views"))
                .putExtra("like", map.get("like"))
                .putExtra("From", "GalleryListing")
                .putExtra("city", map.get("city"))
                .putExtra("artist_type", map.get("artist_type"))
                .putExtra("skills", map.get("skills"))
                .putExtra("Elite", map.get("Elite"))));
        return convertView;
    }
}
