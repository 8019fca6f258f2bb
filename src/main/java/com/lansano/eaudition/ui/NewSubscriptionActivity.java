/*
 * Picks a subscription plan and starts its payment. onCreate loads the plan list through getPlans,
 * fills listPlans, marks the first plan checked and hands the list to SubscriptionPlansAdapter
 * with the largest interval and the payment radio buttons. The Pay button reads the checked plan
 * and the one-time radio, then calls pay with the subscribe or one-time URL. getPlans and pay are
 * static and package-visible so PayActivity can reuse them with its own activity and dialog; both
 * go through post, which keeps the progress dialog up for the length of each request.
 */
package com.lansano.eaudition.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.PrefrenceServices;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.SubscriptionPlansAdapter;
import com.lansano.eaudition.eAuditionApplication;
import com.lansano.eaudition.model.SubScriptionPlan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The subscription plans (getplans) to pick from, the first one picked at the start. The plan
 * list sets the payment options for the picked plan: "Renews Automatically" starts the
 * subscription (subscribe), "One Time Payment" a single payment (onetime). Either answers with the
 * payment page, which opens in WebviewActivity; payment itself is the payment service's.
 */
public class NewSubscriptionActivity extends Activity {
    /**
     * The same list object goes to the adapter, so payPickedPlan sees the isCheck flags as the
     * list leaves them.
     */
    private final List<SubScriptionPlan> listPlans = new ArrayList<>();
    private RecyclerView plansRecyclerView;
    private RadioButton radioOther;
    private TextView txtError;
    /**
     * Created non-cancelable before any request, so the user cannot dismiss it while one is
     * running.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        setContentView(R.layout.activity_new_subscription);
        ((TextView) findViewById(R.id.txtHeader)).setText("Subscription");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        txtError = findViewById(R.id.txtError);
        plansRecyclerView = findViewById(R.id.plansRecyclerView);
        plansRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RadioGroup radioPaymentOption = findViewById(R.id.radioPaymentOption);
        RadioButton radioCreditCrad = findViewById(R.id.radioCreditCrad);
        radioOther = findViewById(R.id.radioOther);
        findViewById(R.id.txtPay).setOnClickListener(v -> payPickedPlan());

        // With no plans the error text is shown and no adapter is set, so Pay finds nothing
        // checked and shows its toast.
        getPlans(this, pDialog, Constant.GetPlans, plans -> {
            if (plans.isEmpty()) {
                txtError.setText(R.string.product_not_found);
                return;
            }
            txtError.setText("");
            listPlans.addAll(plans);
            // Largest interval over all plans, e.g. intervals 1, 3 and 12 give 12; it is passed to
            // the adapter alongside the list.
            int maxInterval = 0;
            for (SubScriptionPlan plan : listPlans) {
                maxInterval = Math.max(maxInterval, plan.getInterval());
            }
            // The list unchecks its first row when another is tapped, so the first row starts
            // picked.
            listPlans.get(0).setCheck(true);
            plansRecyclerView.setAdapter(new SubscriptionPlansAdapter(this, listPlans, maxInterval, radioPaymentOption, radioCreditCrad, radioOther));
        });
    }

    private void payPickedPlan() {
        for (SubScriptionPlan plan : listPlans) {
            if (plan.isCheck()) {
                // One-time only when the One Time Payment radio is both shown and checked; while
                // it is hidden, a checked state left over from before still counts as subscribe.
                boolean oneTime = radioOther.getVisibility() == View.VISIBLE && radioOther.isChecked();
                pay(this, pDialog, oneTime ? Constant.OtherPayment : Constant.Subscribe, plan);
                // Only the first checked plan is paid; the loop stops there.
                return;
            }
        }
        // Reached when no plan is checked, e.g. while the plans are still loading and listPlans is
        // empty.
        Toast.makeText(this, "Please select a plan", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads a plan list (getplans or razorplans) and hands it over; an answer that is not "true"
     * or cannot be read hands over an empty list.
     */
    static void getPlans(Activity activity, ProgressDialog pDialog, String url, Response.Listener<List<SubScriptionPlan>> shown) {
        // No form fields are sent for a plan list, so an empty map is posted.
        post(activity, pDialog, url, new HashMap<>(), response -> {
            List<SubScriptionPlan> plans = new ArrayList<>();
            try {
                JSONObject object = new JSONObject(response);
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
                        // interval must be a number or a numeric string, else getInt throws and
                        // the whole list is dropped.
                        subScriptionPlan.setInterval(object1.getInt("interval"));
                        subScriptionPlan.setText(object1.getString("text"));
                        plans.add(subScriptionPlan);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The partial list is cleared, so the caller gets every plan or none; e.g. a
                // missing interval on the third row yields an empty list, not two plans.
                plans.clear();
            }
            shown.onResponse(plans);
        });
    }

    /**
     * Starts the payment of the plan at the payment endpoint (subscribe or onetime): its payment
     * page opens in WebviewActivity; otherwise the server's message is shown.
     */
    static void pay(Activity activity, ProgressDialog pDialog, String url, SubScriptionPlan plan) {
        // The artist id comes from the stored user; the plan id and amount are sent as the plan's
        // own strings.
        Map<String, String> params = new HashMap<>();
        params.put("artist", PrefrenceServices.getInstance().getUserId());
        params.put("plan_id", plan.getPlan_id());
        params.put("amount", plan.getPlan_amount());
        post(activity, pDialog, url, params, response -> {
            try {
                JSONObject object = new JSONObject(response);
                // On "true" the reply must also hold a url key, or the JSONException ends the
                // handler without opening anything.
                if (object.getString("status").equals("true")) {
                    activity.startActivity(new Intent(activity, WebviewActivity.class)
                            .putExtra("url", object.getString("url")).putExtra("header", "Payment"));
                } else {
                    Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shared request path: the dialog shows before the request is queued and is hidden on both
     * outcomes before anything else runs. On an error only a toast appears and the listener is not
     * called, so a getPlans caller gets no callback at all.
     */
    private static void post(Activity activity, ProgressDialog pDialog, String url, Map<String, String> params, Response.Listener<String> listener) {
        showpDialog(pDialog);
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            hidepDialog(pDialog);
            listener.onResponse(response);
        }, error -> {
            hidepDialog(pDialog);
            Toast.makeText(activity, Constant.errorMessage(error), Toast.LENGTH_SHORT).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        eAuditionApplication.requestQueue(activity).add(request);
    }

    /**
     * The isShowing check keeps a second call from showing it twice. setContentView comes after
     * show because the dialog builds its default content when first shown, which would replace a
     * layout set earlier.
     */
    private static void showpDialog(ProgressDialog pDialog) {
        if (!pDialog.isShowing()) {
            pDialog.show();
            pDialog.setContentView(R.layout.progress_bar);
            pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Dismissing only when shown makes a second hide a no-op.
     */
    private static void hidepDialog(ProgressDialog pDialog) {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
