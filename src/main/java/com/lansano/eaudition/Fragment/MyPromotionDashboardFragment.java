/*
 * Dashboard tab listing the artist's promoted videos. Each time the fragment resumes, it posts the
 * stored user id to the promotions endpoint and copies each row's id, title, video url, date and
 * status into a map. The maps are shown in a one-column list: the audition title, the added date,
 * "Promoted" for status "1" or "Awaiting approval" otherwise, and a link that opens the video
 * player. An empty or unparsable answer hides the list and shows a no-promotion message, while a
 * network error shows a toast.
 */
package com.lansano.eaudition.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.ui.ExoVideoPlayerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The artist's videos sent for promotion (the upload's "promote" box), from mypromotions: the
 * audition, the date, whether the promotion is approved ("1") or awaits approval, and the video.
 */
public class MyPromotionDashboardFragment extends Fragment {
    TextView txtError;
    private RecyclerView recyclerView;
    ProgressDialog pDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_promotion_dashboard, container, false);
        txtError = view.findViewById(R.id.txtError);
        recyclerView = view.findViewById(R.id.recyclerView);
        // A single column, so the grid works as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reloads the list on every return to the
        // screen, for example back from the player. Each load replaces the adapter.
        getPromotions();
    }

    private void getPromotions() {
        showpDialog();
        // A fresh list for each load, handed whole to the new adapter.
        ArrayList<HashMap<String, String>> mItems = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST, Constant.MyPromotions, response -> {
            // A late answer, arriving after the fragment is detached, is ignored.
            if (!isAdded()) {
                return;
            }
            try {
                JSONObject jObj = new JSONObject(response);
                if (jObj.getString("status").equals("true")) {
                    JSONArray array = new JSONArray(jObj.getString("data"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jObj1 = array.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", jObj1.getString("id"));
                        map.put("job_title", jObj1.getString("job_title"));
                        map.put("video_url", jObj1.getString("video_url"));
                        map.put("added", jObj1.getString("added"));
                        map.put("status", jObj1.getString("status"));
                        mItems.add(map);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // One bad row throws and discards the rows already read, so a partial list is
                // never shown.
                mItems.clear();
            }
            if (!mItems.isEmpty()) {
                txtError.setText("");
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new PromotionRecyclerAdapter(getActivity(), mItems));
            } else {
                // Removes the adapter from an earlier load, so a list that has become empty
                // doesn't keep its old rows.
                recyclerView.setAdapter(null);
                recyclerView.setVisibility(View.GONE);
                txtError.setText("No video promoted yet ! ");
            }
            hidepDialog();
        }, error -> {
            if (!isAdded()) {
                return;
            }
            hidepDialog();
            Toast.makeText(getActivity(), Constant.errorMessage(error), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The logged-in artist's id from stored preferences, read when Volley builds the
                // body.
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        // A 30-second timeout per attempt, with Volley's default retries and backoff.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getActivity());
        requestQueue.add(strReq);
    }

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

    public class PromotionRecyclerAdapter extends RecyclerView.Adapter<PromotionRecyclerAdapter.MyViewHolder> {
        private final ArrayList<HashMap<String, String>> mItems;
        private final Context context;

        /**
         * The context is the fragment's activity at load time, and the adapter uses it to start
         * the player from each row.
         */
        PromotionRecyclerAdapter(Context context, ArrayList<HashMap<String, String>> mItems) {
            this.context = context;
            this.mItems = mItems;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_promotion, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            HashMap<String, String> item = mItems.get(position);
            holder.txtJobtype.setText(item.get("job_title"));
            holder.Date.setText(item.get("added"));
            // Only the exact string "1" counts as promoted; "0", an empty string or any other
            // value shows as awaiting approval.
            holder.txtStatus.setText(item.get("status").equals("1") ? "Promoted" : "Awaiting approval");
            holder.Videourl.setText("click here to watch the promoted video.");
            // Starts the player through the adapter's context, with the row's video url and an
            // empty From extra.
            holder.Videourl.setOnClickListener(view -> context.startActivity(new Intent(context, ExoVideoPlayerActivity.class)
                    .putExtra("video_url", item.get("video_url"))
                    .putExtra("From", "")
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtJobtype, Date, txtStatus, Videourl;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                txtJobtype = itemView.findViewById(R.id.txtJobtype);
                Date = itemView.findViewById(R.id.Date);
                txtStatus = itemView.findViewById(R.id.txtStatus);
                Videourl = itemView.findViewById(R.id.Videourl);
            }
        }
    }
}
