/*
 * Runs the account screen: it loads the user's current subscription, then the plans to change to,
 * and offers sign-out and account deletion. onCreateView binds the views, builds the two tabs
 * through setTabData, wires the payment radio buttons, and starts SubscripitonDetails. That
 * response sets the static Constant.isSubscribed and Constant.isRazorPay flags and the plan field,
 * then chains into getPlans or getRazorPlans, which fill the horizontal plan list. Tapping a
 * payment option copies the checked plan into plan_id and plan_amount through pickPlan, then posts
 * it to the subscribe or onetime endpoint; the returned url opens in WebviewActivity. Every
 * request shares one progress dialog and the user id held by PrefrenceServices.
 */
package com.lansano.eaudition.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.lansano.eaudition.adapter.MyAccountSubscriptionAdapter;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.model.SubScriptionPlan;
import com.lansano.eaudition.ui.NewSubscriptionActivity;
import com.lansano.eaudition.ui.SignUpActivity;
import com.lansano.eaudition.ui.WebviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is also the click listener for the subscribe-now row and the change and cancel
 * plan links; onClick tells them apart by view id.
 */
public class MyAccountFragment extends Fragment implements View.OnClickListener {

    private View v;
    private RecyclerView plansRecyclerView;
    /**
     * Plans from the getplans endpoint, rebuilt on each getPlans call; pickPlan reads them when
     * the credit-card option is tapped.
     */
    private List<SubScriptionPlan> listPlans;
    /**
     * Plans from the razorplans endpoint, rebuilt on each getRazorPlans call; pickPlan reads them
     * when the other-payment option is tapped.
     */
    private List<SubScriptionPlan> listPlansRazor;
    private MyAccountSubscriptionAdapter subscriptionPlansAdapter;
    /**
     * Static, so it holds the group from the most recently created view; it is handed to the plan
     * adapter along with both radio buttons.
     */
    private static RadioGroup radioPaymentOption;
    private RadioButton radioCreditCrad;
    private RadioButton radioOther;
    private RadioButton radioSelected;
    /**
     * One progress dialog shared by all requests in this fragment, made non-cancelable so the user
     * can't dismiss it while a request runs.
     */
    ProgressDialog pDialog;
    /**
     * pickPlan sets plan_id and plan_amount, and the getParams of Subscribe and OtherPayment read
     * them when Volley builds the request body, so they must be set before those calls.
     */
    private String plan_id, plan_amount, plan_currency, period;
    private Dialog popupDialog;
    TextView txtError;
    private HorizontalScrollView hsv;
    LinearLayout ll_Subscription_Details, ll_ManageSubscription, ll_Delete_details, ll_SubscribeNow, ll_Delete_btn;
    LinearLayout llChangeCancel, llCategory, ll_Subscription;
    TextView txtChangePlan, txtCancelPlan;
    TextView txtBefore, txtStartDate, txtEndDate, txtStatus, StartDate, EndDate, Status;
    String id = "0";
    public static String SelectedTab = "about";
    String TabselectedTex = "About me";
    String details = "Subscription details";
    String Manage = "Manage subscription";
    String Delete = "Delete account";
    String Sign = "Sign Out";
    String[] strCat;

