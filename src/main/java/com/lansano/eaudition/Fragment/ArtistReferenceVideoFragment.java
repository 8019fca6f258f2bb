/*
 * Audition tab listing reference media in a two-column grid. When the view is created, it posts
 * the audition's id, reads each row's type and url into a map, and hands the list to a
 * RecyclerView adapter. Each cell loads its url with Glide. Rows whose type is "video", in any
 * case, also get a play mark and open the video player with that url. An empty or unparsable
 * answer shows the not-found text instead, and the progress dialog covers the request until its
 * answer, its error or the view's destruction.
 */
package com.lansano.eaudition.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.ui.ArtistsDetailsActivity;
import com.lansano.eaudition.ui.ExoVideoPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The audition's reference images and videos (getauditionrefer), two to a row. A video shows its
 * first frame with a play mark and opens the player.
 */
public class ArtistReferenceVideoFragment extends Fragment {
    TextView txtError;
    RecyclerView recyclerView;
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_artist_reference_video, container, false);
        txtError = (TextView) view.findViewById(R.id.txtError);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Two cells to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        getReferences();
        return view;
    }

    private void getReferences() {
        showpDialog();
        // A fresh list for each request: the response callback fills it, and then the adapter
        // keeps it.
        ArrayList<HashMap<String, String>> mItems = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.Getauditionrefer, response -> {
            // Answers that land after the fragment is detached are dropped, because its views and
            // activity are gone.
            if (!isAdded()) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equals("true")) {
                    JSONArray data = new JSONArray(jsonObject.getString("data"));
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject row = data.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", row.getString("type"));
                        map.put("url", row.getString("url"));
                        mItems.add(map);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A row missing "type" or "url" throws partway through the loop. Clearing the list
                // drops the rows already read, so a bad third row leaves no grid at all, only the
                // not-found text.
                mItems.clear();
            }
            if (mItems.isEmpty()) {
                txtError.setText(R.string.product_not_found);
            } else {
                // Clears any message left in the error view once there are items to show.
                txtError.setText("");
                recyclerView.setAdapter(new ReferenceRecyclerAdapter(mItems));
            }
            hidepDialog();
        }, error -> {
            if (!isAdded()) {
                return;
            }
            hidepDialog();
            // As the production house's tab words it.
            String msg = error instanceof AuthFailureError ? "AuthFailureError...Please try again after some time!!" : Constant.errorMessage(error);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The hosting activity's static audition id, read when Volley builds the body.
                params.put("id", ArtistsDetailsActivity.id);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(this.getActivity());
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // The view may go, the screen left or turned, while a request is pending: its dialog goes with it.
        hidepDialog();
        super.onDestroyView();
    }

    class ReferenceRecyclerAdapter extends RecyclerView.Adapter<ReferenceRecyclerAdapter.MyViewHolder> {
        private final ArrayList<HashMap<String, String>> mItems;

        ReferenceRecyclerAdapter(ArrayList<HashMap<String, String>> mItems) {
            // Keeps the list as given; the fragment builds a new adapter for each answer instead
            // of changing this one.
            this.mItems = mItems;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reference_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            HashMap<String, String> item = mItems.get(position);
            // The comparison ignores case, so "Video" or "VIDEO" also counts; any other type, or
            // none, is treated as an image.
            boolean isVideo = "video".equalsIgnoreCase(item.get("type"));
            // Glide shows a video's first frame as well as an image.
            Glide.with(ArtistReferenceVideoFragment.this).load(item.get("url")).into(holder.image);
            holder.imgPlay.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            // Image rows get a null listener, so a holder recycled from a video row stops opening
            // the player.
            holder.itemView.setOnClickListener(isVideo ? v -> startActivity(new Intent(getActivity(), ExoVideoPlayerActivity.class)
                    .putExtra("video_url", item.get("url")).putExtra("From", "")) : null);
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final ImageView imgPlay;

            MyViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                imgPlay = itemView.findViewById(R.id.imgPlay);
            }
        }
    }
}
