/*
 * Changes the stored mobile number in two server calls. Send Code checks the dial code and number,
 * saves their join and asks for a code; a successful reply reveals the code row. Verify sends the
 * user id, that saved number, the dial code and the typed code, and on success stores the number
 * in preferences and closes the screen. Both calls go through post(), which holds a blocking
 * progress dialog until the reply or error arrives.
 */
package com.lansano.eaudition.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
 * Changes the logged-in user's mobile number: a one-time code is sent to the new number
 * (sendotp), and the number is changed (update_phone) only with that code. The number is sent as
 * country code followed by the number, as at sign-up.
 */
public class EditPhoneNumber extends Activity implements View.OnClickListener {
    private EditText edtCode, edtMobileNumber, edtOtp;
    private LinearLayout ll_Otp;
    private ProgressDialog pDialog;
    private final Context context = this;
    /**
     * The number the code was sent to; the one changed to.
     */
    private String mobile = "";
    /**
     * Read from the field on every Send Code press. update_phone receives this value, not the
     * field's current text.
     */
    private String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pDialog = new ProgressDialog(context);
        // Not cancelable, so back does not dismiss it while a request runs. hidepDialog is what
        // closes it.
        pDialog.setCancelable(false);
        setContentView(R.layout.activity_edit_phone_number);
        ((TextView) findViewById(R.id.txtHeader)).setText("Change Mobile Number");
        edtCode = findViewById(R.id.edt_code);
        edtMobileNumber = findViewById(R.id.edt_mobile_number);
        edtOtp = findViewById(R.id.edt_otp);
        ll_Otp = findViewById(R.id.ll_Otp);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.txtSendCode).setOnClickListener(this);
        findViewById(R.id.txtVerify).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.txtSendCode:
                // Stored before the checks, so a press that fails on the number still replaces the
                // saved dial code.
                code = edtCode.getText().toString().trim();
                String number = edtMobileNumber.getText().toString().trim();
                if (code.isEmpty()) {
                    Toast.makeText(context, R.string.country_code, Toast.LENGTH_SHORT).show();
                } else if (number.length() < 5) {
                    Toast.makeText(context, R.string.valid_number, Toast.LENGTH_SHORT).show();
                } else {
                    // For dial code "44" and number "12345" this gives "4412345", the form that
                    // both calls receive.
                    mobile = code + number;
                    sendCode();
                }
                break;
            case R.id.txtVerify:
                if (edtOtp.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "Please enter the code", Toast.LENGTH_SHORT).show();
                } else {
                    updatePhone(edtOtp.getText().toString().trim());
                }
                break;
        }
    }

    private void sendCode() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        post(Constant.SendOTP, params, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Status is compared as the string "true". The code row is shown only then, while
                // the server's msg is shown either way.
                if (jsonObject.getString("status").equals("true")) {
                    ll_Otp.setVisibility(View.VISIBLE);
                }
                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                // A reply that is not JSON, or that lacks status or msg, only prints a trace. No
                // toast appears and the row stays hidden.
                e.printStackTrace();
            }
        });
    }

    private void updatePhone(String otp) {
        Map<String, String> params = new HashMap<>();
        // The account to change is the user id kept in preferences.
        params.put("id", PrefrenceServices.getInstance().getUserId());
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("otp", otp);
        post(Constant.Update_Phone, params, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                if (jsonObject.getString("status").equals("true")) {
                    // The local copy of the number changes only after the server reports success.
                    PrefrenceServices.getInstance().setMobile(mobile);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shared by both calls. It shows the progress dialog, posts params as form fields, hides the
     * dialog on a reply or an error, and passes only replies on to listener.
     */
    private void post(String url, Map<String, String> params, Response.Listener<String> listener) {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            hidepDialog();
            listener.onResponse(response);
        }, error -> {
            hidepDialog();
            Toast.makeText(context, Constant.errorMessage(error), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Sets a 30-second timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(context);
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            // The content is replaced after show(), so the dialog displays the progress_bar layout
            // on a transparent window.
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
