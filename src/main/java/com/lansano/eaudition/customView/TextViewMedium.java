/*
 * Sets the "sans-serif-medium" family in normal style after the layout attributes are applied, so
 * it replaces any typeface given in XML.
 */
package com.lansano.eaudition.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A text view in the app's medium face.
 */
public class TextViewMedium extends AppCompatTextView {

    public TextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
