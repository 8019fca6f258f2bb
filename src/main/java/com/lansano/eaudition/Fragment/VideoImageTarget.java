/*
 * Receives a bitmap loaded by Glide and shows it in the fragment's imgVideo view. Only the ready
 * callback is overridden.
 */
package com.lansano.eaudition.Fragment;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class VideoImageTarget extends SimpleTarget<Bitmap> {
    final MyProfileDashboardFragment fragment;

    VideoImageTarget(MyProfileDashboardFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        fragment.imgVideo.setImageBitmap(resource);
    }

}
