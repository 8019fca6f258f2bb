/*
 * Handles the sub-category reply for WatchActivity. It parses each entry of the "data" array into
 * a string map, appends it to the shared list, then inflates one tab per entry into the activity's
 * category strip. Building the first tab selects it and starts the first watch load with category
 * "0". Clicking a tab restyles the old and new tabs, stores the chosen category in the activity
 * and reloads page 1. When parsing fails or no entries arrive, it hides the progress dialog and
 * shows the not-found text.
 */
package com.lansano.eaudition.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.lansano.eaudition.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SubCatListener implements Response.Listener<String> {
    final WatchActivity watchActivity;
    /**
     * Filled by this listener and read later by the tab click handlers to look up a category id by
     * tab index, so entries must stay in tab order.
     */
    final ArrayList<HashMap<String, String>> subCatList;

    SubCatListener(WatchActivity watchActivity, ArrayList<HashMap<String, String>> subCatList) {
        this.watchActivity = watchActivity;
        this.subCatList = subCatList;
    }

    @Override
    public void onResponse(String response) {
        int status = 0;
        try {
            JSONObject jObj = new JSONObject(response);

            // Only the exact string "true" counts as success; a missing "status" key throws and
            // lands in the catch with status 0.
            if (jObj.getString("status").equals("true")) {
                status = 1;
                // Each element must carry all five keys read below, or getString throws and the
                // whole reply falls to the catch.
                JSONArray data = new JSONArray(jObj.getString("data"));

                for (int i = 0; i < data.length(); i++) {
                    JSONObject c = data.getJSONObject(i);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", c.getString("id"));
                    map.put("catid", c.getString("catid"));
                    map.put("name", c.getString("name"));
                    map.put("sort_order", c.getString("sort_order"));
                    map.put("status", c.getString("status"));

                    subCatList.add(map);
                }
            }
        } catch (JSONException e) {
            status = 0;
            e.printStackTrace();
        }

        if (status != 0 && subCatList.size() > 0) {

            // One array shared by every click lambda, so a handler can restyle the previously
            // selected tab by its index.
            final TextView[] txtId = new TextView[subCatList.size()];

            for (int i = 0; i < subCatList.size(); i++) {
                LayoutInflater inflater = (LayoutInflater) watchActivity.getApplicationContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.row_header_cat, null);
                txtId[i] = (TextView) view.findViewById(R.id.txtCat);
                // Only the first tab starts selected. Its load shows the dialog only if it is
                // hidden, so the dialog opened by getWatchSubData stays up until the watch reply
                // hides it.
                if (i == 0) {
                    watchActivity.id = "0";
                    watchActivity.pageCount = 0;
                    txtId[i].setBackgroundResource(R.drawable.selected_bg_my_profile);
                    txtId[i].setTextColor(watchActivity.getResources().getColor(R.color.white));
                    watchActivity.getWatchData(true, watchActivity.selected);
                }
                txtId[i].setText(subCatList.get(i).get("name"));
                watchActivity.llCategory.addView(view);
                // Effectively final copy of the loop index, needed for capture by the lambda.
                int finalI = i;
                txtId[i].setOnClickListener(v -> {
                    // lastSelectedIndex starts at 0, matching the tab styled as selected when the
                    // strip was built.
                    txtId[ watchActivity.lastSelectedIndex].setBackgroundResource(R.drawable.unselected_bg_my_profile);
                    txtId[ watchActivity.lastSelectedIndex].setTextColor(watchActivity.getResources().getColor(R.color.UnselectedColor));

                    txtId[finalI].setBackgroundResource(R.drawable.selected_bg_my_profile);
                    txtId[finalI].setTextColor(watchActivity.getResources().getColor(R.color.white));

                   watchActivity.pageCount = 0;
                    // Tab 0 always sends category "0" rather than its own entry's id; for example,
                    // clicking tab 2 sends subCatList.get(2).get("id").
                    if (finalI == 0) {
                        watchActivity.id = "0";
                    } else {
                        watchActivity.id =  subCatList.get(finalI).get("id");
                    }

                    // Clearing the adapter empties the grid at once while the refreshing request
                    // is in flight.
                    watchActivity.gridView.setAdapter(null);
                    watchActivity.getWatchData(true, watchActivity.selected);

                    watchActivity.lastSelectedIndex = finalI;
                });
            }


        } else {
            // A failed or non-"true" reply, or one with no categories, leaves no tabs and no watch
            // load, so the dialog is dismissed here.
            watchActivity.hidepDialog();
            watchActivity.txtError.setText(R.string.product_not_found);
        }
    }
}
