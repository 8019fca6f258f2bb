package com.lansano.eaudition.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.lansano.eaudition.R;

/**
 * Shows an artist's picture from the gallery ("zoomimage", may be "") with pinch zoom. Read-only:
 * unlike ImageZoomActivity it removes nothing.
 */
public class ImageZoomFromGalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zoom_gallery);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        String zoomImage = getIntent().getStringExtra("zoomimage");
        ZoomageView view = findViewById(R.id.myZoomageView);
        if (zoomImage != null && !zoomImage.trim().isEmpty()) {
            Glide.with(getApplicationContext()).load(zoomImage).into(view);
        }
    }
}
