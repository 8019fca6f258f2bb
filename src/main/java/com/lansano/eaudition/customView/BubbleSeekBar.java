/*
 * Draws a horizontal line centred in the view's height, the part up to the progress over it in
 * colorPrimary, and a circle at the progress point. Both ends are inset by half the height, so the
 * bubble at 0 or 100 stays inside the view. setProgress clamps the value and redraws.
 */
package com.lansano.eaudition.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lansano.eaudition.R;

/**
 * A read-only bar from 0 to 100: the track, the part done in the app's colour and a bubble
 * marking the progress.
 */
public class BubbleSeekBar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint done = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        track.setColor(ContextCompat.getColor(context, R.color.lightGrey));
        track.setStrokeWidth(4 * density);
        done.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        done.setStrokeWidth(4 * density);
    }

    public void setProgress(float progress) {
        // Out-of-range values clamp: 150 becomes 100, -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        // Width comes from the parent; the height asks for 24dp but gives way to an exact or
        // smaller limit through resolveSize.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        float start = radius;
        float end = getWidth() - radius;
        // For a 500x48 view: radius 24, start 24, end 476, so progress 50 puts the bubble at 24 +
        // 452 * 0.5 = 250.
        float at = start + (end - start) * progress / 100f;
        canvas.drawLine(start, radius, end, radius, track);
        canvas.drawLine(start, radius, at, radius, done);
        // The bubble's radius is 80% of half the height, so it fits inside the view's height.
        canvas.drawCircle(at, radius, radius * 0.8f, done);
    }
}
