// Stand-in for the chip text view library, which the registry does not serve: only the members the
// app calls. setText(List) shows the values as chips, comma separated.
package com.hootsuite.nachos;

import android.content.Context;
import android.support.v7.widget.AppCompatMultiAutoCompleteTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.List;

public class NachoTextView extends AppCompatMultiAutoCompleteTextView {

    public NachoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(List<String> chipValues) {
        setText(chipValues == null ? "" : TextUtils.join(", ", chipValues));
    }
}
