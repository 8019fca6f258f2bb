/*
 * Checks a one-time code with the server or asks for a new one, both through post, whose flag
 * chooses what getParams sends and whether the answer logs the user in. A blocking progress dialog
 * covers each request until its answer. Every outcome ends in a toast: the server's msg, the JSON
 * exception's text, or Constant.errorMessage for a network failure.
 */
package com.lansano.eaudition.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one-time code sent to the saved mobile (sign-up or log-in): verify it, or have it sent again.
 * A good code logs the user in and opens the home screen.
 */
public class VarifyOTPActivity extends Activity implements View.OnClickListener {

    /**
     * getParams reads this field again when Volley builds the body, so the code posted is the
     * field's trimmed text at that moment.
     */
    private EditText edtOtp;
    /**
     * One dialog serves every request from this screen; because it is not cancelable, Back cannot
     * dismiss it while a request is out.
     */
    private ProgressDialog pDialog;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varify_otp);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        edtOtp = (EditText) findViewById(R.id.edtOtp);
        TextView txtMobile = (TextView) findViewById(R.id.txtMobile);
        txtMobile.setText("Enter the code sent to +" + PrefrenceServices.getInstance().getMobile());
        findViewById(R.id.txtVerify).setOnClickListener(this);
        findViewById(R.id.txtResend).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtVerify:
                // Blank or spaces-only input gets a toast and focus on the field, and no request
                // is made.
                if (edtOtp.getText().toString().trim().isEmpty()) {
                    Toast.makeText(this, "Please enter the code", Toast.LENGTH_SHORT).show();
                    edtOtp.requestFocus();
                } else {
                    post(Constant.Verifyotp, true);
                }
                break;
            case R.id.txtResend:
                // Resend needs no input: only the stored mobile is posted, and nothing from the
                // answer is saved.
                post(Constant.nsendotp, false);
                break;
        }
    }

    /**
     * verifyotp (verify true) sends the mobile and the code; on "true" it saves the user and opens
     * the home screen. nsendotp sends the mobile for a new code. The server's msg is shown either way.
     */
    private void post(String url, boolean verify) {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    String message;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a verify answer whose status is exactly the string "true" logs in;
                        // a resend answer is read only for msg, whatever its status.
                        if (verify && jsonObject.getString("status").equals("true")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            PrefrenceServices.getInstance().setUserId(data.getString("id"));
                            PrefrenceServices.getInstance().setName(data.getString("name"));
                            PrefrenceServices.getInstance().setEmail(data.getString("email"));
                            PrefrenceServices.getInstance().setMobile(data.getString("mobile"));
                            // The login flag is set after the user's fields. The home screen then
                            // starts in a new, cleared task so Back cannot return here, and finish
                            // closes this screen too.
                            PrefrenceServices.getInstance().setLoginStatus(true);
                            startActivity(new Intent(getApplicationContext(), MainActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                        // msg is read after the login branch, so a logged-in user still sees it;
                        // the application context lets the toast outlive this finishing activity.
                        message = jsonObject.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that is not JSON, or that lacks status, msg or a data field,
                        // lands here, and the toast shows the exception's text.
                        message = e.toString();
                    }
                    hidepDialog();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                },
                error -> {
                    hidepDialog();
                    Toast.makeText(getApplicationContext(), Constant.errorMessage(error), Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", PrefrenceServices.getInstance().getMobile());
                if (verify) {
                    params.put("otp", edtOtp.getText().toString().trim());
                }
                return params;
            }
        };
        // The first try waits 30 s; Volley's default single retry with a backoff multiplier of 1
        // raises the retry's timeout to 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * The isShowing guard stops a second request from showing the dialog twice. The custom layout
     * is set after show, and the transparent window background leaves only that layout visible.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * A late answer that arrives after the dialog is already hidden does nothing here.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
