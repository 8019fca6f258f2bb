/*
 * Runs a sign-up screen that gathers name, country code, mobile number, birth date, gender, terms
 * acceptance and an e-mail, then posts them to a registration endpoint with Volley. On start it
 * fills an e-mail spinner from device accounts and asynchronously loads the country list that the
 * country-code popup shows. Field listeners write shared state (Code, rb, SendServerDate,
 * strSelectedEmail, isSpinnerAvailable), and the send click validates it in a fixed order before
 * sendRegisterData reads it. Both network calls share one progress dialog, and a successful
 * registration saves mobile, e-mail and name to preferences and opens OTP verification.
 */
package com.lansano.eaudition.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.CountryCodeAdapter;
import com.lansano.eaudition.date.DatePicker;
import com.lansano.eaudition.date.DatePickerDialog;
import com.lansano.eaudition.date.SpinnerDatePickerDialogBuilder;
import com.lansano.eaudition.eAuditionApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for every tappable view and as the date picker callback, so
 * onClick and onDateSet carry all user input handling.
 */
public class SignUpActivity extends Activity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {


    private EditText txt_DoB;
    private EditText edt_user_name, edt_Email, edt_mobile_number, group;
    private TextView textAutoManualEmailId;
    private LinearLayout llSpinner, ll_e_mail;
    private CheckBox checkTnC;
    public RadioButton rdoOthers, rdoFemale, rdoMale;
    public RadioGroup radioGroup;
    /**
     * Country dialing code without the plus sign; it stays at this default until a country is
     * picked in popupContact, and it prefixes the mobile number sent and stored.
     */
    private String Code = "91";
    /**
     * Empty until the radio group reports any checked change, and the send check only tests that
     * it is non-empty.
     */
    private String RadioButtonSelection = "";
    /**
     * Last checked gender button; its label becomes the gender parameter.
     */
    private RadioButton rb;
    /**
     * Same picked date in two patterns: day-month-year for the field shown to the user and
     * year-month-day for the server.
     */
    private SimpleDateFormat simpleDateFormat, ServerSimpleDateFormat;
    /**
     * One dialog shared by getCountry and sendRegisterData through showpDialog and hidepDialog.
     */
    private ProgressDialog pDialog;
    private CountryCodeAdapter adapter;
    /**
     * Country rows with keys id, name (taken from sortname) and phonecode, filled by getCountry
     * and indexed by list position in popupContact.
     */
    private ArrayList<HashMap<String, String>> arrayContact;
    /**
     * One map per device account whose name looks like an e-mail, under the key email; spinner
     * positions index this list.
     */
    private ArrayList<HashMap<String, String>> arrayEmails;
    /**
     * Birth date in server format; empty until onDateSet runs.
     */
    private String SendServerDate = "";
    /**
     * Today's date as the picker's starting point; these three fields are never reassigned, so
     * each reopening starts at today rather than at the last pick.
     */
    private int year = Calendar.getInstance().get(Calendar.YEAR);
    private int thisMonth = Calendar.getInstance().get(Calendar.MONTH);
    private int DATE = Calendar.getInstance().get(Calendar.DATE);
    /**
     * E-mail chosen in the spinner; used only while isSpinnerAvailable is true.
     */
    private String strSelectedEmail = "";
    private String[] strEmails;
    private Spinner spinnerEmail;
    /**
     * True while the spinner is the e-mail source, false while the typed field is; it decides both
     * validation and the email parameter.
     */
    private boolean isSpinnerAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog is built before the layout exists, because getCountry below shows it during
        // onCreate.
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        // Preferences must be initialised here because sendRegisterData later calls getInstance on
        // them.
        PrefrenceServices.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        TextView txtSend = (TextView) findViewById(R.id.txtSend);
        TextView txtTermOfUse = (TextView) findViewById(R.id.txtTermOFUse);
        TextView txtPrivacy_cookies_policy = (TextView) findViewById(R.id.txtPrivacy_cookies_policy);
        LinearLayout notMemberSignin = (LinearLayout) findViewById(R.id.not_member_signin);
        LinearLayout llDob = (LinearLayout) findViewById(R.id.ll_DOB);
        edt_user_name = (EditText) findViewById(R.id.edt_user_name);
        edt_Email = (EditText) findViewById(R.id.edt_Email);
        edt_mobile_number = (EditText) findViewById(R.id.edt_mobile_number);
        group = (EditText) findViewById(R.id.group);
        checkTnC = (CheckBox) findViewById(R.id.checkTnC);
        txt_DoB = (EditText) findViewById(R.id.txt_DoB);
        rdoOthers = (RadioButton) findViewById(R.id.rdoOthers);
        rdoFemale = (RadioButton) findViewById(R.id.rdoFemale);
        rdoMale = (RadioButton) findViewById(R.id.rdoMale);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        llSpinner = (LinearLayout) findViewById(R.id.llSpinner);
        ll_e_mail = (LinearLayout) findViewById(R.id.ll_e_mail);
        spinnerEmail = (Spinner) findViewById(R.id.spinnerEmail);
        textAutoManualEmailId = (TextView) findViewById(R.id.textAutoManualEmailId);
        notMemberSignin.setOnClickListener(this);
        txtSend.setOnClickListener(this);
        txtTermOfUse.setOnClickListener(this);
        txtPrivacy_cookies_policy.setOnClickListener(this);
        llDob.setOnClickListener(this);
        group.setOnClickListener(this);
        txt_DoB.setOnClickListener(this);
        textAutoManualEmailId.setOnClickListener(this);

