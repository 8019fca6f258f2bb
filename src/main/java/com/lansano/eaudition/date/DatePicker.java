/*
 * Lays out three NumberPickers side by side with equal weight. The month wheel shows the locale's
 * short month names over values 0 to 11, and the year wheel runs from 1900 to the current year.
 * Whenever the month or year changes, updateDays resets the day wheel's maximum so the day range
 * fits the month shown. The getters read the wheels directly.
 */
package com.lansano.eaudition.date;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A date chosen on three spinning wheels: day, month and year. Months are zero-based.
 */
public class DatePicker extends LinearLayout {
    private static final int FIRST_YEAR = 1900;
    private final NumberPicker dayPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;

    DatePicker(Context context, int year, int monthOfYear, int dayOfMonth) {
        super(context);
        setOrientation(HORIZONTAL);
        dayPicker = addWheel(context);
        monthPicker = addWheel(context);
        yearPicker = addWheel(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(new DateFormatSymbols().getShortMonths());
        yearPicker.setMinValue(FIRST_YEAR);
        // The upper bound is the current year, so no later year can be picked.
        yearPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
        dayPicker.setMinValue(1);
        // Year and month are set before updateDays so the day range matches them before the day is
        // set; February 2024 allows up to 29.
        yearPicker.setValue(year);
        monthPicker.setValue(monthOfYear);
        updateDays();
        dayPicker.setValue(dayOfMonth);
        // When the maximum shrinks below the chosen day, NumberPicker lowers the day to the new
        // maximum, e.g. 31 becomes 30 on moving to April.
        NumberPicker.OnValueChangeListener keepDayValid = (picker, oldValue, newValue) -> updateDays();
        monthPicker.setOnValueChangedListener(keepDayValid);
        yearPicker.setOnValueChangedListener(keepDayValid);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the wheel's text field from taking focus and raising the keyboard.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** The last day follows the month and year: 28, 29, 30 or 31. */
    private void updateDays() {
        // The first of the month stands for the month: year 2024, month 1 (February) gives 29,
        // year 2023 gives 28.
        Calendar calendar = new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue(), 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDayOfMonth() {
        return dayPicker.getValue();
    }
}
