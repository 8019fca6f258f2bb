package com.lansano.eaudition;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;

/**
 * ImageView.setImageURI with a file Uri (the crop screen's result): on SDK 35 the framework decodes
 * it with ImageDecoder, which Robolectric's legacy graphics cannot run (its native graphics are not
 * built for Linux on Arm). This shows the file's image as the framework does.
 */
@Implements(ImageView.class)
public class ShadowImageViewFromUri extends ShadowView {
    @RealObject
    private ImageView view;

    @Implementation
    protected void setImageURI(Uri uri) {
        view.setImageBitmap(uri == null ? null : BitmapFactory.decodeFile(uri.getPath()));
    }

    /**
     * The support library's image view (MainActivity's picture): Robolectric re-links the shadow of
     * an instrumented class only for the classes a test's shadows name, so without this one the
     * image views of that class keep the plain shadow once an earlier test has made one.
     */
    @Implements(AppCompatImageView.class)
    public static class OfAppCompat extends ShadowImageViewFromUri {
    }
}