        // Decides spinner versus typed e-mail and sets the visibility of both containers before
        // the user can interact.
        addEmails();
        // Only queues the request; the response arrives later on the main thread, after the date
        // formats below are set.
        getCountry();
        simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        ServerSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Any checked change marks gender as chosen and keeps the button for its label.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButtonSelection = "11";
            rb = (RadioButton) findViewById(checkedId);
        });


    }

    private void addEmails() {
        arrayEmails = new ArrayList<>();
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                String email = account.name;
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("email", email);
                arrayEmails.add(hashMap);
            }
        }
        strEmails = new String[arrayEmails.size()];
        for (int i = 0; i < arrayEmails.size(); i++) {
            strEmails[i] = arrayEmails.get(i).get("email");
            Log.e("EMAIL", strEmails[i]);
        }

        if (!arrayEmails.isEmpty()) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, strEmails);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerEmail.setAdapter(adapter);
            spinnerEmail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Restyles the closed spinner's visible row and records the e-mail at the chosen
                // position.
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                    ((TextView) parent.getChildAt(0)).setTextSize(15);
                    strSelectedEmail = arrayEmails.get(position).get("email");
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            isSpinnerAvailable = true;
            ll_e_mail.setVisibility(View.GONE);
            llSpinner.setVisibility(View.VISIBLE);
        } else {
            // With no accounts there is nothing to switch to, so the toggle is hidden and typing
            // is the only option.
            textAutoManualEmailId.setVisibility(View.GONE);
            isSpinnerAvailable = false;
            llSpinner.setVisibility(View.GONE);
            ll_e_mail.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Posts for the country list and fills arrayContact only when status equals "true" in any
     * letter case; any other status leaves the list empty, which makes popupContact close at once.
     * The dialog is hidden whether parsing succeeds or throws.
     */
    private void getCountry() {
        arrayContact = new ArrayList<>();
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/public/index.php/api/getcountries", response -> {
            try {

                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("true")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", jsonobject.getString("id"));
                        // Stored under name, which is the key the country adapter is handed.
                        map.put("name", jsonobject.getString("sortname"));
                        map.put("phonecode", jsonobject.getString("phonecode"));
                        arrayContact.add(map);

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
            }
            hidepDialog();
        },
                error -> {//This code is executed if there is an error.
                    // Starts from the error's own text and replaces it by the first matching
                    // Volley error type; an unmatched type shows that text as is.
                    hidepDialog();
                    String errorMassage = error.toString();
                    if (error instanceof NetworkError) {
                        errorMassage = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        errorMassage = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        errorMassage = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ParseError) {
                        errorMassage = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof TimeoutError) {
                        errorMassage = "Connection TimeOut! Please check your internet connection.";
                    }
                    Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                });
        // A 30 second initial timeout, with the library's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Flips between spinner and typed field; the label names the mode a further tap would
            // switch to.
            case R.id.textAutoManualEmailId:
                if (isSpinnerAvailable) {
                    isSpinnerAvailable = false;
                    textAutoManualEmailId.setText("Select Email-Id");
                    llSpinner.setVisibility(View.GONE);
                    ll_e_mail.setVisibility(View.VISIBLE);
                } else {
                    isSpinnerAvailable = true;
                    textAutoManualEmailId.setText("Manually Enter Email-Id");
                    ll_e_mail.setVisibility(View.GONE);
                    llSpinner.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_DOB:
            // Both the row and the field open the picker, starting at today's date.
            case R.id.txt_DoB:

                showDate(year, thisMonth, DATE, R.style.DatePickerSpinner);
                break;
            case R.id.not_member_signin:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            // Checks run in order and only the first failure is reported, so e.g. an empty name
            // with a 3-digit number shows only the name message. The mobile check is a length
            // check only: 4 characters fail, 5 pass. The e-mail check follows the active mode: a
            // spinner choice must be non-empty, a typed address must be non-empty and pass
            // Constant.isValidEmail after trimming.
            case R.id.txtSend:
                if (group.getText().toString().isEmpty()) {
                    Toast.makeText(this, R.string.country_code, Toast.LENGTH_SHORT).show();
                    group.requestFocus();
                } else if (edt_user_name.getText().toString().isEmpty()) {
                    Toast.makeText(this, R.string.valid_name, Toast.LENGTH_SHORT).show();
                    edt_user_name.requestFocus();
                } else if (edt_mobile_number.getText().toString().length() < 5) {
                    Toast.makeText(this, R.string.valid_number, Toast.LENGTH_SHORT).show();
                    edt_mobile_number.requestFocus();
                } else if (txt_DoB.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please Select Date of Birth", Toast.LENGTH_SHORT).show();
                    txt_DoB.requestFocus();
                } else if (RadioButtonSelection.equalsIgnoreCase("")) {
                    Toast.makeText(this, "Please Select  Gender ", Toast.LENGTH_LONG).show();
                } else if (!checkTnC.isChecked()) {
                    Toast.makeText(this, "Please Accept Terms and Conditions To SignUp.", Toast.LENGTH_LONG).show();
                } else if (isSpinnerAvailable) {
                    if (strSelectedEmail.isEmpty()) {
                        Toast.makeText(this, "Select Email-Id", Toast.LENGTH_SHORT).show();
                    } else {
                        sendRegisterData();
                    }
                } else if (!isSpinnerAvailable) {
                    if (edt_Email.getText().toString().isEmpty()) {
                        Toast.makeText(this, "Enter Email-Id", Toast.LENGTH_SHORT).show();
                    } else if (!Constant.isValidEmail(edt_Email.getText().toString().trim())) {
                        Toast.makeText(this, R.string.valid_email, Toast.LENGTH_SHORT).show();
                        edt_Email.requestFocus();
                    } else {
                        sendRegisterData();
                    }
                }
                break;
            case R.id.txtTermOFUse:
                startActivity(new Intent(this, TermOfUseActivity.class).putExtra("url", "https://app.example/terms_mob"));
                break;
            case R.id.txtPrivacy_cookies_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class).putExtra("url", "https://app.example/privacy_mob"));
                break;
            case R.id.group:
                // Opens the country picker, which writes Code and this field's text.
                popupContact("group");
                break;
        }
    }

    @VisibleForTesting
    void showDate(int year, int monthOfYear, int dayOfMonth, int spinnerTheme) {
        new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(this)
                .year(year)
                .spinnerTheme(spinnerTheme)
                .monthOfYear(monthOfYear)
                .dayOfMonth(dayOfMonth)
                .year(year)
                .build()
                .show();


    }

    /**
     * Posts the form and, when the response status equals exactly "true" (case-sensitive, unlike
     * getCountry), saves the user's data and opens OTP verification. The server's msg is toasted
     * in both outcomes; if it is missing, the JSON exception text is shown instead, after the
     * success steps have already run.
     */
    private void sendRegisterData() {
        showpDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://app.example/public/index.php/api/newregister",
                response -> {
                    String message = "";
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("true")) {
                            // Stored with the country code prefixed, matching the mobile
                            // parameter, e.g. "91" plus "9876543210" gives "919876543210".
                            PrefrenceServices.getInstance().setMobile(Code + edt_mobile_number.getText().toString());
                            // Store the same e-mail that was sent to the server
                            PrefrenceServices.getInstance().setEmail(isSpinnerAvailable ? strSelectedEmail : edt_Email.getText().toString());
                            PrefrenceServices.getInstance().setName(edt_user_name.getText().toString());
                            startActivity(new Intent(getApplicationContext(), VarifyOTPActivity.class));
                        }
                        // Read after the success branch, so a missing msg does not undo the saved
                        // preferences or the started activity.
                        message = jsonObject.getString("msg");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        message = e.toString();
                    }
                    // Hidden before the toast so the message is not behind the progress overlay.
                    hidepDialog();
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                },
                error -> {
                    hidepDialog();
                    String errorMassage = error.toString();
                    if (error instanceof NetworkError) {
                        errorMassage = "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        errorMassage = "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        errorMassage = "Authintaction Failure Error.";
                    } else if (error instanceof ParseError) {
                        errorMassage = "Parsing error! Please try again after some time!!";
                    } else if (error instanceof TimeoutError) {
                        errorMassage = "Connection TimeOut! Please check your internet connection.";
                    }
                    Toast.makeText(getApplicationContext(), errorMassage, Toast.LENGTH_SHORT).show();
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (isSpinnerAvailable) {
                    params.put("email", strSelectedEmail);
                } else {
                    params.put("email", edt_Email.getText().toString());
                }
                params.put("name", edt_user_name.getText().toString());
                params.put("mobile", Code + edt_mobile_number.getText().toString());
                // Sent separately as well as inside mobile, without the plus sign.
                params.put("code", Code);
                params.put("gender", rb.getText().toString());
                // Year-month-day text from onDateSet, e.g. 2000-01-15.
                params.put("dob", SendServerDate);
                Log.e("Register Params", params.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = eAuditionApplication.requestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    @SuppressLint("SetTextI18n")
    private void popupContact(String stategroup) {
        ListView listcountry;
        Dialog dialog = new Dialog(this);
        // Creating custom Dialog.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View viewCustom = layoutInflater.inflate(R.layout.popup, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RelativeLayout popupNumber;
        RelativeLayout relscroll;
        popupNumber = (RelativeLayout) viewCustom.findViewById(R.id.popupNumber);
        relscroll = (RelativeLayout) viewCustom.findViewById(R.id.scroll);
        listcountry = (ListView) viewCustom.findViewById(R.id.listContact);
        EditText edtSearch = (EditText) viewCustom.findViewById(R.id.edtSearch);

        // Hides the scroll container and shows the list so the popup layout serves as a country
        // list.
        relscroll.setVisibility(View.GONE);
        listcountry.setVisibility(View.VISIBLE);
        popupNumber.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        popupNumber.setLayoutParams(layoutParams);

        dialog.setContentView(viewCustom);
        // The window exists once content is set; the gravity, attributes and transparent
        // background are applied before show.
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams1 = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(layoutParams1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // A search of an earlier popup narrowed arrayContact: all countries are listed again.
        if (adapter != null) adapter.filter("");
        if (arrayContact.isEmpty()) {
            dialog.dismiss();
        } else {
            adapter = new CountryCodeAdapter(getApplicationContext(), arrayContact);
            listcountry.setAdapter(adapter);
            listcountry.setTextFilterEnabled(true);
        }
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                String text = edtSearch.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listcountry.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // Position is looked up in arrayContact, the list the adapter filters, and the field
            // shows the code with a plus, e.g. "+91".
            Code = arrayContact.get(position).get("phonecode");
            group.setText("+" + Code);
        });
    }

    /**
     * The guard keeps a second caller from showing the dialog twice; the custom layout replaces
     * the default content only after show, and the background is made transparent.
     */
    private void showpDialog() {

        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            Objects.requireNonNull(pDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        }

    }

    /**
     * Dismisses only if showing, so a second hide from the other request does nothing.
     */
    private void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar newDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        txt_DoB.setText(simpleDateFormat.format(newDate.getTime()));
        SendServerDate = ServerSimpleDateFormat.format(newDate.getTime());

    }


}
