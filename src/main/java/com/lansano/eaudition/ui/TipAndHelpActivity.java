/*
 * Shows the FAQ list: onCreate sends one POST to the getfaqs endpoint, the handler copies each
 * row's question and answer into tips, and the inner TipsAdapter reads that list by position to
 * fill rows whose answer is rendered from HTML. An empty or unreadable reply shows the not-found
 * text instead of the list.
 */
package com.lansano.eaudition.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tips and help for the profile: the questions and answers of getfaqs, answers in HTML.
 */
public class TipAndHelpActivity extends Activity {
    /**
     * Filled once by getTips and read directly by TipsAdapter; it is never cleared, so the rows
     * from that one load are all it holds.
     */
    private final ArrayList<HashMap<String, String>> tips = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView txtError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_and_help);
        ((TextView) findViewById(R.id.txtHeader)).setText("Tips & Help");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        txtError = findViewById(R.id.txtError);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getTips();
    }

    private void getTips() {
        // No getParams override, so the POST carries no form fields.
        StringRequest request = new StringRequest(Request.Method.POST, Constant.Getfaqs, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                if (obj.getString("status").equals("true")) {
                    JSONArray data = new JSONArray(obj.getString("data"));
                    // Rows parsed before a JSONException stay in tips and are shown; e.g. a
                    // missing answer on the fourth row leaves three tips.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject row = data.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("question", row.getString("question"));
                        map.put("answer", row.getString("answer"));
                        tips.add(map);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (tips.isEmpty()) {
                txtError.setText(R.string.product_not_found);
            } else {
                txtError.setText("");
                recyclerView.setAdapter(new TipsAdapter());
            }
        }, error -> {
            // On a network error only a toast appears; txtError stays as the layout set it and no
            // list is shown.
            Toast.makeText(this, Constant.errorMessage(error), Toast.LENGTH_SHORT).show();
        });
        // 30000 ms first timeout, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(this).add(request);
    }

    /**
     * Inner and non-static, so it reads the activity's tips list itself instead of holding a copy.
     */
    private class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tip, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.txtQuestion.setText(tips.get(position).get("question"));
            // Html.fromHtml turns the answer's tags into styled text; the question is shown as
            // plain text.
            holder.txtAnswer.setText(Html.fromHtml(tips.get(position).get("answer")));
        }

        @Override
        public int getItemCount() {
            // Matches tips, which is filled before the adapter is set.
            return tips.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView txtQuestion;
            final TextView txtAnswer;

            Holder(View itemView) {
                super(itemView);
                txtQuestion = itemView.findViewById(R.id.txtQuestion);
                txtAnswer = itemView.findViewById(R.id.txtAnswer);
            }
        }
    }
}
