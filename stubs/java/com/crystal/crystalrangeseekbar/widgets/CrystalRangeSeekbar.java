// Stand-in for the range seek bar library, which the registry does not serve: a two-thumb bar with
// only the members the app calls. Values are whole numbers; the listeners get Integers.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends BarView {
    private float minStartValue;
    private float maxStartValue;
    private float selectedMin;
    private float selectedMax;
    private boolean movingMax;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        minStartValue = selectedMin = minValue;
        maxStartValue = selectedMax = maxValue;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        minStartValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        maxStartValue = value;
        return this;
    }

    /** Moves both thumbs to the start values and tells the change listener. */
    public void apply() {
        selectedMin = normalize(minStartValue);
        selectedMax = Math.max(selectedMin, normalize(maxStartValue));
        notifyChanged();
        invalidate();
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        notifyChanged();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.valueChanged(toNumber(selectedMin), toNumber(selectedMax));
        }
    }

    @Override
    float lowValue() {
        return selectedMin;
    }

    @Override
    float highValue() {
        return selectedMax;
    }

    @Override
    void touched(float value, int action) {
        if (action == MotionEvent.ACTION_DOWN) {
            movingMax = Math.abs(value - selectedMax) < Math.abs(value - selectedMin)
                    || (value >= selectedMax && selectedMin == selectedMax);
        }
        if (movingMax) {
            selectedMax = Math.max(selectedMin, value);
        } else {
            selectedMin = Math.min(selectedMax, value);
        }
        notifyChanged();
        if (action == MotionEvent.ACTION_UP && finalValueListener != null) {
            finalValueListener.finalValue(toNumber(selectedMin), toNumber(selectedMax));
        }
    }
}
