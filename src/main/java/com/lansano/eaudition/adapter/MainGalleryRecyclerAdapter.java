/*
 * Shows a list of artist rows, each backed by a string map, and lets the user like or unlike an
 * artist from its row. onBindViewHolder fills each MyViewHolder from the map at its position and
 * wires three taps: the thumb icon calls addLike or Removelike, the likes count opens a likes
 * screen, and the row opens a details screen with the map's fields as extras. Both like calls show
 * one shared progress dialog and POST the artist id and the current user's id through the
 * application's Volley queue. On a "true" status they write the new like flag and count into that
 * row's map and call notifyDataSetChanged so every row rebinds. Every response or error hides the
 * dialog and shows a toast with the server's msg, the parse exception text or a fixed error text.
 */
package com.lansano.eaudition.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.ui.GalleryDetailsActivity;
import com.lansano.eaudition.ui.LikesViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class MainGalleryRecyclerAdapter extends RecyclerView.Adapter<MainGalleryRecyclerAdapter.MyViewHolder> {
    private Context context;
    /**
     * Row data held by reference, so the like flag and count written back by addLike and
     * Removelike land in the caller's list too.
     */
    private ArrayList<HashMap<String, String>> mItems;
    /**
     * Shared by addLike and Removelike and made non-cancelable, so the back key cannot dismiss it
     * while a request is pending.
     */
    private ProgressDialog pDialog;


    public MainGalleryRecyclerAdapter(Context context, ArrayList<HashMap<String, String>> arrayList) {
        this.context = context;
        this.mItems = arrayList;
        pDialog = new ProgressDialog(context);
        pDialog.setCancelable(false);

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row gets its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_artist_gallery, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // likecount, ratings, Elite and like must be present, and the first two numeric, or
        // binding throws.
        final HashMap<String, String> map = mItems.get(position);
        holder.txtName.setText(map.get("artist_typeOne"));
        holder.txt_Views.setText(map.get("views") + " Views");

        // Kept on the holder so the thumb tap can pass the count plus or minus one.
        holder.LikeCount = Integer.valueOf(Objects.requireNonNull(map.get("likecount")));
        holder.txt_LikesCount.setText(holder.LikeCount + " Likes");
        holder.txt_point_rating.setText(map.get("ratings"));

        // the rating is scaled by 10 to fill the progress meter
        holder.scaledRating = (Double.parseDouble(Objects.requireNonNull(map.get("ratings"))) * 10);
        // Going through a float String rounds half up to an int; for example a rating of "3.75"
        // scales to 37.5 and gives progress 38.
        holder.ratingProgress = Math.round(Float.parseFloat(String.valueOf(holder.scaledRating)));
        holder.Pb_ProgressBarMeter.setProgress(holder.ratingProgress);
        // Kept on the holder for the like requests and the details screen.
        holder.artistId = map.get("id");

        Glide.with(context).load(map.get("img")).into(holder.image);
        // Only "0", ignoring case, shows the non-elite badge; any other value shows the elite one.
        if (map.get("Elite").equalsIgnoreCase("0"))
            holder.imageElite.setImageResource(R.drawable.not_elite);
        else
            holder.imageElite.setImageResource(R.drawable.elite);

        // Only "0" shows the unselected thumb; any other value shows the selected one.
        if (Objects.requireNonNull(map.get("like")).equalsIgnoreCase("0"))
            holder.img_BookMark.setImageResource(R.drawable.thumbs_up_not_selected);
        else
            holder.img_BookMark.setImageResource(R.drawable.thumbs_up_selected);

        // The map is read at click time, so it reflects the last confirmed server state. The new
        // count is worked out before the request and sent along; for example, 7 likes becomes 8 on
        // like. The map, and the rebound row, take it only on success.
        holder.img_BookMark.setOnClickListener(view -> {
            // A like value other than "0" or "1" makes the tap do nothing.
            if (Objects.requireNonNull(map.get("like")).equalsIgnoreCase("0")) {
                addLike(holder.artistId, position, holder.LikeCount + 1);
            } else if (Objects.requireNonNull(map.get("like")).equalsIgnoreCase("1")) {
                Removelike(holder.artistId, position, holder.LikeCount - 1);
            }
        });
        // Opens the likes list for this artist, tagged with "From" = "Other".
        holder.txt_LikesCount.setOnClickListener(view -> {
            context.startActivity(new Intent(context, LikesViewActivity.class)
                    .putExtra("id", map.get("id"))
                    .putExtra("From", "Other"));
        });

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        holder.main.setOnClickListener(view -> {
            context.startActivity(new Intent(context, GalleryDetailsActivity.class)
                    .putExtra("id", holder.artistId)
                    .putExtra("image", map.get("img"))
                    .putExtra("name", map.get("name"))
                    .putExtra("ratings", map.get("ratings"))
                    .putExtra("views", map.get("views"))
                    .putExtra("like", map.get("like"))
                    .putExtra("From", "GalleryListing")
                    .putExtra("city", map.get("city"))
                    .putExtra("acting_type", map.get("acting_type"))
                    .putExtra("artist_type", map.get("artist_type"))
                    .putExtra("skills", map.get("skills"))
                    .putExtra("Elite", map.get("Elite"))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            );
        });

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Caches the row's views plus per-row values (artistId, LikeCount, scaledRating,
     * ratingProgress); each bind overwrites all of them, so a recycled holder carries no value
     * from its previous row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtName, txt_Views, txt_point_rating, txt_LikesCount;
        ImageView image, img_BookMark, imageElite;
        RelativeLayout main;

        String artistId = "";
        Double scaledRating = 0.0;
        Integer LikeCount = 0, ratingProgress = 0;

        ProgressBar Pb_ProgressBarMeter;

        MyViewHolder(View itemView) {
            super(itemView);
            txt_Views = itemView.findViewById(R.id.txt_Views);
            txtName = itemView.findViewById(R.id.txtName);
            main = itemView.findViewById(R.id.main);
            image = itemView.findViewById(R.id.image);
            imageElite = itemView.findViewById(R.id.imageElite);
            txt_point_rating = itemView.findViewById(R.id.txt_point_rating);
            img_BookMark = itemView.findViewById(R.id.img_BookMark);
            Pb_ProgressBarMeter=itemView.findViewById(R.id.Pb_ProgressBarMeter);
            txt_LikesCount=itemView.findViewById(R.id.txt_LikesCount);
        }
    }

    /**
     * Only the artist and user ids go to the server; likeCount is what the row will show if the
     * server answers status "true".
     */
    private void addLike(final String artistId, final int pos, final int likeCount) {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/likeartist", response -> {
            String message;
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Any other status leaves the map unchanged, but the dialog is still hidden, msg
                // toasted and the list rebound.
                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                    mItems.get(pos).put("like", "1");
                    mItems.get(pos).put("likecount",""+likeCount);
                }
                hidepDialog();
                message = jsonObject.getString("msg");
                // Rebinding every row redraws the thumb and count from the updated map.
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed response leaves the map untouched and shows the exception text as
                // the toast.
                message = e.toString();
                hidepDialog();
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();

        }, error -> {
            // Volley error subclasses map to fixed texts, and any other type falls back to
            // error.toString(); AuthFailureError reuses the connectivity text.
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
                params.put("artist", artistId);
                params.put("likedby", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        // Allows 30 seconds for the first attempt, with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new
                DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(context).add(stringRequest);
    }

    /**
     * Mirrors addLike against the unlike endpoint, setting like to "0" on a "true" status.
     */
    private void Removelike(final String artistId, final int pos, final int likeCount) {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/unlike", response -> {
            String message;
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                    // The decremented count from the tap is stored here, so 8 likes become 7.
                    mItems.get(pos).put("like", "0");
                    mItems.get(pos).put("likecount",""+likeCount);


                }

                hidepDialog();
                message = jsonObject.getString("msg");
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                message = e.toString();
                hidepDialog();
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();

        }, error -> {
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
                HashMap<String, String> params = new HashMap<>();
                params.put("artist", artistId);
                params.put("likedby", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };

        // Same 30-second initial timeout and default retries as addLike.
        stringRequest.setRetryPolicy(new
                DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(context).add(stringRequest);
    }

    private void showpDialog() {
        // The isShowing check keeps a second request from re-showing and re-styling a dialog
        // already on screen.
        if (!pDialog.isShowing()) {

            pDialog.show();
            // The custom layout replaces the dialog's default content, and the transparent window
            // background leaves only that layout visible.
            pDialog.setContentView(R.layout.progress_bar);
            Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Dismisses only when showing, so calling it after the dialog has already closed is harmless.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
