/*
 * Shows one image full screen with pinch zoom and lets the user ask the server to remove a photo.
 * onCreate loads the "zoomimage" URL into a ZoomageView with Glide and keeps the "remove" extra. A
 * tap on txtRemoveImage sends that value as pos, together with the stored user id, and a status of
 * "true" closes the screen. The request pairs showpDialog with hidepDialog on both its response
 * and error paths.
 */
package com.lansano.eaudition.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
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
import com.bumptech.glide.Glide;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.eAuditionApplication;
import com.jsibbold.zoomage.ZoomageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageZoomActivity extends Activity implements View.OnClickListener{

    ZoomageView view;
    ImageButton back;
    TextView txtRemoveImage;
    String imageRemove = "";
    public ProgressDialog pDialog;
    private Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Initialised here because RemovePhotoData reads the user id through
        // PrefrenceServices.getInstance().
        PrefrenceServices.init(this);
        pDialog = new ProgressDialog(context);
        // Not cancelable, so the back key cannot dismiss it while a removal is pending.
        pDialog.setCancelable(false);
        setContentView(R.layout.activity_zoom);

        view = findViewById(R.id.myZoomageView);
        back = findViewById(R.id.back);
        txtRemoveImage=findViewById(R.id.txtRemoveImage);

        // "zoomimage" is required. A blank or whitespace-only string leaves the view empty.
        String zoomImageString = getIntent().getStringExtra("zoomimage");
        // The dashboard's photo tiles, which alone open this screen, send "remove" ("img1" to
        // "img5"); the gallery opens ImageZoomFromGalleryActivity instead.
        imageRemove = getIntent().getStringExtra("remove");
        if(!zoomImageString.trim().isEmpty()){
            Glide.with(getApplicationContext()).load(zoomImageString).into(view);
        }

        back.setOnClickListener(this);
        txtRemoveImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.txtRemoveImage:
                // imageRemove is sent exactly as received from the intent.
                RemovePhotoData(imageRemove);
            break;
        }
    }

    /**
     * Posts id=the stored user id and pos=remove. On status "true" it toasts the server's msg and
     * finishes; otherwise it toasts msg and stays open. The dialog is hidden in both cases.
     */
    private void RemovePhotoData(String remove) {
        showpDialog();
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "https://backend.example/public/index.php/api/removephoto",
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("true")) {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            // finish() only schedules the teardown, so the hidepDialog call below
                            // still dismisses the dialog within this same callback.
                            finish();
                        }else {
                            Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or that lacks status or msg, gives no
                        // toast; the user only sees the dialog close.
                        e.printStackTrace();
                    }

                    hidepDialog();
                },
                error -> {
                    // Starts from error.toString() so unlisted error types still show text;
                    // AuthFailureError reuses the network message.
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
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                params.put("pos",remove);
                return params;
            }
        };
        // A 30000 ms timeout with Volley's default of one retry and backoff multiplier 1, so the
        // retry waits 60000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(context);
        requestQueue.add(stringRequest);
    }

    //display dialog
    private void showpDialog() {
        // setContentView follows show() because the dialog builds its default layout on first
        // show; the isShowing check stops it from being rebuilt while it is visible.
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
        }
    }

    //hide dialog
    private void hidepDialog() {
        // Does nothing when the dialog is already hidden, so both the response and error paths can
        // call it.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
