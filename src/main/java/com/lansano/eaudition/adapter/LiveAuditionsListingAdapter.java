/*
 * Fills a grid from a list of string maps, one per audition, keyed by "script_logo", "job_title",
 * "looking_for", "age", "deadline_date", "bookmarked" and "id". getView reuses a recycled cell
 * when the grid offers one and rebinds every field on it, so nothing from the cell's earlier
 * audition stays on screen. The bookmark icon is the selected one only when "bookmarked" is
 * exactly "1". A tap starts ArtistsDetailsActivity with the audition's "id" and logo as extras.
 */
package com.lansano.eaudition.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansano.eaudition.R;
import com.lansano.eaudition.ui.ArtistsDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The live eAuditions grid: each cell shows the audition's logo, title, who it looks for, the
 * age, the last date and whether it is bookmarked; a tap opens the audition's details.
 */
public class LiveAuditionsListingAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's own list, not a copy: items the caller adds or removes change what getCount and
     * getView see, and the grid shows them after notifyDataSetChanged.
     */
    private final ArrayList<HashMap<String, String>> mItems;

    public LiveAuditionsListingAdapter(Context context, ArrayList<HashMap<String, String>> mItems) {
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a place in the list, not an audition.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell is inflated without attaching it to the parent, because the grid attaches the
        // returned view itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.row_live_audition, parent, false);
        HashMap<String, String> item = mItems.get(position);
        ImageView image = view.findViewById(R.id.image);
        String logo = item.get("script_logo");
        // Picasso rejects an empty path, so an empty logo loads the bare scheme and shows the
        // error drawable.
        Picasso.with(context).load(logo.isEmpty() ? "http://" : logo)
                .error(R.drawable.image_upload_simple)
                .placeholder(R.drawable.image_upload_simple)
                .into(image);
        ((TextView) view.findViewById(R.id.txtAuditionType)).setText(item.get("job_title"));
        ((TextView) view.findViewById(R.id.txtLookingFor)).setText("eAudition for : " + item.get("looking_for"));
        ((TextView) view.findViewById(R.id.txtAge)).setText(item.get("age") + " Years");
        ((TextView) view.findViewById(R.id.txtDeadline)).setText("Last date : " + item.get("deadline_date"));
        ((ImageView) view.findViewById(R.id.img_BookMark)).setImageResource("1".equals(item.get("bookmarked"))
                ? R.drawable.bookmark_selected : R.drawable.bookmark_unselected);
        // The listener is set on every bind and replaces the one left from the cell's previous
        // audition, so a tap opens the audition the cell shows now.
        view.setOnClickListener(v -> context.startActivity(new Intent(context, ArtistsDetailsActivity.class)
                .putExtra("id", item.get("id"))
                .putExtra("photo", item.get("script_logo"))));
        return view;
    }
}
