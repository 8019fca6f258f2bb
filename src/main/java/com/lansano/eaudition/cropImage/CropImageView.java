/*
 * Draws the bitmap scaled to fit and centred, and keeps the crop window in bitmap pixels. onDraw
 * maps those pixels to the screen with a translate and a scale, and onTouchEvent turns finger
 * movement back into bitmap pixels by dividing by the same scale. Only setImageBitmap sizes the
 * window, so setAspectRatio has to be called before it. Touch only moves the window, never resizes
 * it, and getCroppedImage cuts the window out of the full bitmap.
 */
package com.lansano.eaudition.cropImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted to the view with a crop window of a fixed aspect ratio, as large as the
 * image allows and centred at first; dragging moves the window over the image. The window is kept
 * in the image's own pixels, so the crop is taken from the full image.
 */
public class CropImageView extends View {

    /**
     * Whether the crop window shows the lines that divide it in thirds.
     */
    public enum Guidelines {
        OFF, ON
    }

    /**
     * White outline for the window and its thirds lines.
     */
    private final Paint border = new Paint();
    /**
     * Translucent black laid over the image outside the window.
     */
    private final Paint shade = new Paint();
    private Bitmap bitmap;
    /**
     * In bitmap pixels, not view pixels.
     */
    private final RectF window = new RectF();
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private Guidelines guidelines = Guidelines.OFF;
    /**
     * Last touch point in view pixels, recorded on every event so the first move is measured from
     * the touch-down point.
     */
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        shade.setColor(0x99000000);
    }

    void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float cropWidth = width;
        // The window starts as wide as the image with its height from the ratio: a 4000x3000 image
        // at 16:9 gets 4000*9/16 = 2250, which fits, so 4000x2250 with top 375; at 1:1 the height
        // 4000 exceeds 3000, so it falls back to 3000x3000 with left 500.
        float cropHeight = width * aspectRatioY / aspectRatioX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectRatioX / aspectRatioY;
        }
        window.set((width - cropWidth) / 2, (height - cropHeight) / 2, (width + cropWidth) / 2, (height + cropHeight) / 2);
        invalidate();
    }

    /**
     * The part of the image inside the crop window, or null while there is no image.
     */
    Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        // Rounding can push the window's right or bottom edge one pixel past the bitmap; the min
        // calls clamp the size so createBitmap stays inside it, and max keeps each side at least
        // 1.
        int left = Math.round(window.left);
        int top = Math.round(window.top);
        int width = Math.min(Math.round(window.width()), bitmap.getWidth() - left);
        int height = Math.min(Math.round(window.height()), bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, Math.max(width, 1), Math.max(height, 1));
    }

    private float scale() {
        // Takes the smaller of the two ratios so the whole image fits: a 1080x1080 view with a
        // 4000x3000 image gives min(0.27, 0.36) = 0.27.
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        float scale = scale();
        canvas.save();
        // Splits the leftover space evenly: in the same example 3000*0.27 = 810, so the image is
        // drawn 135 pixels from the top.
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // Four bands above, below, left and right of the window shade the outside without
        // overlapping.
        canvas.drawRect(0, 0, bitmap.getWidth(), window.top, shade);
        canvas.drawRect(0, window.bottom, bitmap.getWidth(), bitmap.getHeight(), shade);
        canvas.drawRect(0, window.top, window.left, window.bottom, shade);
        canvas.drawRect(window.right, window.top, bitmap.getWidth(), window.bottom, shade);
        // Divided by the scale so the outline stays 2 screen pixels wide after the canvas scaling.
        border.setStrokeWidth(2 / scale);
        canvas.drawRect(window, border);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                // i = 1 and 2 place the lines at one third and two thirds of the window.
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, border);
                canvas.drawLine(window.left, y, window.right, y, border);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // Down and up events only record the point; only moves shift the window.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float scale = scale();
            float dx = (event.getX() - lastX) / scale;
            float dy = (event.getY() - lastY) / scale;
            // Clamps the shift so the window stays inside the image: no further left than its left
            // edge allows, no further right than the space past its right edge.
            dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, dx));
            dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, dy));
            window.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
