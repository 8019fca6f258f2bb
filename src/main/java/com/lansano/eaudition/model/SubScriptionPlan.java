/*
 * Holds one subscription plan as strings plus a billing interval, a display text and a picked
 * flag, all filled through setters.
 */
package com.lansano.eaudition.model;

/**
 * A subscription plan as the plan lists give it; the amount is in hundredths of the currency.
 * Whether it is the picked one is kept here too.
 */
public class SubScriptionPlan {
    /**
     * Every string field starts as "", so getters return that, not null, for fields never set.
     */
    private String plan_id = "";
    private String plan_name = "";
    private String plan_desc = "";
    /**
     * Holds a string of hundredths, so "1999" stands for 19.99 in plan_currency.
     */
    private String plan_amount = "";
    private String plan_currency = "";
    private String period = "";
    /**
     * Defaults to 0 until setInterval is called, unlike the string fields.
     */
    private int interval;
    private String text = "";
    /**
     * Starts false. Setting it on one plan does not change any other plan.
     */
    private boolean check;

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setPlan_desc(String plan_desc) {
        this.plan_desc = plan_desc;
    }

    public String getPlan_amount() {
        return plan_amount;
    }

    public void setPlan_amount(String plan_amount) {
        this.plan_amount = plan_amount;
    }

    public String getPlan_currency() {
        return plan_currency;
    }

    public void setPlan_currency(String plan_currency) {
        this.plan_currency = plan_currency;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
