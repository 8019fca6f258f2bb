/*
 * Fills the screen from intent extras and plays the video in an embedded YouTube player inside a
 * WebView. It then posts a view count, and the answer replaces the views label. Every other label
 * stays as the extras gave it.
 */
package com.lansano.eaudition.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A Watch & Rate video: plays the YouTube video whose id is the "url" extra, as the grid cells do,
 * and shows the extras the cells pass (audition_name, upload, date, rating, view, desc). Opening it
 * counts a view of the video "id".
 */
public class WatchDetails extends AppCompatActivity {
    /**
     * Kept as a field so that countView's answer can overwrite the count first shown from the
     * "view" extra.
     */
    private TextView txtViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_details);
        Intent intent = getIntent();
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.txtHeader)).setText(intent.getStringExtra("audition_name"));
        ((TextView) findViewById(R.id.txtName)).setText(intent.getStringExtra("audition_name"));
        ((TextView) findViewById(R.id.txtUpload)).setText("Uploaded by " + intent.getStringExtra("upload"));
        ((TextView) findViewById(R.id.txtDate)).setText(intent.getStringExtra("date"));
        ((TextView) findViewById(R.id.txtRating)).setText("Rating " + intent.getStringExtra("rating"));
        txtViews = findViewById(R.id.txtViews);
        txtViews.setText(intent.getStringExtra("view") + " Views");
        ((TextView) findViewById(R.id.txtDesc)).setText(intent.getStringExtra("desc"));

        WebView web = findViewById(R.id.web);
        // The embedded player page runs JavaScript, so it is switched on before the page loads.
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebChromeClient(new WebChromeClient());
        String player = "<iframe style=\"border: 0; width: 100%; height: 100%; padding: 0; margin: 0\" src=\"https://www.youtube.com/embed/"
                + TextUtils.htmlEncode(intent.getStringExtra("url")) + "?rel=0\" frameborder=\"0\" allowfullscreen></iframe>";
        // The player is loaded as inline UTF-8 HTML with an empty base URL, so the iframe's own
        // https address is what fetches it.
        web.loadDataWithBaseURL("", player, "text/html", "UTF-8", "");

        // The count is posted on every onCreate, including when the screen is recreated.
        countView(intent.getStringExtra("id"));
    }

    private void countView(String watchId) {
        StringRequest request = new StringRequest(Request.Method.POST, Constant.viewwatch, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // Only status "true" updates the label. Any other status leaves the count from the
                // extra, and a body that is not JSON is only printed.
                if (obj.getString("status").equals("true")) {
                    txtViews.setText(obj.getString("views") + " Views");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toast.makeText(this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("watch", watchId);
                // The view is posted with the logged-in user's id as artist.
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        // Same timing as the code screen: 30 s for the first try and one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(this).add(request);
    }
}
