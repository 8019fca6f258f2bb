/*
 * Makes ClickableSpans in a TextView respond to touches while keeping arrow-key movement for
 * everything else. onTouchEvent maps the touch point to a character offset, selects the span's
 * text on press and fires its onClick on release. Other actions, and touches outside any span, go
 * to ArrowKeyMovementMethod. getInstance hands out one lazily created shared instance.
 */
package com.lansano.eaudition;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A Subclass for Text View Movement Method
 */

public class MyMovementMethod extends ArrowKeyMovementMethod {
    private static MyMovementMethod sInstance;

    @SuppressWarnings("all")
    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new MyMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll. For example, x=50 with 16 left padding and 10 scrolled gives 44.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range at the offset returns the spans covering that character. If
            // spans overlap, only the first is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                return super.onTouchEvent(widget, buffer, event);
            }
        } else {
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
