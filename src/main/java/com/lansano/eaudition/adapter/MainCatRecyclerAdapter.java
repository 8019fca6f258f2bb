/*
 * Binds category tiles in a RecyclerView from string maps. Each holder finds its picture and name
 * views once when it is created, and each bind sets the name from "catName" and loads "image" into
 * the picture with Glide.
 */
package com.lansano.eaudition.adapter;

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
 * The competition categories of the home screen: each tile shows "image" and "catName".
 */
public class MainCatRecyclerAdapter extends RecyclerView.Adapter<MainCatRecyclerAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes appear after the adapter is
     * notified.
     */
    private final ArrayList<HashMap<String, String>> mItems;

    public MainCatRecyclerAdapter(Context context, ArrayList<HashMap<String, String>> mItems) {
        this.context = context;
        this.mItems = mItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_main_cat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        HashMap<String, String> item = mItems.get(position);
        holder.txtName.setText(item.get("catName"));
        // Glide cancels a load still running for a reused view before starting the new one, so a
        // recycled tile does not end up with the previous category's picture.
        Glide.with(context).load(item.get("image")).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Caches the looked-up views so binding does no findViewById.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView txtName;

        MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            txtName = itemView.findViewById(R.id.txtName);
        }
    }
}
