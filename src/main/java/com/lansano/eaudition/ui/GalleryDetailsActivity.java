/*
 * Shows one artist's profile header and lets the current user like or unlike that artist. onCreate
 * copies the launch intent's extras into fields, most of them static, paints the header from them,
 * and calls getProflieData; its response replaces the view count, like count and rating with
 * server values and seeds LikeCountTotal. Taps on the thumbs icon call addLike or Removelike
 * depending on Like, and each changes the icon, Like and the count only after the server answers
 * with status true. All three requests share one progress dialog through showpDialog and
 * hidepDialog, and static values persist after the activity closes and across launches.
 */
package com.lansano.eaudition.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.lansano.eaudition.Fragment.GalleryFragment;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.ViewPagerAdapter;
import com.lansano.eaudition.eAuditionApplication;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryDetailsActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Static, so a value set by one launch stays until a later launch supplies a non-null extra
     * for it.
     */
    public static String City = "";
    public static String From = "";
    LinearLayout ll_back;
    /**
     * Static, so it refers to the view of the most recently created instance of this activity.
     */
    public static LinearLayout ll_tick;
    public static String actingType = "";
    TextView txtName, txtCity, txtHeader ,txt_LikesCount;
    public static String Name = "";
    FrameLayout ll_small_image;
    ViewPager viewPager;
    /**
     * ID is sent as "artist" in every request made here and is handed to the likes screen.
     */
    public static String ID = "", skills = "";
    TextView txtRating, txtView;
    public static String Views = "";
    public static String ArtistImage = "http://";
    public static String Ratings = "";
    TabLayout tabLayout;
    ImageView smallImage, imgShare, IMGBookmark, imageEliteMember;
    public static String Image = "", elite = "";
    /**
     * "1" means liked and "0" not liked; any other value, including this initial empty string,
     * makes a tap on the thumbs icon do nothing.
     */
    String Like = "";
    ProgressBar Pb_ProgressBarMeter;
    /**
     * ProgressRatingBar holds the rating times ten, and FinalPro holds its rounded value, which is
     * fed to the progress bar.
     */
    Double ProgressRatingBar = 0.00;
    Integer FinalPro = 0;
    /**
     * Stays 0 until the profile response sets it from likecount; after that each confirmed like or
     * unlike moves it by one.
     */
    Integer LikeCountTotal = 0;
    private ProgressDialog pDialog;
    GalleryFragment galleryFragment;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The dialog is built before setContentView; setCancelable(false) keeps the back key from
        // closing it, so it stays until hidepDialog runs.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        // Initialised before any request because each request reads the user id or writes a flag
        // through PrefrenceServices.getInstance().
        PrefrenceServices.init(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_details);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        ll_back = findViewById(R.id.ll_back);
        ll_tick = findViewById(R.id.ll_tick);
        txtName = findViewById(R.id.txtName);
        txtCity = findViewById(R.id.txtCity);
        txtRating = findViewById(R.id.txtRating);
        txtView = findViewById(R.id.txtView);
        txtHeader = findViewById(R.id.txtHeader);
        smallImage = findViewById(R.id.smallImage);
        imgShare = findViewById(R.id.imgShare);
        imageEliteMember = findViewById(R.id.imageEliteMember);
        IMGBookmark = findViewById(R.id.IMGBookmark);
        ll_small_image = findViewById(R.id.ll_small_image);
        txt_LikesCount = findViewById(R.id.txt_LikesCount);
        Pb_ProgressBarMeter = findViewById(R.id.Pb_ProgressBarMeter);

        if (getIntent() != null) {
            // ID is taken as given, even when null; From is read only when an id is present and
            // otherwise becomes "GalleryListing".
            ID = getIntent().getStringExtra("id");
            if (getIntent().getStringExtra("id") != null) {
                From = getIntent().getStringExtra("From");
            }
            else
                From="GalleryListing";

            // Each optional extra overwrites its field only when present, so a missing static
            // value keeps whatever an earlier launch stored.
            if (getIntent().getStringExtra("image") != null) {
                Image = getIntent().getStringExtra("image");
            }
            if (getIntent().getStringExtra("name") != null) {
                Name = getIntent().getStringExtra("name");
            }
            if (getIntent().getStringExtra("ratings") != null) {
                Ratings = getIntent().getStringExtra("ratings");
            }
            if (getIntent().getStringExtra("views") != null) {
                Views = getIntent().getStringExtra("views");
            }
            if (getIntent().getStringExtra("like") != null) {
                Like = getIntent().getStringExtra("like");
            }
            if (getIntent().getStringExtra("city") != null) {
                City = getIntent().getStringExtra("city");
            }
            if (getIntent().getStringExtra("artist_type") != null) {
                actingType = getIntent().getStringExtra("artist_type");
            }
            if (getIntent().getStringExtra("skills") != null) {
                skills = getIntent().getStringExtra("skills");
            }
            if (getIntent().getStringExtra("Elite") != null) {
                elite = getIntent().getStringExtra("Elite");
            }
            Log.e("CHECK", skills + ":" + actingType);
            // The profile request is queued before the header is filled below; when it answers, it
            // replaces the view, rating and likes text set here.
            getProflieData(ID);
        }
        // ViewPager raises any limit below 1 to 1.
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setupWithViewPager(viewPager);

        // The name label is filled from actingType, not from Name.
        txtName.setText(actingType);
        txtCity.setText(City);
        txtRating.setText(Ratings);
        // A views extra of "120" shows as "120 Views" until the profile response replaces it.
        txtView.setText(Views + " Views");

        ll_back.setOnClickListener(this);
        IMGBookmark.setOnClickListener(this);
        ll_small_image.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        txt_LikesCount.setOnClickListener(this);

        // "0" clears the badge because resource id 0 sets no image, "1" shows it, and any other
        // value leaves the layout's image.
        if (elite.equalsIgnoreCase("0")) {
            imageEliteMember.setImageResource(0);
        } else if (elite.equalsIgnoreCase("1")) {
            imageEliteMember.setImageResource(R.drawable.elite_member);
        }

        // A missing, empty or "0" Like shows the unselected thumb and "1" the selected one; other
        // values leave the layout's default.
        if (Like == null) {
            IMGBookmark.setImageResource(R.drawable.thumbs_up_not_selected);
        } else if (Like.equalsIgnoreCase("")) {
            IMGBookmark.setImageResource(R.drawable.thumbs_up_not_selected);
        } else if (Like.equalsIgnoreCase("1")) {
            IMGBookmark.setImageResource(R.drawable.thumbs_up_selected);
        } else if (Like.equalsIgnoreCase("0")) {
            IMGBookmark.setImageResource(R.drawable.thumbs_up_not_selected);
        }

        // Only one page, the GalleryFragment, is added, so the tab strip is hidden.
        tabLayout.setVisibility(View.GONE);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        galleryFragment = new GalleryFragment();
        adapter.addFragment(galleryFragment, "My \nprofile");
        viewPager.setAdapter(adapter);
        ll_tick.setVisibility(View.GONE);
        txtHeader.setText("Artist Profile");
        // A null Image loads nothing. An empty one loads a URL with no host, so Picasso ends on
        // the error drawable, which is the same image as the placeholder.
        if (Image != null)
            if (Image.equalsIgnoreCase("")) {
                Picasso.with(getApplicationContext()).load("http://").placeholder(R.drawable.image_upload_simple).error(R.drawable.image_upload_simple)
                        .into(smallImage);
            } else {
                Picasso.with(getApplicationContext()).load(Image).placeholder(R.drawable.image_upload_simple).error(R.drawable.image_upload_simple)
                        .into(smallImage);
            }
    }

    /**
     * setContentView must follow show(), because the dialog builds its default layout when it is
     * first shown. The swap puts in progress_bar, and the transparent background removes the
     * dialog frame. The isShowing check stops a dialog that is already visible from being rebuilt.
     */
    public void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }
    }

    /**
     * Does nothing when the dialog is not showing, so every response and error path can call it.
     */
    public void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_LikesCount:
                // The likes list is opened with From set to "Other" and this artist's id.
                Intent i = new Intent(GalleryDetailsActivity.this, LikesViewActivity.class).putExtra("From", "Other").putExtra("id", ID);
                startActivity(i);
                break;
            case R.id.ll_small_image:
                Intent intent = new Intent(GalleryDetailsActivity.this, ImageZoomFromGalleryActivity.class);
                // Image is passed as is, so it may be empty when no image extra was supplied.
                intent.putExtra("zoomimage", Image);
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.imgShare:
                Intent Shareintent = new Intent();
                Shareintent.setAction(Intent.ACTION_SEND);
                Shareintent.setType("text/plain");
                // The share text is fixed and carries no artist data.
                Shareintent.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application\nhttp://link.example/app");
                Shareintent.putExtra(Intent.EXTRA_SUBJECT, "");
                startActivity(Intent.createChooser(Shareintent, "Share using"));
                break;
            case R.id.IMGBookmark:
                // Like changes only inside a successful response, so repeated taps always send the
                // request that matches the last confirmed state.
                if (Like.equalsIgnoreCase("0")) {
                    addLike();
                } else if (Like.equalsIgnoreCase("1")) {
                    Removelike();
                }
                break;
        }
    }

    /**
     * Posts artist=ID and likedby=the stored user id. On status "true" it selects the icon, sets
     * Like to "1" and raises the count, so 4 becomes "5 Likes". The dialog is hidden on every
     * path, and a toast shows the server's msg, or the JSON exception text if parsing fails.
     */
    @SuppressLint("SetTextI18n")
    private void addLike() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://backend.example/public/index.php/api/likeartist",
                response -> {
                    String msg = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");

                        if (status.equalsIgnoreCase("true")) {
                            IMGBookmark.setImageResource(R.drawable.thumbs_up_selected);
                            Like = "1";
                            LikeCountTotal = LikeCountTotal + 1;
                            txt_LikesCount.setText(LikeCountTotal + " Likes");
                        }
                        hidepDialog();
                        // msg is read after the UI update, so a reply with status "true" but no
                        // msg still changes the icon and count and then toasts the exception text.
                        msg = jsonObject.getString("msg");
                    } catch (JSONException e) {
                        msg = e.toString();
                        e.printStackTrace();
                        hidepDialog();
                    }
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                },
                error -> {
                    // Starts from error.toString() so that error types not listed below still give
                    // text; AuthFailureError shares the network message here.
                    String msg = error.toString();
                    hidepDialog();
                    if (error instanceof NetworkError) {
                        msg = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        msg = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        msg = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ParseError) {
                        msg = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof TimeoutError) {
                        msg = "Connection TimeOut! Please check your internet connection.";
                    }
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("artist", ID);
                params.put("likedby", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        // A 30000 ms timeout with Volley's default of one retry and backoff multiplier 1, so the
        // retry waits 30000 + 30000 × 1 = 60000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Mirrors addLike against the unlike endpoint. On status "true" it clears the icon, sets Like
     * to "0" and lowers the count.
     */
    @SuppressLint("SetTextI18n")
    private void Removelike() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://backend.example/public/index.php/api/unlike",
                response -> {
                    String msg = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("true")) {
                            IMGBookmark.setImageResource(R.drawable.thumbs_up_not_selected);
                            Like = "0";
                            // For example, 5 becomes "4 Likes".
                            LikeCountTotal = LikeCountTotal - 1;
                            txt_LikesCount.setText(LikeCountTotal + " Likes");
                        }
                        hidepDialog();
                        msg = jsonObject.getString("msg");
                    } catch (JSONException e) {
                        msg = e.toString();
                        e.printStackTrace();
                        hidepDialog();
                    }
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                },
                error -> {
                    String msg = error.toString();
                    hidepDialog();
                    if (error instanceof NetworkError) {
                        msg = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        msg = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        msg = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ParseError) {
                        msg = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof TimeoutError) {
                        msg = "Connection TimeOut! Please check your internet connection.";
                    }
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("artist", ID);
                params.put("likedby", PrefrenceServices.getInstance().getUserId());

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(getApplicationContext()).add(stringRequest);

    }

    /**
     * Posts only artist=Id; no user id is sent. On success it fills views, likecount and ratings
     * from the "data" object. A JSON failure hides the dialog without a toast.
     */
    @SuppressLint("SetTextI18n")
    private void getProflieData(String Id) {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://backend.example/public/index.php/api/getprofile",
                response -> {
                    try {
                        // parse the profile and show its views, likes and rating
                        Log.e("profiledata", response);
                        JSONObject obj = new JSONObject(response);
                        String status = obj.getString("status");
                        // Compared case-sensitively, unlike the like requests, so only the exact
                        // text "true" counts as success.
                        if (status.equals("true")) {
                            JSONObject object = obj.getJSONObject("data");

                            txtView.setText(object.getString("views") + " Views");
                            txt_LikesCount.setText(object.getString("likecount") + " Likes");
                            // LikeCountTotal is seeded here so that later likes and unlikes adjust
                            // the server's count.
                            LikeCountTotal = Integer.valueOf(object.getString("likecount"));
                            txtRating.setText(object.getString("ratings"));
                            // The static Ratings is overwritten with the server value read back
                            // from the label.
                            Ratings = txtRating.getText().toString();
                            if (!Ratings.equalsIgnoreCase(""))
                            {
                                // A rating of "4.5" becomes 45.0, then the string "45.0", then 45
                                // after rounding, which becomes the bar's progress; an empty
                                // rating leaves the bar unchanged.
                                ProgressRatingBar = Double.parseDouble(Ratings) * 10;
                                FinalPro = Math.round(Float.parseFloat(String.valueOf(ProgressRatingBar)));
                                Pb_ProgressBarMeter.setProgress(FinalPro);
                            }

                            // Stores "1" as the subscribe flag on every profile load that has
                            // status "true".
                            PrefrenceServices.getInstance().setIsSubscribe("1");
                        }
                        hidepDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hidepDialog();
                    }
                },
                error -> {
                    String msg = error.toString();
                    hidepDialog();
                    if (error instanceof NetworkError) {
                        msg = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        msg = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        // Unlike the like requests, this request gives AuthFailureError its own
                        // message.
                        msg = "AuthFailureError...Please try again after some time!!";
                    } else if (error instanceof ParseError) {
                        msg = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof TimeoutError) {
                        msg = "Connection TimeOut! Please check your internet connection.";
                    }
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("artist", Id);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(getApplicationContext()).add(stringRequest);

    }

    /**
     * FragmentActivity's back handling may only pop a fragment back stack entry; finish() makes
     * sure the screen closes anyway.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
