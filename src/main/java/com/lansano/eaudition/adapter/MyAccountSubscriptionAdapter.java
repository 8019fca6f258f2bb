/*
 * Lists subscription plans as rows the user taps to select; a tap clears the previous plan's check
 * flag in the model list, sets the tapped one and rebinds all rows. A checked row shows its
 * ll_plan section with the selected background and also drives radio buttons owned by the
 * enclosing screen: with Constant.isRazorPay only radioOther is shown, as a one-time purchase,
 * otherwise only radioCreditCrad, as auto-renewing. The google argument decides whether prices
 * carry a " + GST" suffix, and each row's progress bar shows the plan's interval against
 * maxInterval.
 */
package com.lansano.eaudition.adapter;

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

import com.lansano.eaudition.ConstantClass.Constant;
import com.lansano.eaudition.R;
import com.lansano.eaudition.model.SubScriptionPlan;

import java.util.List;

public class MyAccountSubscriptionAdapter extends RecyclerView.Adapter<MyAccountSubscriptionAdapter.MyViewHolder> {

    private Context context;
    private List<SubScriptionPlan> listPlans;
    private int maxInterval;
    /**
     * Index of the plan last bound as checked or last tapped; starts at 0, so if no checked row
     * has bound yet the first tap clears plan 0.
     */
    private int lastCatSelected = 0;
    private RadioGroup radioPaymentOption;
    private RadioButton radioCreditCrad, radioOther;
    private RadioButton buttonSelected;
    /**
     * Compared case-insensitively with "google" at every bind, so it must not be null.
     */
    private String  google;

    public MyAccountSubscriptionAdapter(Context context, List<SubScriptionPlan> listPlans, int maxInterval, RadioGroup radioPaymentOption, RadioButton radioCreditCrad, RadioButton radioOther, String google) {
        this.context = context;
        this.listPlans = listPlans;
        this.maxInterval = maxInterval;
        this.radioPaymentOption = radioPaymentOption;
        this.radioCreditCrad = radioCreditCrad;
        this.radioOther = radioOther;
        this.google =google;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subscription_plan, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        final SubScriptionPlan listItem = listPlans.get(i);
        holder.txtPeriod.setText(listItem.getText());
        // Integer division by 100 drops any remainder: a plan_amount of "1999" displays as 19; a
        // non-numeric amount throws.
        int amount = Integer.parseInt(listItem.getPlan_amount()) / 100;
        if (google.equalsIgnoreCase("google"))
            holder.txtAmount.setText(listItem.getPlan_currency() + " " + amount + " + GST");
        else
            holder.txtAmount.setText(listItem.getPlan_currency() + " " + amount );



        if (listItem.isCheck()) {
            // Binding a checked row records its index, so a later tap clears that plan rather than
            // plan 0.
            lastCatSelected = i;
            holder.ll_plan.setVisibility(View.VISIBLE);
            holder.ll_plan.setBackgroundResource(R.drawable.cart_2);
            holder.txtPeriod.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));

            // The screen's radio buttons follow whichever checked row binds, with the label and
            // checked state reset on each such bind.
            if (Constant.isRazorPay) {
                radioOther.setVisibility(View.VISIBLE);
                radioCreditCrad.setVisibility(View.GONE);
                radioOther.setChecked(true);
                radioOther.setText("One Time Purchase");
            }else {
                radioOther.setVisibility(View.GONE);
                radioCreditCrad.setVisibility(View.VISIBLE);
                radioCreditCrad.setChecked(true);
                radioCreditCrad.setText("Renews Automatically");
            }

        } else {
            // Unchecked rows hide ll_plan, so only the selected plan shows that section.
            holder.ll_plan.setVisibility(View.GONE);
            holder.txtPeriod.setTextColor(context.getResources().getColor(R.color.colorAccent));
            holder.ll_plan.setBackgroundResource(R.drawable.section_1);
        }

        // The max is set first so the interval is clamped to maxInterval rather than to the bar's
        // previous max.
        holder.Pb_ProgressBarMeter1.setMax(maxInterval);
        holder.Pb_ProgressBarMeter1.setProgress(listItem.getInterval());

        // Only the row at lastCatSelected, the checked row last bound or tapped, is unchecked.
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
