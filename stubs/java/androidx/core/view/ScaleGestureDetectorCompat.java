// Shim: the image zoom library (served only in an AndroidX build) calls this; it forwards to the
// support library's ScaleGestureDetectorCompat.
package androidx.core.view;

import android.view.ScaleGestureDetector;

public final class ScaleGestureDetectorCompat {

    private ScaleGestureDetectorCompat() {
    }

    public static void setQuickScaleEnabled(ScaleGestureDetector detector, boolean enabled) {
        android.support.v4.view.ScaleGestureDetectorCompat.setQuickScaleEnabled(detector, enabled);
    }
}
