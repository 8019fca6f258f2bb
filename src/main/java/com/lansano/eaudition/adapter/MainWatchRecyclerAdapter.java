/*
 * Binds a list of auditions, each a map of string fields, to rows that play an embedded YouTube
 * video in a WebView and show the audition's name, rate and view count. Tapping a row's image
 * opens WatchDetails with that row's fields. Tapping the rate text shows a progress dialog and
 * posts the watch id to the getratings endpoint, whose reply fills a popup list of ratings before
 * the popup is shown. Tapping the bookmark icon opens a popup where a score from 1 to 10 is picked
 * and then posted to the ratewatch endpoint. Both popups are held in the popupDialog field and the
 * picked score in the Rating field, so these reflect only the most recently opened popup.
 */
package com.lansano.eaudition.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.customView.MySeekBar;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.ui.WatchDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over rows whose maps must hold the keys audition_name, rate, views, url, artist_id,
 * rated and id; desc, artist_name and date are only forwarded to the details screen.
 */
public class MainWatchRecyclerAdapter extends RecyclerView.Adapter<MainWatchRecyclerAdapter.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so getItemCount and binding always read the caller's current
     * list.
     */
    private ArrayList<HashMap<String, String>> mItems;
    /**
     * HTML placed before the escaped video id; together with end it forms a full iframe whose src
     * is the YouTube embed URL for that id.
     */
    private String start;
    /**
     * HTML placed after the video id; it closes the src attribute and the iframe element.
     */
    private String end;
    private String mimeType;
    private String encoding;
    private String url = "";
    /**
     * Replaced by a new list at the start of each getRatingData call, so rows from an earlier
     * popup never leak into the next one.
     */
    private ArrayList<HashMap<String, String>> listRating = new ArrayList<>();
    /**
     * Shared by both popups; each showRating or showSubmitRating call overwrites it with a new
     * Dialog, and the lambdas that read it later see whichever dialog was created last.
     */
    private Dialog popupDialog;
    /**
     * Created once in the constructor and reused for every ratings fetch; showpDialog and
     * hidepDialog guard on isShowing so repeated calls are harmless.
     */
    private ProgressDialog pDialog;
    /**
     * Score picked in the submit popup as a string from "1" to "10"; the empty string means no
     * score has been picked, and the submit button then just closes the popup.
     */
    private String Rating = "";
    private WatchRatingAdapter watchRatingAdapter;

    /**
     * Caches the row's views once per inflated row so binding does not repeat findViewById for
     * each recycled row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image, img_BookMark;
        /**
         * Set on every bind, so after recycling it always holds the artist id of the item
         * currently shown in this row.
         */
        String artist_id = "";
        TextView txtName, txt_point_rating, txt_Views;
        RelativeLayout main;
        ProgressBar Pb_ProgressBarMeter;
        FrameLayout frameLayout;
        WebView web;

        MyViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.image);
            img_BookMark = view.findViewById(R.id.img_BookMark);
            txtName = view.findViewById(R.id.txtName);
            txt_point_rating = view.findViewById(R.id.txt_point_rating);
            txt_Views = view.findViewById(R.id.txt_Views);
            main = view.findViewById(R.id.main);
            Pb_ProgressBarMeter = view.findViewById(R.id.Pb_ProgressBarMeter);
            frameLayout = view.findViewById(R.id.frameLayout);
            web = view.findViewById(R.id.web);


        }
    }


    /**
     * Keeps the context for inflating popups, starting activities and reading resources, and
     * prepares the HTML pieces used by every bind.
     */
    public MainWatchRecyclerAdapter(Context context, ArrayList<HashMap<String, String>> mItems) {
        this.context = context;
        this.mItems = mItems;

        try {
            pDialog = new ProgressDialog(context);
            // Not cancelable, so the user cannot dismiss it with back; only hidepDialog closes it
            // once a ratings request finishes.
            pDialog.setCancelable(false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        start = "<iframe class=\"youtube-player\" style=\"border: 0; width: 100%; height: 100%;padding:0px; margin:0px\" id=\"ytplayer\" type=\"text/html\" src=\"http://www.youtube.com/embed/";
        end = "?rel=\"0\" fs=0\" frameborder=\"0\" allowfullscreen autobuffer controls onclick=\"this.play()\">\n</iframe>\n";
        mimeType = "text/html";
        // Content type and charset passed to loadDataWithBaseURL together with the built iframe
        // HTML.
        encoding = "UTF-8";

    }


    @NonNull
    @Override
    public MainWatchRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with the parent but not attached (false) because RecyclerView attaches row
        // views itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_main_watch_cat, viewGroup, false);
        return new MyViewHolder(itemView);

    }

    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, int position) {
        // Everything below is redone on each bind, because a recycled holder still carries the
        // views, listeners and page of an earlier item.
        final HashMap<String, String> item = mItems.get(position);
        viewHolder.image.bringToFront();
        viewHolder.txtName.setText(item.get("audition_name"));
        viewHolder.txt_point_rating.setText(item.get("rate"));
        viewHolder.txt_Views.setText(item.get("views") + " Views");
        String url = item.get("url");
        // the video id is the part after '='
        String[] separated = url.split("=");
        viewHolder.artist_id = item.get("artist_id");


        // JavaScript must be on for the embedded player inside the iframe to run; the
        // WebChromeClient lets the page use the browser's media and full-screen hooks.
        viewHolder.web.getSettings().setJavaScriptEnabled(true);
        viewHolder.web.setWebChromeClient(new WebChromeClient());
        viewHolder.web.getSettings().setLoadsImagesAutomatically(true);
        // Clearing the cache on each bind makes the WebView load the new item's page rather than
        // reuse what a recycled row last showed.
        viewHolder.web.clearCache(true);
        // htmlEncode escapes characters such as quotes and angle brackets in the id so it stays
        // inside the src attribute of the iframe.
        String data = start + TextUtils.htmlEncode(separated[1]) + end;
        // The empty base URL and history URL mean the HTML is loaded as a standalone string with
        // no origin page.
        viewHolder.web.loadDataWithBaseURL("", data, mimeType, encoding, "");
        // A rated value of "1" picks one bookmark icon and every other value the second; the map
        // must hold rated, otherwise the call on null throws.
        if (item.get("rated").equalsIgnoreCase("1")) {
            viewHolder.img_BookMark.setImageResource(R.drawable.sharing_interface_copy);
        } else
            viewHolder.img_BookMark.setImageResource(R.drawable.sharing_wishlist);

        // INVISIBLE rather than GONE keeps the space of the views label, so a count of "0" hides
        // the text without shifting the row layout.
        if (item.get("views").equalsIgnoreCase("0")) {
            viewHolder.txt_Views.setVisibility(View.INVISIBLE);
        } else
            viewHolder.txt_Views.setVisibility(View.VISIBLE);

        // Clears any score left from a previous submit popup before opening a fresh one for this
        // item's id.
        viewHolder.img_BookMark.setOnClickListener(view -> {
            Rating = "";
            showSubmitRating(item.get("id"));

        });

        // The progress dialog is shown first and hidden by getRatingData once the server replies,
        // because the ratings popup itself only appears after the data arrives.
        viewHolder.txt_point_rating.setOnClickListener(view -> {
            showpDialog();
            showRating(item.get("id"));
        });

        viewHolder.image.setOnClickListener(view -> {

            // The url extra is the bare video id taken from separated[1], not the full stored url;
            // the artist id comes from the holder, which was refreshed earlier in this bind.
            context.startActivity(new Intent(context, WatchDetails.class)
                    .putExtra("url", separated[1])
                    .putExtra("rating", item.get("rate"))
                    .putExtra("view", item.get("views"))
                    .putExtra("desc", item.get("desc"))
                    .putExtra("upload", item.get("artist_name"))
                    .putExtra("date", item.get("date"))
                    .putExtra("audition_name", item.get("audition_name"))
                    .putExtra("artist_id", viewHolder.artist_id)
                    .putExtra("id", item.get("id")));
        });


    }


    @Override
    public int getItemCount() {
        // Returns the current size of the shared list; the adapter needs a notify call to pick up
        // changes made to it later.
        return mItems.size();
    }

    /**
     * Builds the ratings popup but does not show it; getRatingData shows or dismisses it depending
     * on the server reply.
     */
    private void showRating(String id) {
        popupDialog = new Dialog(context);
        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view becomes the dialog's content and has no
        // parent yet.
        View popupView = layoutInflater.inflate(R.layout.popup_rating_watch, null);
        final RecyclerView recyclerView = popupView.findViewById(R.id.RecyclerView);
        final ImageView imgEdit = popupView.findViewById(R.id.img_edit);

        // The list needs a layout manager before getRatingData attaches its adapter, or the rows
        // would not be laid out.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        popupDialog.setCanceledOnTouchOutside(true);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been set.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout popupBundle = popupView.findViewById(R.id.popup_bundle);
        // Wraps the popup's root to its content with no margins, so the dialog is sized by the
        // layout rather than stretched.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);

        popupBundle.setLayoutParams(params);

        popupDialog.setContentView(popupView);

        Objects.requireNonNull(popupDialog.getWindow()).setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(wlp);
        // The transparent window background lets the layout's own background shape show instead of
        // the default dialog frame.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup is passed along so the response handler decides whether it is shown.
        // WatchRatingAdapter is handed it too but does not use it.
        getRatingData(id, recyclerView, popupDialog);

        // The close icon only dismisses; nothing else about the popup's list is kept after
        // closing.
        imgEdit.setOnClickListener(view -> {
            popupDialog.dismiss();
        });

    }

    /**
     * Builds and shows the score picker for the watch with the given id; the chosen score is
     * written into the Rating field and sent only when submit is pressed.
     */
    private void showSubmitRating(String id) {
        popupDialog = new Dialog(context);
        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_submit_rating_watch, null);
        final ImageView imgEdit = popupView.findViewById(R.id.img_edit);
        final TextView submitRating = popupView.findViewById(R.id.submitRating);
        final TextView txtView = popupView.findViewById(R.id.txtView);
        final RatingBar ratingBar = popupView.findViewById(R.id.simpleRatingBar);
        final MySeekBar seekBar = popupView.findViewById(R.id.seekBar);
        final TextView Rate1 = popupView.findViewById(R.id.Rate1);
        final TextView Rate2 = popupView.findViewById(R.id.Rate2);
        final TextView Rate3 = popupView.findViewById(R.id.Rate3);
        final TextView Rate4 = popupView.findViewById(R.id.Rate4);
        final TextView Rate5 = popupView.findViewById(R.id.Rate5);
        final TextView Rate6 = popupView.findViewById(R.id.Rate6);
        final TextView Rate7 = popupView.findViewById(R.id.Rate7);
        final TextView Rate8 = popupView.findViewById(R.id.Rate8);
        final TextView Rate9 = popupView.findViewById(R.id.Rate9);
        final TextView Rate10 = popupView.findViewById(R.id.Rate10);


        popupDialog.setCanceledOnTouchOutside(true);
        // Requested before setContentView, which the platform requires for window features.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout popupBundle = popupView.findViewById(R.id.popup_bundle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);

        popupBundle.setLayoutParams(params);

        popupDialog.setContentView(popupView);

        Objects.requireNonNull(popupDialog.getWindow()).setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(wlp);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Unlike the ratings popup, this one is shown at once because it needs no server data
        // first.
        popupDialog.show();
        final Float[] sRating = new Float[1];
        // The bar runs from 0 to 10 and starts at 0; getConvertedValue halves each step, so the
        // label ranges from 0.0 to 5.0 in steps of 0.5.
        seekBar.setMax(10);
        seekBar.setProgress(0);
        seekBar.setThumb(context.getResources().getDrawable(R.drawable.heart_orange));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Each change rebuilds the label's layout so it sits above the bar with its left
                // margin at the thumb's centre x, making the label follow the thumb.
                RelativeLayout.LayoutParams buttonParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                buttonParms.addRule(RelativeLayout.ABOVE, bar.getId());
                buttonParms.setMargins(seekBar.getSeekBarThumb().getBounds().centerX(), 0, 0, 0);
                txtView.setLayoutParams(buttonParms);
                // For a progress of 7 the label reads "3.5".
                txtView.setText(getConvertedValue(progress) + "");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> sRating[0] = bar.getRating());

        submitRating.setOnClickListener(view -> {

            // With no score picked the popup closes and no request is sent; otherwise the request
            // is given this popup so it can dismiss it on a reply.
            if (Rating.equalsIgnoreCase("")) {
                popupDialog.dismiss();
            } else
                SubmitRating(id, Rating, popupDialog);

        });

        // Clearing Rating on close means reopening starts with no score picked, although the
        // bookmark click also clears it.
        imgEdit.setOnClickListener(view -> {
            popupDialog.dismiss();

            Rating = "";
        });

        // Each of the ten boxes follows one rule: tapping box N sets Rating to "N", paints boxes 1
        // to N with their own colours rate1 to rateN and resets boxes above N to textColor.
        // Tapping box 4, for example, colours boxes 1 to 4 and resets boxes 5 to 10, so the row
        // reads as a bar filled up to the choice.
        Rate1.setOnClickListener(v -> {
            Rating = "1";

            Rate1.setBackgroundColor(context.getResources().getColor(R.color.rate1));
            Rate2.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate3.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate4.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate5.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate6.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate7.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate8.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate9.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate10.setBackgroundColor(context.getResources().getColor(R.color.textColor));

        });
        Rate2.setOnClickListener(v -> {
            Rating = "2";

            Rate2.setBackgroundColor(context.getResources().getColor(R.color.rate2));
            Rate1.setBackgroundColor(context.getResources().getColor(R.color.rate1));
            Rate3.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate4.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate5.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate6.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate7.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate8.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate9.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate10.setBackgroundColor(context.getResources().getColor(R.color.textColor));
        });
        Rate3.setOnClickListener(v -> {
            Rating = "3";

            Rate1.setBackgroundColor(context.getResources().getColor(R.color.rate1));
            Rate2.setBackgroundColor(context.getResources().getColor(R.color.rate2));
            Rate3.setBackgroundColor(context.getResources().getColor(R.color.rate3));
            Rate4.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate5.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate6.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate7.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate8.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate9.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate10.setBackgroundColor(context.getResources().getColor(R.color.textColor));
        });
        Rate4.setOnClickListener(v -> {
            Rating = "4";

            Rate1.setBackgroundColor(context.getResources().getColor(R.color.rate1));
            Rate2.setBackgroundColor(context.getResources().getColor(R.color.rate2));
            Rate3.setBackgroundColor(context.getResources().getColor(R.color.rate3));
            Rate4.setBackgroundColor(context.getResources().getColor(R.color.rate4));
            Rate5.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate6.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate7.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate8.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate9.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate10.setBackgroundColor(context.getResources().getColor(R.color.textColor));
        });
        Rate5.setOnClickListener(v -> {
            Rating = "5";

            Rate1.setBackgroundColor(context.getResources().getColor(R.color.rate1));
            Rate2.setBackgroundColor(context.getResources().getColor(R.color.rate2));
            Rate3.setBackgroundColor(context.getResources().getColor(R.color.rate3));
            Rate4.setBackgroundColor(context.getResources().getColor(R.color.rate4));
            Rate5.setBackgroundColor(context.getResources().getColor(R.color.rate5));
            Rate6.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate7.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate8.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate9.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate10.setBackgroundColor(context.getResources().getColor(R.color.textColor));
        });
        Rate6.setOnClickListener(v -> {
            Rating = "6";

            Rate1.setBackgroundColor(context.getResources().getColor(R.color.rate1));
            Rate2.setBackgroundColor(context.getResources().getColor(R.color.rate2));
            Rate3.setBackgroundColor(context.getResources().getColor(R.color.rate3));
            Rate4.setBackgroundColor(context.getResources().getColor(R.color.rate4));
            Rate5.setBackgroundColor(context.getResources().getColor(R.color.rate5));
            Rate6.setBackgroundColor(context.getResources().getColor(R.color.rate6));
            Rate7.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate8.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate9.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate10.setBackgroundColor(context.getResources().getColor(R.color.textColor));
        });
        Rate7.setOnClickListener(v -> {
            Rating = "7";

            Rate1.setBackgroundColor(context.getResources().getColor(R.color.rate1));
            Rate2.setBackgroundColor(context.getResources().getColor(R.color.rate2));
            Rate3.setBackgroundColor(context.getResources().getColor(R.color.rate3));
            Rate4.setBackgroundColor(context.getResources().getColor(R.color.rate4));
            Rate5.setBackgroundColor(context.getResources().getColor(R.color.rate5));
            Rate6.setBackgroundColor(context.getResources().getColor(R.color.rate6));
            Rate7.setBackgroundColor(context.getResources().getColor(R.color.rate7));
            Rate8.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate9.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate10.setBackgroundColor(context.getResources().getColor(R.color.textColor));
        });
        Rate8.setOnClickListener(v -> {
            Rating = "8";

            Rate1.setBackgroundColor(context.getResources().getColor(R.color.rate1));
            Rate2.setBackgroundColor(context.getResources().getColor(R.color.rate2));
            Rate3.setBackgroundColor(context.getResources().getColor(R.color.rate3));
            Rate4.setBackgroundColor(context.getResources().getColor(R.color.rate4));
            Rate5.setBackgroundColor(context.getResources().getColor(R.color.rate5));
            Rate6.setBackgroundColor(context.getResources().getColor(R.color.rate6));
            Rate7.setBackgroundColor(context.getResources().getColor(R.color.rate7));
            Rate8.setBackgroundColor(context.getResources().getColor(R.color.rate8));
            Rate9.setBackgroundColor(context.getResources().getColor(R.color.textColor));
            Rate10.setBackgroundColor(context.getResources().getColor(R.color.textColor));
        });
        Rate9.setOnClickListener(v -> {
            Rating = "9";

            Rate1.setBackgroundColor(context.getResources().getColor(R.color.rate1));
            Rate2.setBackgroundColor(context.getResources().getColor(R.color.rate2));
            Rate3.setBackgroundColor(context.getResources().getColor(R.color.rate3));
            Rate4.setBackgroundColor(context.getResources().getColor(R.color.rate4));
            Rate5.setBackgroundColor(context.getResources().getColor(R.color.rate5));
            Rate6.setBackgroundColor(context.getResources().getColor(R.color.rate6));
            Rate7.setBackgroundColor(context.getResources().getColor(R.color.rate7));
            Rate8.setBackgroundColor(context.getResources().getColor(R.color.rate8));
            Rate9.setBackgroundColor(context.getResources().getColor(R.color.rate9));
            Rate10.setBackgroundColor(context.getResources().getColor(R.color.textColor));
        });
        Rate10.setOnClickListener(v -> {
            Rating = "10";

            Rate1.setBackgroundColor(context.getResources().getColor(R.color.rate1));
            Rate2.setBackgroundColor(context.getResources().getColor(R.color.rate2));
            Rate3.setBackgroundColor(context.getResources().getColor(R.color.rate3));
            Rate4.setBackgroundColor(context.getResources().getColor(R.color.rate4));
            Rate5.setBackgroundColor(context.getResources().getColor(R.color.rate5));
            Rate6.setBackgroundColor(context.getResources().getColor(R.color.rate6));
            Rate7.setBackgroundColor(context.getResources().getColor(R.color.rate7));
            Rate8.setBackgroundColor(context.getResources().getColor(R.color.rate8));
            Rate9.setBackgroundColor(context.getResources().getColor(R.color.rate9));
            Rate10.setBackgroundColor(context.getResources().getColor(R.color.rate10));
        });

    }

    /**
     * Posts the current user's id, the watch id and the picked score to the ratewatch endpoint and
     * reports the server's message.
     */
    private void SubmitRating(String id, String Rate, Dialog dialog) {


        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/public/index.php/api/ratewatch",
                response -> {
                    // The reply must be a JSON object with a status string and a msg; both status
                    // branches show msg and close the popup, so only the text differs.
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("true")) {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    // Starts from the error's own text and swaps in a friendlier message for the
                    // known Volley error types; any other type keeps the raw text. The popup stays
                    // open so the user can retry.
                    String message = error.toString();
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        message = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ParseError) {
                        message = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof TimeoutError) {
                        message = "Connection TimeOut! Please check your internet connection.";
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();


                }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("artist", PrefrenceServices.getInstance().getUserId());
                params.put("watch", id);
                params.put("rating", Rate);

                return params;
            }
        };
        // 30000 ms is the first attempt's timeout; Volley's default retry count and backoff
        // multiplier then lengthen it on each retry.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);
        // The request runs on the application's shared Volley queue, and its listeners are
        // delivered on the main thread, which the toasts and dialog calls need.
        eAuditionApplication.requestQueue(context).add(stringRequest);
    }


    /**
     * The show call comes before setContentView because a ProgressDialog installs its own layout
     * when first shown, which would replace content set earlier.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Safe to call more than once; the isShowing check makes later calls do nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }


    /**
     * Fetches all ratings for one watch, fills the popup's list with them and then shows the
     * popup; on a false status it dismisses it instead.
     */
    private void getRatingData(String id, RecyclerView recyclerView, Dialog dialog) {
        listRating = new ArrayList<HashMap<String, String>>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/public/index.php/api/getratings",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.getString("status").equals("true")) {
                            // The data field is read as a string and parsed again, so the server
                            // may send the array either directly or as JSON text.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Each rating row must hold artist_name, artist_img, rating and
                                // artist_id, or getString throws and the rest of the reply is
                                // dropped.
                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("artist_name", jsonObject1.getString("artist_name"));
                                hashMap.put("artist_img", jsonObject1.getString("artist_img"));
                                hashMap.put("rating", jsonObject1.getString("rating"));
                                hashMap.put("artist_id", jsonObject1.getString("artist_id"));

                                listRating.add(hashMap);

                            }

                            // An empty array leaves the list without an adapter, yet the popup is
                            // still shown below, just with no rows.
                            if (!listRating.isEmpty()) {
                                watchRatingAdapter = new WatchRatingAdapter(context, listRating, dialog);
                                recyclerView.setAdapter(watchRatingAdapter);
                            }
                            dialog.show();
                            hidepDialog();

                        } else {
                            // A status other than "true" is reported as having no data, and the
                            // popup that was never shown is dismissed.
                            Toast.makeText(context, "No data found", Toast.LENGTH_SHORT).show();
                            hidepDialog();
                            dialog.dismiss();
                        }
                    } catch (JSONException e) {
                        // On a parse failure the popup is never shown; the hidepDialog call after
                        // the catch still closes the progress dialog.
                        e.printStackTrace();
                    }
                    // Runs on every successful-response path, including a JSONException, so the
                    // progress dialog never stays up after a reply.
                    hidepDialog();
                },
                error -> {
                    // On a network-level failure the popup is never shown, only the progress
                    // dialog is closed and a message is shown.
                    hidepDialog();

                    String message = error.toString();
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        message = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        message = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ParseError) {
                        message = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof TimeoutError) {
                        message = "Connection TimeOut! Please check your internet connection.";
                    }
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Only the watch id is sent; the server picks the ratings to return from it.
                params.put("watchid", id);

                return params;
            }
        };
        // Same timeout and retry settings as SubmitRating: a 30000 ms first timeout with Volley's
        // default retries and backoff.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);
        eAuditionApplication.requestQueue(context).add(stringRequest);
    }

    /**
     * Maps a seek bar step to the shown value by halving it: 0 gives 0.0, 3 gives 1.5 and the
     * maximum 10 gives 5.0.
     */
    private float getConvertedValue(int intVal) {
        return .5f * intVal;
    }
}
