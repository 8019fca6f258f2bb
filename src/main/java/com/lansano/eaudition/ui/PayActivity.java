package com.lansano.eaudition.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.R;
import com.lansano.eaudition.adapter.NewSubscriptionPlanAdapter;
import com.lansano.eaudition.adapter.RazorPlanAdapter;
import com.lansano.eaudition.model.SubScriptionPlan;

import java.util.List;

/**
 * The payment screen of the upsells ("From"="creative": the upload's Join the Elite Club): the
 * subscription plans (getplans), which renew automatically, and the one-time plans (razorplans).
 * Tapping a plan starts its payment as NewSubscriptionActivity does: subscribe or onetime, and the
 * payment page opens in WebviewActivity.
 */
public class PayActivity extends Activity {
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        setContentView(R.layout.activity_pay);
        ((TextView) findViewById(R.id.txtHeader)).setText("creative".equalsIgnoreCase(getIntent().getStringExtra("From"))
                ? "Join the Elite Club" : "Payment");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        TextView txtError = findViewById(R.id.txtError);
        RecyclerView plansRecyclerView = findViewById(R.id.plansRecyclerView);
        RecyclerView razorRecyclerView = findViewById(R.id.razorRecyclerView);
        plansRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        razorRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        NewSubscriptionActivity.getPlans(this, pDialog, Constant.GetPlans, plans -> {
            plansRecyclerView.setAdapter(new NewSubscriptionPlanAdapter(this, plans));
            payOnTap(plansRecyclerView, plans, Constant.Subscribe);
            NewSubscriptionActivity.getPlans(this, pDialog, Constant.GetRazorPlans, razorPlans -> {
                razorRecyclerView.setAdapter(new RazorPlanAdapter(this, razorPlans));
                payOnTap(razorRecyclerView, razorPlans, Constant.OtherPayment);
                txtError.setText(plans.isEmpty() && razorPlans.isEmpty() ? getString(R.string.product_not_found) : "");
            });
        });
    }

    /**
     * The plan lists show plans only; a tap on a row starts the payment of its plan.
     */
    private void payOnTap(RecyclerView list, List<SubScriptionPlan> plans, String url) {
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> NewSubscriptionActivity.pay(PayActivity.this, pDialog, url, plans.get(list.getChildAdapterPosition(v))));
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });
    }
}
