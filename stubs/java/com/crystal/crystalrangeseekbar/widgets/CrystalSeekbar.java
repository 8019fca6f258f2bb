// Stand-in for the range seek bar library, which the registry does not serve: a one-thumb bar with
// only the members the app calls. Values are whole numbers; the listeners get Integers.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener;

public class CrystalSeekbar extends BarView {
    private float startValue;
    private float selected;
    private OnSeekbarChangeListener changeListener;
    private OnSeekbarFinalValueListener finalValueListener;

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        startValue = selected = minValue;
    }

    /** The value the thumb takes on apply(). */
    public CrystalSeekbar setMaxStartValue(float value) {
        startValue = value;
        return this;
    }

    public void apply() {
        selected = normalize(startValue);
        notifyChanged();
        invalidate();
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        changeListener = listener;
        notifyChanged();
    }

    public void setOnSeekbarFinalValueListener(OnSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.valueChanged(toNumber(selected));
        }
    }

    @Override
    float lowValue() {
        return minValue;
    }

    @Override
    float highValue() {
        return selected;
    }

    @Override
    void touched(float value, int action) {
        selected = value;
        notifyChanged();
        if (action == MotionEvent.ACTION_UP && finalValueListener != null) {
            finalValueListener.finalValue(toNumber(selected));
        }
    }
}
