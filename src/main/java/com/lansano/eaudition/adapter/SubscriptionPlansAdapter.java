/*
 * Lists subscription plans with GST-suffixed prices and lets the user tap one to select it; a tap
 * clears the plan at lastCatSelected, checks the tapped plan in the model list and rebinds every
 * row. A checked row gets the selected background and sets radio buttons owned by the enclosing
 * screen: a monthly plan shows only the auto-renew option, any other plan shows both auto-renew
 * and one-time payment, with auto-renew checked. Each row's progress bar shows its plan interval
 * against maxInterval.
 */
package com.lansano.eaudition.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lansano.eaudition.R;
import com.lansano.eaudition.model.SubScriptionPlan;

import java.util.List;

public class SubscriptionPlansAdapter extends RecyclerView.Adapter<SubscriptionPlansAdapter.MyViewHolder> {

    private Context context;
    private List<SubScriptionPlan> listPlans;
    private int maxInterval;
    /**
     * Changed only by taps, never during binding; before the first tap it points at index 0, so
     * that tap clears plan 0 whichever plan started checked.
     */
    private int lastCatSelected = 0;
    private RadioGroup radioPaymentOption;
    private RadioButton radioCreditCrad, radioOther;
    private RadioButton buttonSelected;

    public SubscriptionPlansAdapter(Context context, List<SubScriptionPlan> listPlans, int maxInterval, RadioGroup radioPaymentOption, RadioButton radioCreditCrad, RadioButton radioOther) {
        this.context = context;
        this.listPlans = listPlans;
        this.maxInterval = maxInterval;
        this.radioPaymentOption = radioPaymentOption;
        this.radioCreditCrad = radioCreditCrad;
        this.radioOther = radioOther;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subscription_plan, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        final SubScriptionPlan listItem = listPlans.get(i);
        holder.txtPeriod.setText(listItem.getText());
        // Integer division by 100 drops the remainder, so "1999" shows as 19; a non-numeric amount
        // throws.
        int amount = Integer.parseInt(listItem.getPlan_amount()) / 100;
        holder.txtAmount.setText(listItem.getPlan_currency() + " " + amount + " + GST\n" );
        
        // The save note goes on position 1 by index alone, whatever that plan's period is.
        if (i==1)
            holder.txtAmount.setText(listItem.getPlan_currency() + " " + amount + " + GST\n(Save 16%)");

        if (listItem.isCheck()) {
            holder.ll_plan.setBackgroundResource(R.drawable.cart_2);
            holder.txtPeriod.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            // Matched ignoring case; any non-monthly period also offers the one-time option.
            if (listItem.getPeriod().equalsIgnoreCase("Monthly")) {
                radioOther.setVisibility(View.GONE);
                radioCreditCrad.setVisibility(View.VISIBLE);
                radioCreditCrad.setChecked(true);
                radioCreditCrad.setText("Renews Automatically");

            } else {
                radioOther.setVisibility(View.VISIBLE);
                radioCreditCrad.setVisibility(View.VISIBLE);
                // Auto-renew is checked again on each bind of the selected row, undoing any
                // earlier choice of the one-time option.
                radioCreditCrad.setChecked(true);
                radioCreditCrad.setText("Renews Automatically");
                radioOther.setText("One Time Payment");
            }
        } else {
            // Unlike the account adapter, ll_plan visibility is left as is; only the colours and
            // background mark a row as unselected.
            holder.txtPeriod.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.ll_plan.setBackgroundResource(R.drawable.section_1);
        }

        // The max is set before the progress so the interval is clamped to maxInterval.
        holder.Pb_ProgressBarMeter1.setMax(maxInterval);
        holder.Pb_ProgressBarMeter1.setProgress(listItem.getInterval());

        holder.itemView.setOnClickListener(view -> {
            listPlans.get(lastCatSelected).setCheck(false);
            lastCatSelected = i;
            listPlans.get(i).setCheck(true);
            notifyDataSetChanged();

        });
    }

    @Override
    public int getItemCount() {
        return listPlans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtPeriod, txtAmount;
        LinearLayout ll_plan;
        ProgressBar Pb_ProgressBarMeter1;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtPeriod = itemView.findViewById(R.id.txtPeriod);
            ll_plan = itemView.findViewById(R.id.ll_plan);
            Pb_ProgressBarMeter1 = itemView.findViewById(R.id.Pb_ProgressBarMeter1);
        }
    }
}
