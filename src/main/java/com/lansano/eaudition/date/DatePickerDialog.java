/*
 * Shows a date wheel picker inside an alert dialog with OK and Cancel buttons. OK passes the
 * picker and its current year, month and day to the listener, and Cancel cancels the dialog.
 */
package com.lansano.eaudition.date;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A dialog with a DatePicker; OK hands the chosen date to the OnDateSetListener.
 */
public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, int theme, OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        // The theme wraps only the picker's context, so it styles the wheels while the dialog
        // itself keeps the plain context.
        DatePicker picker = new DatePicker(new ContextThemeWrapper(context, theme), year, monthOfYear, dayOfMonth);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            // With no listener, OK only closes the dialog.
            if (callback != null) {
                callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> cancel());
    }
}
