/*
 * Collects a context, listener, theme and start date through chained setters and passes them
 * unchanged to the DatePickerDialog constructor on build(). Values never set keep the field
 * defaults.
 */
package com.lansano.eaudition.date;

import android.content.Context;

/**
 * Builds a DatePickerDialog that opens on the given date (month zero-based) with the wheels in the
 * given theme.
 */
public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    /**
     * With no date set, the dialog opens on year 1980, month 0 and day 1, which is 1 January 1980
     * with the zero-based month.
     */
    private int year = 1980;
    private int monthOfYear;
    private int dayOfMonth = 1;
    private int theme;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder year(int year) {
        this.year = year;
        return this;
    }

    public SpinnerDatePickerDialogBuilder monthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
        return this;
    }

    public SpinnerDatePickerDialogBuilder dayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
        return this;
    }

    /**
     * Each call makes a new dialog from the current fields, so one builder can build several
     * dialogs.
     */
    public DatePickerDialog build() {
        return new DatePickerDialog(context, theme, callback, year, monthOfYear, dayOfMonth);
    }
}
