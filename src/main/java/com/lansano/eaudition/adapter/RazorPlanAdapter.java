/*
 * Shows each plan for the Razor listing in a read-only row: currency with the whole amount, the
 * plan text as its period, and a save label only for yearly plans. The adapter keeps no selection
 * state and sets no click handling.
 */
package com.lansano.eaudition.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansano.eaudition.R;
import com.lansano.eaudition.customView.TextViewBold;
import com.lansano.eaudition.customView.TextViewRegular;
import com.lansano.eaudition.model.SubScriptionPlan;

import java.util.List;

public class RazorPlanAdapter extends RecyclerView.Adapter<RazorPlanAdapter.MyViewHolder> {

    private Context context;
    private List<SubScriptionPlan> listPlans;

    public RazorPlanAdapter(Context context, List<SubScriptionPlan> listPlans) {
        this.context = context;
        this.listPlans = listPlans;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_razor_plan, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final SubScriptionPlan listItem = listPlans.get(position);
        holder.txtPrice.setText(listItem.getText());
        holder.textPeriod.setText(listItem.getText());
        // Integer division by 100 drops the remainder, so "49950" shows as 499; a non-numeric
        // amount throws.
        int amount = Integer.parseInt(listItem.getPlan_amount()) / 100;
        // Replaces the plan text set on txtPrice above, so the price line ends up as currency and
        // amount.
        holder.txtPrice.setText(listItem.getPlan_currency() + " " + amount );
        // Matched ignoring case; every other period hides txtSave, and a null period throws.
        if (listItem.getPeriod().equalsIgnoreCase("Yearly")) {
            holder.txtSave.setVisibility(View.VISIBLE);

        }else {
            holder.txtSave.setVisibility(View.GONE);

        }


    }

    @Override
    public int getItemCount() {
        return listPlans.size();
    }

    /**
     * Holds the row's custom text views, looked up once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextViewBold txtPrice;
        private TextViewRegular textPeriod, txtSave;


        public MyViewHolder(View itemView) {
            super(itemView);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            textPeriod = itemView.findViewById(R.id.textPeriod);
            txtSave = itemView.findViewById(R.id.txtSave);
        }
    }
}
