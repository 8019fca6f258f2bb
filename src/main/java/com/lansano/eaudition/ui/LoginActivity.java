/*
 * Starts log-in by phone. A tap on Send checks that a dial code was entered and that the number
 * has at least five characters, then posts the dial code and the joined number. On a "true"
 * status, the joined number is saved in preferences and VarifyOTPActivity opens without finishing
 * this screen. The server's msg is toasted whenever the reply parses.
 */
package com.lansano.eaudition.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
 * Log-in of a registered user: the dial code and mobile number get a one-time code (nsend_phone),
 * entered on VarifyOTPActivity.
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    private EditText edtCode, edt_mobile_number;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        pDialog = new ProgressDialog(this);
        // Not cancelable, so back does not dismiss it. hidepDialog is what closes it.
        pDialog.setCancelable(false);
        edtCode = (EditText) findViewById(R.id.edtCode);
        edt_mobile_number = (EditText) findViewById(R.id.edt_mobile_number);
        // Only the Send button uses this listener, so onClick does not check the view id.
        findViewById(R.id.txtSend).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The same checks and messages as sign-up.
        if (edtCode.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, R.string.country_code, Toast.LENGTH_SHORT).show();
            // Focus moves to the first field that fails, so the user lands on what to fix.
            edtCode.requestFocus();
        } else if (edt_mobile_number.getText().toString().trim().length() < 5) {
            Toast.makeText(this, R.string.valid_number, Toast.LENGTH_SHORT).show();
            edt_mobile_number.requestFocus();
        } else {
            sendPhone();
        }
    }

    private void sendPhone() {
        // As sign-up sends it: the bare dial code, and the mobile with it in front.
        String code = edtCode.getText().toString().trim();
        // For "44" and "12345", mobile is "4412345" while code stays "44".
        String mobile = code + edt_mobile_number.getText().toString().trim();
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.nsend_phone,
                response -> {
                    String message;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("true")) {
                            // Saved before VarifyOTPActivity starts, so the number is already in
                            // preferences when that screen opens.
                            PrefrenceServices.getInstance().setMobile(mobile);
                            startActivity(new Intent(getApplicationContext(), VarifyOTPActivity.class));
                        }
                        // Read after the status check, so a success reply with no msg field still
                        // opens the next screen, but then toasts the exception text.
                        message = jsonObject.getString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message = e.toString();
                    }
                    // Reached on every path through the handler, after which the message is shown
                    // as a long toast.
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
                params.put("mobile", mobile);
                params.put("code", code);
                return params;
            }
        };
        // Sets 30 seconds per attempt with Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            // requireNonNull makes a missing window fail at this line with a NullPointerException.
            Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
