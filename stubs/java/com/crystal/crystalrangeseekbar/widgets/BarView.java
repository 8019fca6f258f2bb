// Stand-in for the range seek bar library, which the registry does not serve: the bar, its bounds and
// steps shared by CrystalRangeSeekbar and CrystalSeekbar. Written from the app's calls and layouts.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lansano.eaudition.R;

abstract class BarView extends View {
    private static final float THUMB_RADIUS_DP = 10;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    final float minValue;
    final float maxValue;
    private final float steps;

    BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrystalRangeSeekbar);
        minValue = a.getFloat(R.styleable.CrystalRangeSeekbar_min_value, 0);
        maxValue = a.getFloat(R.styleable.CrystalRangeSeekbar_max_value, 100);
        steps = a.getFloat(R.styleable.CrystalRangeSeekbar_steps, 0);
        a.recycle();
        thumbRadius = THUMB_RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    /** Clamps a value into the bounds and onto the nearest step. */
    float normalize(float value) {
        float v = Math.max(minValue, Math.min(maxValue, value));
        if (steps > 0) {
            v = Math.min(maxValue, minValue + Math.round((v - minValue) / steps) * steps);
        }
        return v;
    }

    static Number toNumber(float value) {
        return Math.round(value);
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float span() {
        return Math.max(1, getWidth() - getPaddingRight() - thumbRadius - left());
    }

    float valueAt(float x) {
        return normalize(minValue + (x - left()) / span() * (maxValue - minValue));
    }

    private float xOf(float value) {
        return left() + (value - minValue) / Math.max(1e-6f, maxValue - minValue) * span();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** The selected part of the bar, as values. */
    abstract float lowValue();

    abstract float highValue();

    /** A touch at the value: moves a thumb; up tells the final value. */
    abstract void touched(float value, int action);

    /**
     * Unlike the library, whose bar and thumb colors can be set as attributes, this stub draws
     * fixed gray and red colors and a 10 dp thumb. It reads only min_value, max_value and steps
     * from the layout.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), y, left() + span(), y, paint);
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawLine(xOf(lowValue()), y, xOf(highValue()), y, paint);
        canvas.drawCircle(xOf(lowValue()), y, thumbRadius, paint);
        canvas.drawCircle(xOf(highValue()), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            touched(valueAt(event.getX()), action);
            invalidate();
        }
        return true;
    }
}