    public static MyAccountFragment newInstance() {
        Bundle args = new Bundle();
        MyAccountFragment fragment = new MyAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled from the subscription details response; plan stays "" until then, and the plan
     * fetches compare it with "Monthly" to decide which plan starts checked.
     */
    private String sDate = "", eDate = "", status = "", plan = "";

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built before the layout is inflated because SubscripitonDetails, started at the end of
        // this method, shows it at once.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        v = inflater.inflate(R.layout.fragment_my_account_dashboard, container, false);
        txtError = v.findViewById(R.id.txtError);
        hsv = v.findViewById(R.id.hsv);

        ll_Subscription_Details = v.findViewById(R.id.ll_Subscription_Details);
        ll_ManageSubscription = v.findViewById(R.id.ll_ManageSubscription);
        llChangeCancel = v.findViewById(R.id.llChangeCancel);
        ll_Delete_details = v.findViewById(R.id.ll_Delete_details);
        llCategory = v.findViewById(R.id.llCategory);
        ll_Delete_btn = v.findViewById(R.id.ll_Delete_btn);
        ll_SubscribeNow = v.findViewById(R.id.ll_SubscribeNow);
        ll_Subscription = v.findViewById(R.id.ll_Subscription);

        txtChangePlan = v.findViewById(R.id.txtChangePlan);
        txtCancelPlan = v.findViewById(R.id.txtCancelPlan);

        txtBefore = v.findViewById(R.id.txtBefore);
        txtStartDate = v.findViewById(R.id.txtStartDate);
        txtEndDate = v.findViewById(R.id.txtEndDate);
        txtStatus = v.findViewById(R.id.txtStatus);

        radioPaymentOption = (RadioGroup) v.findViewById(R.id.radioPaymentOption);
        radioCreditCrad = (RadioButton) v.findViewById(R.id.radioCreditCrad);
        radioOther = (RadioButton) v.findViewById(R.id.radioOther);

        StartDate = v.findViewById(R.id.StartDate);
        EndDate = v.findViewById(R.id.EndDate);
        Status = v.findViewById(R.id.Status);

        // All three go to onClick, which switches on their ids.
        ll_SubscribeNow.setOnClickListener(this);
        txtChangePlan.setOnClickListener(this);
        txtCancelPlan.setOnClickListener(this);

        plansRecyclerView = v.findViewById(R.id.plansRecyclerView);
        // Plans scroll sideways in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        plansRecyclerView.setLayoutManager(layoutManager);
        // Needs llCategory, bound above, since the tab headers are added into it.
        setTabData();
        // The picked plan's payment option pays it: renewing (Subscribe) or once (OtherPayment).
        radioCreditCrad.setOnClickListener(view -> { if (pickPlan(listPlans)) Subscribe(); });
        radioOther.setOnClickListener(view -> { if (pickPlan(listPlansRazor)) OtherPayment(); });
        // Started last so every view the response writes to (dates, status, cancel link, recycler
        // view) is already bound; its response also triggers the plan fetch.
        SubscripitonDetails();

        return v;
    }

