/*
 * Lists the signed-in artist's bookmarked auditions in a two-column grid and lets the user open,
 * share or remove each one. onStart calls getBookMarkData, which posts the user id from
 * PrefrenceServices and, when status is "true", builds a list of string maps and installs a new
 * MyBookmarkedDashboardRecyclerAdapter. The adapter binds image, title, age and looking-for text
 * and handles three clicks: details opens ArtistsDetailsActivity, share saves the shown bitmap to
 * MediaStore and sends it with a text, and remove calls RemoveBookmark. RemoveBookmark posts a
 * delete and then calls the fragment's getBookMarkData to rebuild the list. The fragment and the
 * adapter each keep their own progress dialog behind helper methods with the same names.
 */
package com.lansano.eaudition.Fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.ui.ArtistsDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBookMarkedDashboardFragment extends Fragment {
    ImageView imgDownload;
    GridView gridView;
    ProgressDialog pDialog;
    TextView txtError;
    private RecyclerView recyclerView;
    /**
     * Replaced by a new instance after each successful fetch; earlier instances are dropped.
     */
    MyBookmarkedDashboardRecyclerAdapter adapterRecycler;


    public static MyBookMarkedDashboardFragment newInstance() {
        Bundle args = new Bundle();
        MyBookMarkedDashboardFragment fragment = new MyBookMarkedDashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only binds views; loading happens in onStart, so it also reruns when the user comes back
     * from ArtistsDetailsActivity.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_book_marked_dashboard, container, false);
        imgDownload = view.findViewById(R.id.imgDownload);
        gridView = view.findViewById(R.id.gridView);
        txtError = view.findViewById(R.id.txtError);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // No adapter is set until the first successful response, so the grid is empty until then.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));


        return view;
    }

    /**
     * Each call shows the fragment's dialog and builds its own list and, on success, its own
     * adapter.
     */
    private void getBookMarkData() {
        showpDialog();
        final ArrayList<HashMap<String, String>> getDataList = new ArrayList<HashMap<String, String>>();
        // The single body parameter, the artist id, comes from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/getbookmarkbyartist",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) {
                            return;
                        }
                        Boolean result = false;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Key and value are lowercase here ("status", "true"), and the
                            // comparison is case-sensitive.
                            if (status.equals("true")) {
                                // Made visible before parsing; if a JSONException happens after
                                // this, the list stays visible with its previous adapter while the
                                // error text is also set.
                                recyclerView.setVisibility(View.VISIBLE);
                                JSONArray bookmarkArray = new JSONArray(jsonObject.getString("data"));
                                for (int i = 0; i < bookmarkArray.length(); i++) {
                                    jsonObject = bookmarkArray.getJSONObject(i);
                                    HashMap<String, String> productMap = new HashMap<String, String>();
                                    // Every row needs all eight keys; one missing key throws,
                                    // which turns the whole response into the not-found case.
                                    productMap.put("bookmark_id", jsonObject.getString("bookmark_id"));
                                    productMap.put("job_title", jsonObject.getString("job_title"));
                                    productMap.put("sort_order", jsonObject.getString("sort_order"));
                                    productMap.put("script_logo", jsonObject.getString("script_logo"));
                                    productMap.put("looking_for", jsonObject.getString("looking_for"));
                                    productMap.put("age", jsonObject.getString("age"));
                                    productMap.put("job_id", jsonObject.getString("job_id"));
                                    productMap.put("deadline_date", jsonObject.getString("deadline_date"));
                                    getDataList.add(productMap);
                                }
                                result = true;
                            } else {
                                recyclerView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // An empty data array still installs an empty adapter and clears the error
                        // text.
                        if (result != false) {
                            txtError.setText("");
                            adapterRecycler = new MyBookmarkedDashboardRecyclerAdapter(getActivity(), getDataList);
                            recyclerView.setAdapter(adapterRecycler);
                        } else {
                            // Sets only the text; txtError's visibility is left as the layout
                            // defines it.
                            txtError.setText(R.string.product_not_found);
                        }
                        hidepDialog();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (!isAdded()) {
                    return;
                }
                hidepDialog();
                String errorMsg = error.toString();
                if (error instanceof NetworkError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMsg = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ParseError) {
                    errorMsg = "Parsing error! Please try again after some time!!";
                } else if (error instanceof TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                }
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley calls this while building the form-encoded POST body, so the user id is read
            // when the request is sent, not when it is created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("artist", PrefrenceServices.getInstance().getUserId());
                return map;
            }

        };

        // Same policy as elsewhere: a 30 s first attempt and one retry at 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    /**
     * Non-static inner class, so its callbacks can call the fragment's isAdded() and
     * getBookMarkData(). mItems is the same list object the fragment built, not a copy.
     */
    public class MyBookmarkedDashboardRecyclerAdapter extends RecyclerView.Adapter<MyBookmarkedDashboardRecyclerAdapter.MyViewHolder> {
        private ArrayList<HashMap<String, String>> mItems;
        private Context context;
        /**
         * Separate from the fragment's pDialog; inside this class, showpDialog and hidepDialog
         * resolve to the adapter's own methods and act on this field.
         */
        private ProgressDialog pDialog;

        MyBookmarkedDashboardRecyclerAdapter(Context context, ArrayList<HashMap<String, String>> items) {
            this.context = context;
            this.mItems = items;
            pDialog = new ProgressDialog(this.context);
            pDialog.setCancelable(false);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_my_bookmarked_dashboard_auditions, viewGroup, false);
            return new MyViewHolder(v);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

            HashMap<String, String> item = mItems.get(position);
            // Picasso's load(String) throws for an empty path, so an empty logo goes through a
            // non-empty string instead. The placeholder and error drawables are shown either way.
            String image = item.get("script_logo");


            if (image.equalsIgnoreCase("")) {
                Picasso.with(context).load("http://")
                        .error(R.drawable.image_upload_simple)
                        .placeholder(R.drawable.image_upload_simple)
                        .into(myViewHolder.image);
            } else {
                Picasso.with(context).load(image)
                        .error(R.drawable.image_upload_simple)
                        .placeholder(R.drawable.image_upload_simple)
                        .into(myViewHolder.image);
            }

            myViewHolder.txtAuditionType.setText(item.get("job_title"));
            // For example, age "25" is shown as "25 Years".
            myViewHolder.txtAge.setText(item.get("age") + " Years");
            myViewHolder.txtLookingFor.setText("eAudition for : " + item.get("looking_for"));


            // Stored on the holder for the click handlers; each bind overwrites them, so a
            // recycled holder never keeps an old row's ids.
            myViewHolder.BookMarkId = item.get("bookmark_id");
            myViewHolder.id = item.get("job_id");


            // The lambda captures this row's map and opens the details screen with bookmarked "1",
            // started from the adapter's context with FLAG_ACTIVITY_NEW_TASK.
            myViewHolder.txtDetails.setOnClickListener(view -> {
                context.startActivity(new Intent(context, ArtistsDetailsActivity.class)
                        .putExtra("id", item.get("job_id"))
                        .putExtra("photo", item.get("script_logo"))
                        .putExtra("bookmarked", "1")
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            });

            // Remove Bookmark
            myViewHolder.img_view_item_main_list.setOnClickListener(view -> RemoveBookmark(myViewHolder.id, position));

            // On Click Share Button
            myViewHolder.imgShare.setOnClickListener(v -> {
                Toast.makeText(context, "Share Bookmark", Toast.LENGTH_SHORT).show();
                // Shares whatever drawable the ImageView holds at click time, which is the
                // placeholder until Picasso has finished loading.
                myViewHolder.bitmapDrawable = (BitmapDrawable) myViewHolder.image.getDrawable();
                myViewHolder.bitmap = myViewHolder.bitmapDrawable.getBitmap();
                // Every share inserts a new gallery image titled "title" and returns its content
                // URI as a string, or null on failure.
                String pathofBmp = MediaStore.Images.Media.insertImage(context.getContentResolver(), myViewHolder.bitmap, "title", null);
                try {
                    // If insertImage returned null, Uri.parse throws, the catch below logs it, and
                    // no chooser opens.
                    Uri bmpUri = Uri.parse(pathofBmp);
                    // The text combines the job title with a link that ends in the holder's job
                    // id.
                    String shareBody = "hey!Checkout my bookmark Live eAudition in App " + "\n" + "Bookmark : "
                            + item.get("job_title") + "\n" + "https://links.example/" + myViewHolder.id;
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    context.startActivity(Intent.createChooser(share, "Share using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, which RemoveBookmark shrinks before the next fetch replaces
            // the adapter.
            return mItems.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView txtAuditionType;
            RelativeLayout main;
            ImageView imgShare;
            TextView txtDetails;
            TextView txtAge;
            TextView txtLookingFor;
            String BookMarkId = "";
            String id = "";
            ImageView img_view_item_main_list;
            /**
             * Filled only by the share click and kept between clicks.
             */
            private BitmapDrawable bitmapDrawable;
            private Bitmap bitmap;


            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                txtAuditionType = itemView.findViewById(R.id.txtAuditionType);
                main = itemView.findViewById(R.id.main);
                imgShare = itemView.findViewById(R.id.imgShare);
                txtDetails = itemView.findViewById(R.id.txtDetails);
                txtAge = itemView.findViewById(R.id.txtAge);
                txtLookingFor = itemView.findViewById(R.id.txtLookingFor);
                img_view_item_main_list = itemView.findViewById(R.id.img_view_item_main_list);
            }
        }

        /**
         * position is the adapter position captured when the row was bound, not re-read at click time.
         */
        private void RemoveBookmark(final String id, final int position) {
            // Shows the adapter's dialog; the fragment's dialog is shown separately by
            // getBookMarkData.
            showpDialog();
            // The body carries audition = the job id and artist = the current user id (see
            // getParams below).
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/public/index.php/api/deletebookmark",
                    response -> {
                        if (!isAdded()) {
                            return;
                        }
                        String msg;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Case-insensitive here, unlike the exact "true" check in
                            // getBookMarkData.
                            if (status.equalsIgnoreCase("true")) {
                                // Removes the row locally by its bound position, then starts a
                                // refetch. That response installs a new adapter, and the
                                // notifyDataSetChanged below updates this older adapter in the
                                // meantime.
                                mItems.remove(position);
                                getBookMarkData();
                            }
                            hidepDialog();
                            // A missing "msg" key throws, so the toast then shows the exception
                            // text instead of a server message.
                            msg = jsonObject.getString("msg");
                            notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            msg = e.toString();
                            hidepDialog();
                        }
                        // Shows the server message whatever the status value was, so a failed
                        // delete also shows its message.
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    },
                    error -> {
                        if (!isAdded()) {
                            return;
                        }
                        hidepDialog();
                        String errorMsg = error.toString();
                        if (error instanceof NetworkError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ServerError) {
                            errorMsg = "The server could not be found. Please try again after some time!!";
                        } else if (error instanceof AuthFailureError) {
                            errorMsg = "Cannot connect to Internet...Please check your connection!";
                        } else if (error instanceof ParseError) {
                            errorMsg = "Parsing error! Please try again after some time!!";
                        } else if (error instanceof TimeoutError) {
                            errorMsg = "Connection TimeOut! Please check your internet connection.";
                        }
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    }
            ) {
                // Read when Volley builds the body: id is the job id captured when the click
                // happened.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("audition", id);
                    map.put("artist", PrefrenceServices.getInstance().getUserId());
                    return map;
                }
            };

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Uses the adapter's context to reach the same application-wide queue the fragment
            // uses.
            RequestQueue requestQueue = eAuditionApplication.requestQueue(context);
            requestQueue.add(stringRequest);
        }

        /**
         * Same logic as the fragment's helper, but acts on the adapter's own dialog.
         */
        private void showpDialog() {
            if (!pDialog.isShowing()) {
                pDialog.show();
                pDialog.setContentView(R.layout.progress_bar);
                pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        private void hidepDialog() {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Used by getBookMarkData's callbacks; inside the adapter these names resolve to the adapter's
     * methods instead.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The view may go, the screen left or turned, while a request is pending: its dialog goes with it.
        hidepDialog();
        super.onDestroyView();
    }

    /**
     * Loading here rather than in onCreateView refreshes the bookmarks every time the fragment
     * becomes visible again.
     */
    @Override
    public void onStart() {
        super.onStart();
        getBookMarkData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
