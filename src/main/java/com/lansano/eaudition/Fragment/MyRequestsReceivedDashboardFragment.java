/*
 * Dashboard tab listing the eAudition requests sent to the artist. Each time the fragment resumes,
 * it posts the stored user id to the received-auditions endpoint and copies each row's job id,
 * title, auditioner, logo, role and deadline into a map. The maps are shown in a one-column list,
 * where a row's Details link opens the audition's details with its job id and logo. An empty or
 * unparsable answer hides the list and shows a message plus a link to the live eAuditions, while a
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
import android.widget.ImageView;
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
import com.lansano.eaudition.ui.ArtistsDetailsActivity;
import com.lansano.eaudition.ui.LiveAuditionsListingActivity;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The eAuditions that auditioners have asked this artist to take part in (receauditions). Details
 * opens the audition; with none, the empty text leads to the live eAuditions.
 */
public class MyRequestsReceivedDashboardFragment extends Fragment {
    /**
     * txtError holds the empty-list message; txtErrorNew is the link to the live eAuditions and is
     * shown only alongside that message.
     */
    TextView txtError, txtErrorNew;
    private RecyclerView recyclerView;
    ProgressDialog pDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_requests_received_dashboard, container, false);
        txtError = view.findViewById(R.id.txtError);
        txtErrorNew = view.findViewById(R.id.txtErrorNew);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The link's listener is set once here; the response only changes its visibility and text.
        txtErrorNew.setOnClickListener(view1 -> startActivity(new Intent(getActivity(), LiveAuditionsListingActivity.class)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, for example back from an audition's details, with a new
        // adapter each time.
        getRequestsReceived();
    }

    private void getRequestsReceived() {
        showpDialog();
        // A fresh list for each load; the response fills it and then hands it to the new adapter.
        ArrayList<HashMap<String, String>> mItems = new ArrayList<>();
        StringRequest strReq = new StringRequest(Request.Method.POST, Constant.receauditions, response -> {
            // Dropped once the fragment is detached, because its views and activity are gone.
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
                        map.put("job_id", jObj1.getString("job_id"));
                        map.put("job_title", jObj1.getString("job_title"));
                        map.put("auditioner_name", jObj1.getString("auditioner_name"));
                        map.put("script_logo", jObj1.getString("script_logo"));
                        map.put("looking_for", jObj1.getString("looking_for"));
                        map.put("deadline_date", jObj1.getString("deadline_date"));
                        mItems.add(map);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any row missing a field stops the loop. Clearing the list discards the rows
                // already read, so the empty branch runs instead of showing a partial list.
                mItems.clear();
            }
            if (!mItems.isEmpty()) {
                txtError.setText("");
                // Hides the live-eAuditions link, which an earlier empty load may have left
                // visible.
                txtErrorNew.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(new RequestsReceivedRecyclerAdapter(getActivity(), mItems));
            } else {
                // Detaches the previous load's adapter, so old rows aren't left behind the hidden
                // list.
                recyclerView.setAdapter(null);
                recyclerView.setVisibility(View.GONE);
                txtError.setText("No eAudition requests received yet ! ");
                txtErrorNew.setVisibility(View.VISIBLE);
                txtErrorNew.setText("Explore opportunities.");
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

    public class RequestsReceivedRecyclerAdapter extends RecyclerView.Adapter<RequestsReceivedRecyclerAdapter.MyViewHolder> {
        private final ArrayList<HashMap<String, String>> mItems;
        private final Context context;

        /**
         * The context is the fragment's activity at load time; the adapter uses it to load logos
         * and start the details screen.
         */
        RequestsReceivedRecyclerAdapter(Context context, ArrayList<HashMap<String, String>> mItems) {
            this.context = context;
            this.mItems = mItems;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_request_received, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            HashMap<String, String> item = mItems.get(position);
            String image = item.get("script_logo");
            // Picasso rejects an empty path, so an empty logo is swapped for a URL that fails to
            // load, which shows the error drawable. The same drawable serves as the placeholder
            // while a real logo loads.
            Picasso.with(context).load(image.isEmpty() ? "http://" : image)
                    .error(R.drawable.image_upload_simple)
                    .placeholder(R.drawable.image_upload_simple)
                    .into(holder.image);
            holder.txtAuditionType.setText(item.get("job_title"));
            holder.txt_Name_Auditioner.setText(item.get("auditioner_name"));
            // The labels are prefixed in code, so a looking_for of "Actor" shows as "eAudition for
            // : Actor".
            holder.txtLookingFor.setText("eAudition for : " + item.get("looking_for"));
            holder.txtDeadline.setText("Last date : " + item.get("deadline_date"));
            // Passes the job id and the logo to the details screen, the logo as given even when
            // empty.
            holder.txtDetails.setOnClickListener(view -> context.startActivity(new Intent(context, ArtistsDetailsActivity.class)
                    .putExtra("id", item.get("job_id"))
                    .putExtra("photo", item.get("script_logo"))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView txtAuditionType, txt_Name_Auditioner, txtLookingFor, txtDeadline, txtDetails;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                txtAuditionType = itemView.findViewById(R.id.txtAuditionType);
                txt_Name_Auditioner = itemView.findViewById(R.id.txt_Name_Auditioner);
                txtLookingFor = itemView.findViewById(R.id.txtLookingFor);
                txtDeadline = itemView.findViewById(R.id.txtDeadline);
                txtDetails = itemView.findViewById(R.id.txtDetails);
            }
        }
    }
}