    /**
     * Fetches the plans for the Google Play path and shows them. The response parses each plan,
     * marks one as checked, then hands the list to a new adapter; errors are reported by toast
     * only.
     */
    private void getPlans() {
        // A fresh list per call, so the adapter never sees plans from an earlier fetch.
        listPlans = new ArrayList<SubScriptionPlan>();
        showpDialog();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/public/index.php/api/getplans", response -> {
            Boolean isSuccess = false;
            JSONObject object;
            try {
                object = new JSONObject(response);
                // Android's JSONObject.getString coerces non-string values, so both a JSON boolean
                // true and the string "true" pass this test.
                if (object.getString("status").equals("true")) {
                    // Reading data with getString and reparsing it accepts either a JSON array or
                    // a string holding array text.
                    JSONArray array = new JSONArray(object.getString("data"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object1 = array.getJSONObject(i);
                        SubScriptionPlan subScriptionPlan = new SubScriptionPlan();
                        subScriptionPlan.setPlan_id(object1.getString("plan_id"));
                        subScriptionPlan.setPlan_name(object1.getString("plan_name"));
                        subScriptionPlan.setPlan_desc(object1.getString("plan_desc"));
                        subScriptionPlan.setPlan_amount(object1.getString("plan_amount"));
                        subScriptionPlan.setPlan_currency(object1.getString("plan_currency"));
                        subScriptionPlan.setPeriod(object1.getString("period"));
                        // getInt throws if interval is missing or not numeric; any JSONException
                        // here skips the rest of the loop with isSuccess still false, so the
                        // partly built list is never shown.
                        subScriptionPlan.setInterval(object1.getInt("interval"));
                        subScriptionPlan.setText(object1.getString("text"));
                        // Picks the plan that starts checked by index. Example: a Google
                        // subscription (isRazorPay false) with plan "monthly" checks index 0; plan
                        // "Yearly" or the initial "" checks index 1. With isRazorPay also true,
                        // index 1 is checked.
                        if (Constant.isSubscribed) {
                            subScriptionPlan.setCheck(Constant.isRazorPay ? i == 1 : plan.equalsIgnoreCase("Monthly") ? i == 0 : i == 1);
                        } else {
                            // Here isSubscribed is false, so the inner test always falls to the
                            // plan comparison: "Monthly" checks index 0, anything else checks
                            // index 1. With a single plan and a non-monthly value nothing is
                            // checked, and pickPlan later returns false.
                            subScriptionPlan.setCheck(Constant.isSubscribed ? i == 1 : plan.equalsIgnoreCase("Monthly") ? i == 0 : i == 1);
                        }
                        listPlans.add(subScriptionPlan);
                    }
                    isSuccess = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only a fully parsed list gets a new adapter; on failure any earlier adapter stays in
            // place.
            if (isSuccess) {
                // The interval of the last plan in the list is the one the adapter receives.
                int interval = listPlans.get(listPlans.size() - 1).getInterval();
                // The last argument tells the adapter which plan source it shows; the Razorpay
                // list passes "Razor" instead.
                subscriptionPlansAdapter = new MyAccountSubscriptionAdapter(getActivity(), listPlans, interval, radioPaymentOption, radioCreditCrad, radioOther, "google");
                plansRecyclerView.setAdapter(subscriptionPlansAdapter);
            }
            // Hidden only after the adapter is set, so the spinner covers the parse and the bind.
            hidepDialog();
        }, Throwable -> {
            hidepDialog();
            String message = Throwable.toString();
            if (Throwable instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (Throwable instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (Throwable instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (Throwable instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (Throwable instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        });
        // Each attempt waits up to 30 seconds, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued on the shared queue from eAuditionApplication; the fragment keeps no handle to
        // the request, so it isn't cancelled when the view goes away.
        RequestQueue queue = eAuditionApplication.requestQueue(getActivity());
        queue.add(request);
    }

    /**
     * Same flow as getPlans, but against razorplans and into listPlansRazor; SubscripitonDetails
     * calls it when the subscription was marked as Razorpay.
     */
    private void getRazorPlans() {
        listPlansRazor = new ArrayList<SubScriptionPlan>();
        showpDialog();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/public/index.php/api/razorplans", response -> {
            Boolean isSuccess = false;
            JSONObject object;
            try {
                object = new JSONObject(response);
                if (object.getString("status").equals("true")) {
                    JSONArray array = new JSONArray(object.getString("data"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object1 = array.getJSONObject(i);
                        SubScriptionPlan subScriptionPlan = new SubScriptionPlan();
                        subScriptionPlan.setPlan_id(object1.getString("plan_id"));
                        subScriptionPlan.setPlan_name(object1.getString("plan_name"));
                        subScriptionPlan.setPlan_desc(object1.getString("plan_desc"));
                        subScriptionPlan.setPlan_amount(object1.getString("plan_amount"));
                        subScriptionPlan.setPlan_currency(object1.getString("plan_currency"));
                        subScriptionPlan.setPeriod(object1.getString("period"));
                        subScriptionPlan.setInterval(object1.getInt("interval"));
                        subScriptionPlan.setText(object1.getString("text"));
                        if (Constant.isSubscribed) {
                            // Same index rule as getPlans: with isSubscribed and isRazorPay both
                            // true, index 1 starts checked; otherwise "Monthly" picks index 0 and
                            // any other plan picks index 1.
                            subScriptionPlan.setCheck(Constant.isRazorPay ? i == 1 : plan.equalsIgnoreCase("Monthly") ? i == 0 : i == 1);
                        } else {
                            subScriptionPlan.setCheck(Constant.isSubscribed ? i == 1 : plan.equalsIgnoreCase("Monthly") ? i == 0 : i == 1);
                        }
                        listPlansRazor.add(subScriptionPlan);
                    }
                    isSuccess = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isSuccess) {
                int interval = listPlansRazor.get(listPlansRazor.size() - 1).getInterval();
                // Tagged "Razor" so the adapter can tell this list from the Google one.
                subscriptionPlansAdapter = new MyAccountSubscriptionAdapter(getActivity(), listPlansRazor, interval, radioPaymentOption, radioCreditCrad, radioOther, "Razor");
                plansRecyclerView.setAdapter(subscriptionPlansAdapter);
            }
            hidepDialog();
        }, Throwable -> {
            hidepDialog();
            String message = Throwable.toString();
            if (Throwable instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (Throwable instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (Throwable instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (Throwable instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (Throwable instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = eAuditionApplication.requestQueue(getActivity());
        queue.add(request);
    }

    /**
     * The isShowing guard lets chained requests call this again without a second show.
     */
    private void showpDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
            // The custom layout is set after show(), once the dialog has built its own content, so
            // it replaces that content; the transparent background then leaves only this layout
            // visible.
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Because all requests share one dialog, whichever request finishes first dismisses it, even
     * if another is still in flight.
     */
    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * ll_SubscribeNow opens the subscription screen, txtChangePlan opens the confirm popup, and
     * txtCancelPlan acts on the subscription source that SubscripitonDetails recorded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_SubscribeNow:
                getActivity().startActivity(new Intent(getActivity(), NewSubscriptionActivity.class));
                break;
            case R.id.txtChangePlan:
                showPopup();
                break;
            case R.id.txtCancelPlan:
                // For a Google Play subscription, the Play Store account subscriptions page opens
                // in whichever app handles the link.
                if (Constant.isSubscribed) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")));
                } else if (Constant.isRazorPay) {
                    Toast.makeText(getActivity(), "Razor pay", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "No Subscription", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Posts the chosen plan for a renewing payment; on success the server returns a url that opens
     * in WebviewActivity. When status is not "true", only the dialog closes.
     */
    private void Subscribe() {
        showpDialog();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/public/index.php/api/subscribe", response -> {
            JSONObject object;
            try {
                object = new JSONObject(response);
                // The url is read only on a "true" status; if it's missing, the JSONException is
                // caught and nothing opens.
                if (object.getString("status").equals("true")) {
                    getActivity().startActivity(new Intent(getActivity(), WebviewActivity.class).putExtra("url", object.getString("url")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hidepDialog();
        }, Throwable -> {
            hidepDialog();
            String message = Throwable.toString();
            if (Throwable instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (Throwable instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (Throwable instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (Throwable instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (Throwable instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }) {
            // Volley calls this while building the body, so the plan fields are read at send time,
            // not when the request object is made.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                params.put("plan_id", plan_id);
                params.put("amount", plan_amount);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = eAuditionApplication.requestQueue(getActivity());
        queue.add(request);
    }

    /**
     * Copies the first checked plan into plan_id and plan_amount. Returns false when the list has
     * no checked plan, and the caller then sends nothing.
     */
    private boolean pickPlan(List<SubScriptionPlan> plans) {
        for (SubScriptionPlan picked : plans) {
            if (picked.isCheck()) {
                plan_id = picked.getPlan_id();
                plan_amount = picked.getPlan_amount();
                return true;
            }
        }
        return false;
    }

    /**
     * Index of the highlighted tab header. It starts at 0, the Sign Out header, so the first click
     * clears that one before highlighting its own.
     */
    private int lastSelectedIndex = 0;
    private String selectedOption = "";

    /**
     * Builds a new confirmation popup on each call; OK dismisses it and opens
     * NewSubscriptionActivity, while the edit icon only dismisses it.
     */
    public void showPopup() {
        popupDialog = new Dialog(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_up_manage_subscription, null);
        final TextView txtYes = (TextView) layout.findViewById(R.id.txt_ok);
        final ImageView imgEdit = (ImageView) layout.findViewById(R.id.img_edit);
        // Tapping outside closes it, just like the edit icon.
        popupDialog.setCanceledOnTouchOutside(true);
        // Must come before setContentView below, because a window feature can't be requested once
        // content has been added.
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        RelativeLayout relativeLayoutBundle = (RelativeLayout) layout.findViewById(R.id.popup_bundle);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 0, 0, 0);

        relativeLayoutBundle.setLayoutParams(param);
        popupDialog.setContentView(layout);
        popupDialog.getWindow().setGravity(Gravity.CENTER);
        Window dialogWindow = popupDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        popupDialog.getWindow().setAttributes(lp);
        // The transparent background removes the default dialog frame, so only the popup layout's
        // own shape shows.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupDialog.show();

        txtYes.setOnClickListener(v -> {
            popupDialog.dismiss();
            startActivity(new Intent(getActivity(), NewSubscriptionActivity.class));
        });

        imgEdit.setOnClickListener(v -> {
            popupDialog.dismiss();
        });
    }

    /**
     * Deletes the account on the server, and wipes the local session and returns to sign-up only
     * on a "true" status. Any other status shows the server msg and keeps the user signed in.
     */
    private void DeleteAccount() {
        showpDialog();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/public/index.php/api/deleteaccount", response -> {
            JSONObject object;
            try {
                object = new JSONObject(response);
                if (object.getString("status").equals("true")) {
                    // The server's msg is shown before the session is wiped.
                    Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();

                    // Resets the same stored profile fields as sign-out, plus the subscribe
                    // preference; the Constant subscription flags are left as they are on this
                    // path.
                    PrefrenceServices.getInstance().setName("");
                    PrefrenceServices.getInstance().setImage("");
                    PrefrenceServices.getInstance().setEmail("");
                    PrefrenceServices.getInstance().setUserId("");
                    PrefrenceServices.getInstance().setCity("");
                    PrefrenceServices.getInstance().setCountry("");
                    PrefrenceServices.getInstance().setState("");
                    PrefrenceServices.getInstance().setMobile("");
                    PrefrenceServices.getInstance().setIsSubscribe("0");

                    PrefrenceServices.getInstance().setLoginStatus(false);
                    PrefrenceServices.getInstance().setIsFirstTime(false);
                    PrefrenceServices.getInstance().setHomeSlider("");

                    // These ids are static on MyProfileDashboardFragment and outlive this screen,
                    // so they are reset to "0" to keep a later profile screen from reusing the
                    // deleted account's selections.
                    MyProfileDashboardFragment.countryId = "0";
                    MyProfileDashboardFragment.stateId = "0";
                    MyProfileDashboardFragment.cityId = "0";

                    // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back can't
                    // return into the deleted account's screens; finish() then ends this host
                    // activity.
                    startActivity(new Intent(getActivity(), SignUpActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached after the sign-up activity has been started; the dialog is still dismissed
            // so it isn't left showing on the finishing activity.
            hidepDialog();
        }, Throwable -> {
            hidepDialog();
            String message = Throwable.toString();
            if (Throwable instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (Throwable instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (Throwable instanceof AuthFailureError) {
                // Unlike the plan and payment requests, this request reports AuthFailureError with
                // its own message.
                message = "AuthFailureError...Please try again after some time!!";
            } else if (Throwable instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (Throwable instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = eAuditionApplication.requestQueue(getActivity());
        queue.add(request);
    }

    /**
     * Loads the current subscription for the stored user id and records its source and dates.
     * After any response that arrives, it fetches the plan list for that source; on a network
     * error no plan list is fetched.
     */
    private void SubscripitonDetails() {
        showpDialog();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/public/index.php/api/getsubscripitondetails", response -> {
            JSONObject object;
            try {
                object = new JSONObject(response);
                if (object.getString("status").equals("true")) {
                    JSONObject object1 = object.getJSONObject("data");
                    // Both flags are cleared before one is set, so after a successful read exactly
                    // one of them is true.
                    Constant.isSubscribed = false;
                    Constant.isRazorPay = false;
                    // type "3" marks a Google Play subscription, anything else is Razorpay
                    if (object1.getString("type").equalsIgnoreCase("3")) {
                        Constant.isSubscribed = true;
                    } else {
                        Constant.isRazorPay = true;
                        // Razorpay subscriptions get no cancel link.
                        txtCancelPlan.setVisibility(View.GONE);
                    }
                    sDate = object1.getString("start");
                    eDate = object1.getString("end");
                    status = object1.getString("status");
                    // Stored before the plan fetch below, which reads plan to decide which plan
                    // starts checked.
                    plan = object1.getString("plan");
                    txtStartDate.setText(sDate);
                    txtEndDate.setText(eDate);
                    txtStatus.setText(status);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hidepDialog();
            // Runs after parsing even on a JSONException or a status other than "true"; the static
            // flags then keep their earlier values. Example: both still false, so getPlans runs.
            if (Constant.isRazorPay) getRazorPlans(); else getPlans();
        }, Throwable -> {
            hidepDialog();
            String message = Throwable.toString();
            if (Throwable instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (Throwable instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (Throwable instanceof AuthFailureError) {
                message = "AuthFailureError...Please try again after some time!!";
            } else if (Throwable instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (Throwable instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", PrefrenceServices.getInstance().getUserId());
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = eAuditionApplication.requestQueue(getActivity());
        queue.add(request);
    }

    /**
     * Builds the tab header row: one header per entry in strCat, each with a click handler that
     * moves the highlight and switches the content below.
     */
    @SuppressLint("SetTextI18n")
    private void setTabData() {
        // Index 0 is Sign Out and index 1 is Delete account, which matches lastSelectedIndex
        // starting at 0.
        strCat = new String[]{Sign, Delete};
        // Shared by all the click handlers, so each can reach the previously highlighted header.
        final TextView rowTextView[] = new TextView[strCat.length];

        for (int i = 0; i < strCat.length; i++) {

            // inflate a tab header into the category row
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row's root layout params are ignored and addView
            // supplies default ones.
            View myView = inflater.inflate(R.layout.row_header_cat, null);
            rowTextView[i] = (TextView) myView.findViewById(R.id.txtCat);
            rowTextView[i].setText(strCat[i]);
            llCategory.addView(myView);
            // A per-iteration copy of i for the lambda, since the loop variable changes and can't
            // be captured.
            int selectedIndex = i;

            rowTextView[i].setOnClickListener(v -> {
                // The old highlight is cleared first, so tapping the same header twice still
                // leaves it highlighted.
                rowTextView[lastSelectedIndex].setBackgroundResource(R.drawable.unselected_bg_my_profile);
                rowTextView[lastSelectedIndex].setTextColor(getResources().getColor(R.color.UnselectedColor));
                rowTextView[selectedIndex].setBackgroundResource(R.drawable.selected_bg_my_profile);
                rowTextView[selectedIndex].setTextColor(getResources().getColor(R.color.white));
                lastSelectedIndex = selectedIndex;
                TabselectedTex = strCat[selectedIndex];

                // Branches on the label text rather than the index, comparing without regard to
                // case.
                if (TabselectedTex.equalsIgnoreCase(Delete)) {
                    ll_Subscription_Details.setVisibility(View.GONE);
                    ll_ManageSubscription.setVisibility(View.GONE);
                    ll_Delete_details.setVisibility(View.VISIBLE);

                    // Set again each time the Delete tab is tapped, replacing the earlier
                    // listener; the account is deleted only after OK in this dialog.
                    ll_Delete_btn.setOnClickListener(v1 -> {

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("Delete Account");
                        builder.setMessage("Do you want to Delete Account?");

                        builder.setPositiveButton("OK", (dialog, which) -> {
                            DeleteAccount();
                        });

                        builder.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());
                        builder.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_not_varified));

                        AlertDialog alert = builder.create();
                        alert.show();

                        // getButton returns the buttons only after show() has created them, so the
                        // styling must follow show().
                        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                        nbutton.setBackground(getActivity().getResources().getDrawable(R.drawable.button));
                        nbutton.setTextColor(getActivity().getResources().getColor(R.color.white));

                        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                        pbutton.setBackground(getActivity().getResources().getDrawable(R.drawable.button));
                        pbutton.setTextColor(getActivity().getResources().getColor(R.color.white));
                    });

                } else if (TabselectedTex.equalsIgnoreCase(Sign)) {
                    // Sign Out hides all three content sections and asks for confirmation straight
                    // away, with no extra button to press.
                    ll_Subscription_Details.setVisibility(View.GONE);
                    ll_ManageSubscription.setVisibility(View.GONE);
                    ll_Delete_details.setVisibility(View.GONE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Logout");
                    builder.setMessage("Do you want to Logout?");

                    // Clears the stored profile and both static subscription flags, marks the user
                    // logged out, then restarts at sign-up in a fresh task just as deletion does.
                    // Unlike deletion, it sends no server request.
                    builder.setPositiveButton("OK", (dialog, which) -> {
                        PrefrenceServices.getInstance().setName("");
                        PrefrenceServices.getInstance().setImage("");
                        PrefrenceServices.getInstance().setEmail("");
                        PrefrenceServices.getInstance().setUserId("");
                        PrefrenceServices.getInstance().setCity("");
                        PrefrenceServices.getInstance().setCountry("");
                        PrefrenceServices.getInstance().setState("");
                        PrefrenceServices.getInstance().setMobile("");
                        Constant.isSubscribed = false;
                        Constant.isRazorPay = false;

                        PrefrenceServices.getInstance().setLoginStatus(false);
                        PrefrenceServices.getInstance().setIsFirstTime(false);
                        PrefrenceServices.getInstance().setHomeSlider("");
                        startActivity(new Intent(getActivity(), SignUpActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        getActivity().finish();
                    });

                    builder.setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss());
                    builder.setIcon(getActivity().getResources().getDrawable(R.drawable.ic_not_varified));

                    AlertDialog alert = builder.create();
                    alert.show();

                    Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                    nbutton.setBackground(getActivity().getResources().getDrawable(R.drawable.button));
                    nbutton.setTextColor(getActivity().getResources().getColor(R.color.white));

                    Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                    pbutton.setBackground(getActivity().getResources().getDrawable(R.drawable.button));
                    pbutton.setTextColor(getActivity().getResources().getColor(R.color.white));
                }
            });
        }
    }

    /**
     * Same request shape as Subscribe, sent to onetime for a single payment of the plan picked
     * from listPlansRazor; a "true" status opens the returned url in WebviewActivity.
     */
    private void OtherPayment() {
        showpDialog();
        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/public/index.php/api/onetime", response -> {
            JSONObject object;
            try {
                object = new JSONObject(response);
                if (object.getString("status").equals("true")) {
                    getActivity().startActivity(new Intent(getActivity(), WebviewActivity.class).putExtra("url", object.getString("url")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hidepDialog();
        }, Throwable -> {
            hidepDialog();
            String message = Throwable.toString();
            if (Throwable instanceof NetworkError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (Throwable instanceof ServerError) {
                message = "The server could not be found. Please try again after some time!!";
            } else if (Throwable instanceof AuthFailureError) {
                message = "Cannot connect to Internet...Please check your connection!";
            } else if (Throwable instanceof ParseError) {
                message = "Parsing error! Please try again after some time!!";
            } else if (Throwable instanceof TimeoutError) {
                message = "Connection TimeOut! Please check your internet connection.";
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }) {
            // Reads plan_id and plan_amount at send time; pickPlan set them just before
            // OtherPayment was called.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("artist", PrefrenceServices.getInstance().getUserId());
                params.put("plan_id", plan_id);
                params.put("amount", plan_amount);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = eAuditionApplication.requestQueue(getActivity());
        queue.add(request);
    }
}
