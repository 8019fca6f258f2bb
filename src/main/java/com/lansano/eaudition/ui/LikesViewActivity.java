/*
 * Loads the users who liked an artist in one POST and shows their names and pictures in a
 * RecyclerView. The artist comes from the intent's "From" and "id" extras. Each row of the reply's
 * data array becomes a map with "name" and "img" in the likes list, which the inner adapter reads
 * by position. Server and parse failures appear as text in txtError, and network failures as a
 * toast.
 */
package com.lansano.eaudition.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The users who liked an artist: the artist of the "id" extra ("From"="Other"), or the user
 * themself ("From"="dashBoard").
 */
public class LikesViewActivity extends AppCompatActivity {
    /**
     * Filled only by the response handler and read by LikesAdapter. The adapter is set after
     * filling, so no change notification is needed.
     */
    private final ArrayList<HashMap<String, String>> likes = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView txtError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes_view);
        ((TextView) findViewById(R.id.txtHeader)).setText("Likes");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        txtError = findViewById(R.id.txtError);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Calling equalsIgnoreCase on the literal also handles a missing "From" extra, which then
        // falls through to the "id" extra. "DASHBOARD" also counts as the dashboard.
        String artistId = "dashBoard".equalsIgnoreCase(getIntent().getStringExtra("From"))
                ? PrefrenceServices.getInstance().getUserId() : getIntent().getStringExtra("id");
        getLikes(artistId);
    }

    private void getLikes(String artistId) {
        // A failed request shows a fixed connection toast rather than Constant.errorMessage, and
        // leaves txtError unchanged.
        StringRequest request = new StringRequest(Request.Method.POST, Constant.GetArtistLikes, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // Only status "true" fills the list. Any other status shows the server's msg
                // instead.
                if (obj.getString("status").equals("true")) {
                    JSONArray data = obj.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject row = data.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("name", row.getString("name"));
                        map.put("img", row.getString("img"));
                        // A row without "name" or "img" throws and ends in the parse-error text.
                        // Rows added before it stay in the list, but no adapter is set.
                        likes.add(map);
                    }
                    // Clears any earlier error text before the list appears.
                    txtError.setText("");
                    recyclerView.setAdapter(new LikesAdapter());
                } else {
                    txtError.setText(obj.getString("msg"));
                }
            } catch (JSONException e) {
                txtError.setText(R.string.product_not_found);
            }
        }, error -> Toast.makeText(this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // id is the artist whose likes are listed. artist is always the logged-in user, so
                // on the dashboard path both values are the same.
                params.put("id", artistId);
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        // Sets a 30-second timeout per attempt with Volley's default retries and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(this).add(request);
    }

    /**
     * Shows one row_like row per map in likes, in the order the server sent them.
     */
    private class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_like, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.txtName.setText(likes.get(position).get("name"));
            // Glide is tied to this activity, so pending loads stop with it.
            Glide.with(LikesViewActivity.this).load(likes.get(position).get("img")).into(holder.image);
        }

        @Override
        public int getItemCount() {
            return likes.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView txtName;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                txtName = itemView.findViewById(R.id.txtName);
            }
        }
    }
}
