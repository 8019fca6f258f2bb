/*
 * Binds the rating rows in a RecyclerView. Each holder finds its picture, name and rating views
 * once when it is created, and each bind sets the name and rating text and loads the picture with
 * Glide. The list passed in is kept by reference, so the count and rows follow the caller's list.
 */
package com.lansano.eaudition.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lansano.eaudition.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the ratings popup of a watch video: each rater's picture and name and the rating
 * they gave. Items hold the keys "artist_name", "artist_img" and "rating".
 */
public class WatchRatingAdapter extends RecyclerView.Adapter<WatchRatingAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<HashMap<String, String>> mItems;

    /**
     * Holds the row's three views so a rebind does not look them up again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView txtName, txtRating;

        MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            txtName = view.findViewById(R.id.txtName);
            txtRating = view.findViewById(R.id.txtRating);
        }
    }

    public WatchRatingAdapter(Context context, ArrayList<HashMap<String, String>> mItems, Dialog dialog) {
        this.context = context;
        this.mItems = mItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_watch_rating, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
        // The position indexes the caller's list directly; getItemCount bounds it by that list's
        // size.
        HashMap<String, String> item = mItems.get(position);
        viewHolder.txtName.setText(item.get("artist_name"));
        // The rating is shown exactly as the stored string, with no formatting.
        viewHolder.txtRating.setText(item.get("rating"));
        // A load into a reused holder replaces the previous rater's picture.
        Glide.with(context).load(item.get("artist_img")).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
