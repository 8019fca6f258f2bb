/*
 * Backs a grid of audition videos, built from a list of string maps; each cell shows the name,
 * rate, view count, a bookmark icon and an embedded YouTube player inside a WebView. Tapping the
 * thumbnail opens WatchDetails with the item's fields as extras. Tapping the rate text shows the
 * shared progress dialog, then POSTs the item id and fills a popup list of raters from the reply.
 * Tapping the bookmark opens a 1–10 picker popup. The chosen value is kept in the shared Rating
 * field, and the submit button POSTs it. Both popups are stored in the same popupDialog field, so
 * each new popup replaces the reference to the previous one.
 */
package com.lansano.eaudition.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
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
import android.widget.BaseAdapter;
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
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.customView.MySeekBar;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.ui.WatchDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WatchGridListingAdapter extends BaseAdapter {



    /**
     * Used for inflating layouts, reading resources, building dialogs, starting the details
     * activity and showing toasts; it must be able to start activities, since startActivity is
     * called on it directly.
     */
    private Context context;
    /**
     * Holds whichever popup was created last, either the rater list or the rating picker. The
     * close-icon listeners dismiss the dialog this field refers to when they are clicked.
     */
    private Dialog popupDialog;
    /**
     * Row data passed in by the caller and read by position. Each map must hold "url", "views" and
     * "rated", because getView calls methods on those values without null checks.
     */
    private ArrayList<HashMap<String,String>> mItems;
    /**
     * Rebuilt as a new list on every rater fetch, so an adapter built for an earlier popup keeps
     * its own older list.
     */
    private ArrayList<HashMap<String,String>> listRating=new ArrayList<HashMap<String, String>>();

    /**
     * One progress dialog shared by the whole adapter. It is non-cancelable, so it stays up until
     * hidepDialog runs from a network callback.
     */
    private ProgressDialog pDialog;
    private String url="";
    /**
     * Picked score as a string from "1" to "10", or empty when nothing is picked. Number buttons
     * write it, the submit button reads it, and it is cleared on open, on close and after any
     * server reply.
     */
    private String Rating="";
    /**
     * Adapter for the rater list; a new one is created only when a fetch returns at least one
     * entry.
     */
    private WatchRatingAdapter watchRatingAdapter;



    /**
     * Keeps the context and list, builds the progress dialog, and sets the HTML pieces that
     * getView joins around each video id.
     */
    public WatchGridListingAdapter(Context context, ArrayList<HashMap<String, String>> mItems) {
        this.context = context;
        this.mItems = mItems;

        pDialog=new ProgressDialog(context);
        pDialog.setCancelable(false);

        // Opening half of an iframe whose src is the YouTube embed path; the video id is appended
        // directly after it.
        start = "<iframe class=\"youtube-player\" style=\"border: 0; width: 100%; height: 100%;padding:0px; margin:0px\" id=\"ytplayer\" type=\"text/html\" src=\"http://www.youtube.com/embed/";
        // Closing half: it adds the query and player attributes after the id and closes the iframe
        // tag.
        end = "?rel=\"0\" fs=0\" frameborder=\"0\" allowfullscreen autobuffer controls onclick=\"this.play()\">\n</iframe>\n";
        // MIME type and charset passed with the HTML to WebView.loadDataWithBaseURL.
        mimeType = "text/html";
        encoding = "UTF-8";

    }

    private String start;
    private String end;
    private String mimeType ;
    private String encoding ;

    @Override
    public int getCount() {
        // One grid cell per map; an empty list gives an empty grid.
        return mItems.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow list order rather than item identity.
        return position;
    }

    /**
     * JavaScript is turned on for each cell's WebView so the embedded player can run; the lint
     * warnings for that and for the joined view-count text are suppressed.
     */
    @Override
    @SuppressLint({"SetJavaScriptEnabled", "SetTextI18n"})
    public View getView(int position, View grid, ViewGroup parent) {

        ViewHolder holder;

        // A new cell is inflated and its views looked up once, then cached in a ViewHolder stored
        // as the tag. A recycled cell reuses its cached views, so every field and listener below
        // is set again on each bind to replace the previous item's values.
        if (grid == null) {

            grid = LayoutInflater.from(context).inflate(R.layout.row_main_watch_cat,parent,false);
            holder = new ViewHolder();
            holder.image = grid.findViewById(R.id.image);
            holder.img_BookMark = grid.findViewById(R.id.img_BookMark);
            holder.txtName = grid.findViewById(R.id.txtName);
            holder.frameLayout = grid.findViewById(R.id.frameLayout);
            holder.main = grid.findViewById(R.id.main);
            holder.txt_point_rating = grid.findViewById(R.id.txt_point_rating);
            holder.txt_Views = grid.findViewById(R.id.txt_Views);
            holder.web = grid.findViewById(R.id.web);
            holder.Pb_ProgressBarMeter = grid.findViewById(R.id.Pb_ProgressBarMeter);

            grid.setTag(holder);
        } else {
            holder = (ViewHolder) grid.getTag();
        }

        // The map for this position; the click listeners below capture it, so each one acts on the
        // item that was bound most recently.
        final HashMap<String, String> item = getItem(position);

        // Moves the thumbnail to the top of its parent's child order, so it draws over any sibling
        // that overlaps it.
        holder.image.bringToFront();
        holder.txtName.setText(item.get("audition_name"));
        holder.txt_point_rating.setText(item.get("rate"));
        // Stored on the holder because the thumbnail listener reads it through finalHolder when
        // clicked.
        holder.artist_id = item.get("artist_id");
        holder.txt_Views.setText(item.get("views") + " Views");
        final String[] separated = item.get("url").split("=");

        holder.web.getSettings().setJavaScriptEnabled(true);
        holder.web.setWebChromeClient(new WebChromeClient());
        // The id is HTML-escaped before it is placed inside the src attribute, so characters such
        // as quotes or '<' cannot end the attribute early. The result is start + id + end.
        String data = start + TextUtils.htmlEncode(separated[1]) + end;
        // An empty base URL and empty history URL are passed; the iframe loads the player from the
        // absolute embed URL it contains.
        holder.web.loadDataWithBaseURL("", data, mimeType, encoding, "");



        // A count of exactly "0" hides the label with INVISIBLE, so the label keeps its space and
        // the layout does not move. Both branches set visibility, because a recycled cell may
        // still carry the state from its last item.
        if (item.get("views").equalsIgnoreCase("0")) {

            holder.txt_Views.setVisibility(View.INVISIBLE);
        } else {
            holder.txt_Views.setVisibility(View.VISIBLE);
        }

        // A "rated" value of "1", compared without case, picks one bookmark drawable; any other
        // value picks the other one. The image is set on every bind for the same recycling reason.
        if (item.get("rated").equalsIgnoreCase("1")) {

            holder.img_BookMark.setImageResource(R.drawable.sharing_interface_copy);
        } else {
            holder.img_BookMark.setImageResource(R.drawable.sharing_wishlist);
        }

        // A final copy of the holder, so the anonymous click listener below can read it.
        final ViewHolder finalHolder = holder;

        holder.img_BookMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears any score left over from an earlier popup before a new picker opens.
                Rating = "";
                showSubmitRating(item.get("id"));


            }
        });


        holder.txt_point_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The progress dialog goes up before the request starts, and the request's
                // callbacks take it down.
                showpDialog();
                showRating(item.get("id"));
            }
        });


        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the video id taken from the split link, not the full link, together with
                // the item's display fields and ids as string extras.
                context.startActivity(new Intent(context, WatchDetails.class)
                        .putExtra("url", separated[1])
                        .putExtra("rating", item.get("rate"))
                        .putExtra("view", item.get("views"))
                        .putExtra("desc", item.get("desc"))
                        .putExtra("upload", item.get("artist_name"))
                        .putExtra("date", item.get("date"))
                        .putExtra("audition_name", item.get("audition_name"))
                        .putExtra("artist_id", finalHolder.artist_id)
                        .putExtra("id", item.get("id"))
                );
            }
        });

        return grid;
    }

    /**
     * Sends uploadId as "watchid" by POST and fills the given RecyclerView with the reply. The
     * dialog passed in is built but not yet visible; it is shown only when the server reports
     * status "true", and dismissed otherwise. The progress dialog is hidden on success, on status
     * failure, on a JSON parse failure and on a network error.
     */
    private void getRatingData(final String uploadId, final RecyclerView view, final Dialog dialog) {

        // Replaced rather than cleared, so the list held by an existing WatchRatingAdapter is left
        // unchanged.
        listRating = new ArrayList<HashMap<String,String>>();
        RequestQueue requestQueue = eAuditionApplication.requestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.Getratings,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // The status is compared as the exact string "true"; any other value goes
                        // to the "No data found" branch.
                        if (jsonObject.getString("status").equals("true")) {
                            // Reads "data" as a string and parses it again as an array. This also
                            // works when the field is a real JSON array, because getString returns
                            // that array's text.
                            JSONArray jsonArrayArtistList= new JSONArray(jsonObject.getString("data"));

                            // Each entry becomes a map with four keys. If any key is missing,
                            // JSONException jumps to the catch block, and the entries added so far
                            // are never attached to the list view.
                            for(int i=0;i<jsonArrayArtistList.length();i++) {
                                JSONObject jsonObject1=jsonArrayArtistList.getJSONObject(i);
                                HashMap<String, String> map=new HashMap<String, String>();
                                map.put("artist_name",jsonObject1.getString("artist_name"));
                                map.put("artist_img",jsonObject1.getString("artist_img"));
                                map.put("rating",jsonObject1.getString("rating"));
                                map.put("artist_id",jsonObject1.getString("artist_id"));
                                listRating.add(map);
                            }
                            // An empty array attaches no adapter, but the popup is still shown
                            // below, with an empty list.
                            if(!listRating.isEmpty())
                            {
                                watchRatingAdapter=new WatchRatingAdapter(context,listRating,dialog);
                                view.setAdapter(watchRatingAdapter);
                            }
                            // Shown only here, after the data arrives, so the user never sees the
                            // popup before the list is filled.
                            dialog.show();
                            hidepDialog();
                        } else {

                            Toast.makeText(context,"No data found", Toast.LENGTH_SHORT).show();
                            hidepDialog();
                            dialog.dismiss();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after both branches and after the catch block, so a malformed reply
                    // also takes the progress dialog down.
                    hidepDialog();
                },
                error -> {
                    hidepDialog();

                    // Falls back to the error's own text, which is replaced with a friendlier
                    // message for the five Volley error types checked below.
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
                params.put("watchid",uploadId);
                return params;
            }
        };
        // Sets a 30000 ms socket timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Builds the rater-list popup. The dialog is not shown here; getRatingData shows it once the
     * reply succeeds.
     */
    private void showRating(String id) {
        popupDialog = new Dialog(context);
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout params on the root bundle view are set by
        // hand just below.
        View popupView = layoutInflater.inflate(R.layout.popup_rating_watch, null);
        RecyclerView recyclerView = popupView.findViewById(R.id.RecyclerView);
        ImageView img_edit = (ImageView) popupView.findViewById(R.id.img_edit);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        popupDialog.setCanceledOnTouchOutside(true);
        // Must be called before setContentView; Dialog.requestWindowFeature does not work once
        // content has been added.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout mRelativeLayout = popupView.findViewById(R.id.popup_bundle);
        // Sets the root bundle to wrap its content with no margins, before it is set as the
        // dialog's content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        mRelativeLayout.setLayoutParams(params);
        popupDialog.setContentView(popupView);
        popupDialog.getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams wmlp = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(wmlp);
        // A transparent window background, so only the inflated layout is drawn and the default
        // dialog frame is not.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


        // Starts the request, which shows the dialog on success or dismisses it.
        getRatingData(id,recyclerView,popupDialog);

        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The close icon dismisses the dialog that popupDialog holds at the time of the click.
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });

    }

    /**
     * Builds and shows the rating picker right away. Ten number buttons set Rating and colour a
     * bar up to the chosen number, and the submit button sends Rating or just closes when nothing
     * was picked.
     */
    private void showSubmitRating(String id) {
        popupDialog = new Dialog(context);
        LayoutInflater layoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_submit_rating_watch, null);
        ImageView img_edit = (ImageView) popupView.findViewById(R.id.img_edit);
        TextView submitRating = popupView.findViewById(R.id.submitRating);
        TextView txtView = popupView.findViewById(R.id.txtView);
        RatingBar simpleRatingBar = popupView.findViewById(R.id.simpleRatingBar);
        MySeekBar seekBar = popupView.findViewById(R.id.seekBar);
        TextView Rate1 = popupView.findViewById(R.id.Rate1);
        TextView Rate2 = popupView.findViewById(R.id.Rate2);
        TextView Rate3 = popupView.findViewById(R.id.Rate3);
        TextView Rate4 = popupView.findViewById(R.id.Rate4);
        TextView Rate5 = popupView.findViewById(R.id.Rate5);
        TextView Rate6 = popupView.findViewById(R.id.Rate6);
        TextView Rate7 = popupView.findViewById(R.id.Rate7);
        TextView Rate8 = popupView.findViewById(R.id.Rate8);
        TextView Rate9 = popupView.findViewById(R.id.Rate9);
        TextView Rate10 = popupView.findViewById(R.id.Rate10);
        popupDialog.setCanceledOnTouchOutside(true);
        // Called before setContentView, as Dialog requires for window features.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout mRelativeLayout = popupView.findViewById(R.id.popup_bundle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        mRelativeLayout.setLayoutParams(params);
        popupDialog.setContentView(popupView);
        popupDialog.getWindow().setGravity(Gravity.CENTER);

        WindowManager.LayoutParams wmlp = popupDialog.getWindow().getAttributes();
        popupDialog.getWindow().setAttributes(wmlp);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Shown before the listeners are attached; the listeners are added while the dialog is on
        // screen.
        popupDialog.show();

        // A one-element array, so the rating-bar lambda can assign a value while the variable
        // itself stays effectively final.
        final Float[] rateValue = new Float[1];

        // Whole steps from 0 to 10, starting at 0; getConvertedValue halves each step for the
        // label.
        seekBar.setMax(10);
        seekBar.setProgress(0); // Default position
        seekBar.setThumb(context.getResources().getDrawable(R.drawable.heart_orange)); // Set the thumb
        // Seekbar - See if the progress changed
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {

                // Place the value label above the seek bar, over the thumb
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ABOVE, bar.getId());
                // Places the label above the bar, with a left margin equal to the horizontal
                // centre of the thumb bounds, so the label follows the thumb as it moves.
                params.setMargins(seekBar.getSeekBarThumb().getBounds().centerX(),0,0,0);
                txtView.setLayoutParams(params);
                // Shows the halved value; for example, progress 7 gives "3.5", and progress 10
                // gives "5.0".
                txtView.setText(""+getConvertedValue(progress));

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Copies the rating bar's current value into rateValue[0] on each change.
        simpleRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> rateValue[0] = ratingBar.getRating());

        submitRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no number picked, submit just closes the popup and sends nothing.
                if(Rating.equalsIgnoreCase("")) {
                    popupDialog.dismiss();
                }
                else
                {
                    // Sends the score; the popup stays open until the server replies.
                    SubmitRating(id,Rating,popupDialog);
                }
            }
        });

        // Each RateN button sets Rating to "N", gives buttons 1 through N their own colours
        // rate1..rateN, and resets buttons N+1 through 10 to textColor. For example, Rate1 colours
        // only button 1 and resets buttons 2 to 10.
        Rate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rating="1";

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
            }
        });
        // Rate2 colours buttons 1 and 2 and resets buttons 3 to 10. Every button is set again, so
        // a lower pick after a higher one still clears the higher buttons.
        Rate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Rating="2";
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
            }
        });
        // Rate3 colours buttons 1 to 3 and resets buttons 4 to 10.
        Rate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Rating="3";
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
            }
        });
        // Rate4 colours buttons 1 to 4 and resets buttons 5 to 10.
        Rate4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Rating="4";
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
            }
        });
        // Rate5 colours buttons 1 to 5 and resets buttons 6 to 10.
        Rate5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Rating="5";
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
            }
        });
        // Rate6 colours buttons 1 to 6 and resets buttons 7 to 10.
        Rate6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Rating="6";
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
            }
        });
        // Rate7 colours buttons 1 to 7 and resets buttons 8 to 10.
        Rate7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Rating="7";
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
            }
        });
        // Rate8 colours buttons 1 to 8 and resets buttons 9 and 10.
        Rate8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Rating="8";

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
            }
        });
        // Rate9 colours buttons 1 to 9 and resets only button 10.
        Rate9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Rating="9";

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
            }
        });
        // Rate10 is the top value and colours all ten buttons with their rateN colours.
        Rate10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Rating="10";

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
            }
        });
        // Closing the picker also clears the pick, so nothing carries over to the next picker.
        img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Rating="";
                popupDialog.dismiss();

            }
        });

    }

    /**
     * POSTs the current user's id, the watch id and the score as form fields. Any parsed reply
     * shows the server's "msg", closes the picker and clears Rating, whatever the status. On a
     * network error only a toast is shown, so the picker stays open with the pick kept and submit
     * can be pressed again.
     */
    private void SubmitRating(final String id, final String rate, final Dialog dialog) {

        RequestQueue requestQueue = eAuditionApplication.requestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.Submitratings,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // Both branches do the same three steps; the status only decides which
                        // branch runs, and the server's message tells the user the outcome.
                        if (jsonObject.getString("status").equals("true")) {

                            // If "msg" is missing, getString throws before the dismiss, and the
                            // catch block leaves the picker open.
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            Rating="";
                        } else {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            Rating="";

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {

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
                // The user id comes from the PrefrenceServices singleton when Volley builds the
                // request body, not when the request is created.
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                params.put("watch", id);
                params.put("rating", rate);

                return params;
            }
        };
        // Same timeout and retry settings as the rater fetch: 30000 ms, with Volley's default
        // retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Shows the progress dialog only if it is not already showing, so a second tap does not show
     * it twice.
     */
    private void showpDialog() {

        if (!pDialog.isShowing()) {
            pDialog.show();
            // The content view is replaced after show(), because ProgressDialog installs its own
            // layout the first time it is shown and would overwrite a layout set earlier.
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }
    }

    /**
     * Safe to call more than once; getRatingData calls it twice on success, and the second call
     * does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Maps seek-bar steps to half-point values; for example, step 4 gives 2.0, and the range 0..10
     * gives 0.0..5.0.
     */
    private float getConvertedValue(int intVal){
        return .5f*intVal;
    }

    /**
     * Caches one cell's views so a recycled cell skips findViewById. The artist_id it holds is
     * overwritten on every bind.
     */
    private class ViewHolder {
        ImageView image;
        FrameLayout frameLayout;
        String jobId = "";
        ImageView img_BookMark;
        RelativeLayout main;
        TextView txtName, txt_point_rating, txt_Views;
        WebView web;
        String artist_id = "";
        ProgressBar Pb_ProgressBarMeter;

    }
}
