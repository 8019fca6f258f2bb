package com.lansano.eaudition.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lansano.eaudition.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The country codes of the sign-up popup: rows of "name" (the short country name) and "phonecode".
 * filter narrows the very list it was given, so a position in the list view is a position in that
 * list.
 */
public class CountryCodeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> mItems;
    private ArrayList<HashMap<String, String>> allItems;

    public CountryCodeAdapter(Context context, ArrayList<HashMap<String, String>> mItems) {
        this.context = context;
        this.mItems = mItems;
        this.allItems = new ArrayList<>(mItems);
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
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.row_country_code, parent, false);
        }
        HashMap<String, String> item = getItem(position);
        ((TextView) row.findViewById(R.id.txtName)).setText(item.get("name"));
        ((TextView) row.findViewById(R.id.txtCode)).setText("+" + item.get("phonecode"));
        return row;
    }

    /**
     * Keeps the countries whose name or code contains the (lower-case) text; empty text keeps all.
     */
    public void filter(String text) {
        mItems.clear();
        for (HashMap<String, String> item : allItems) {
            if (text.isEmpty() || item.get("name").toLowerCase(Locale.getDefault()).contains(text)
                    || item.get("phonecode").contains(text)) {
                mItems.add(item);
            }
        }
        notifyDataSetChanged();
    }
}
