/*
 * Reads the aspect ratio (1:1 when absent), the guidelines and the source Uri from the intent
 * CropImage builds; with no source it asks the system picker for an image and waits for
 * onActivityResult. load decodes the image in two passes so a large photo is shrunk before its
 * pixels are allocated, then hands the bitmap to CropImageView. crop asks the view for the cut-out
 * bitmap, writes it as a JPEG in the cache and returns that file's Uri. Each path other than a
 * successful crop ends in onBackPressed.
 */
package com.lansano.eaudition.cropImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.lansano.eaudition.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The crop screen: picks an image when none is given, shows it with the crop window, and on Crop
 * returns the cropped part as a JPEG file in the cache (CropImage.getActivityResult reads it).
 * Back, or a pick that is cancelled or cannot be read, returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    /**
     * Used only for this screen's own pick; onActivityResult ignores other request codes.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 200;
    /**
     * Large photos are decoded at a reduced size, no side longer than this.
     */
    private static final int MAX_SIDE = 2048;
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        ((TextView) findViewById(R.id.txtHeader)).setText("Crop");
        findViewById(R.id.ll_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.txtCrop).setOnClickListener(v -> crop());
        cropImageView = findViewById(R.id.cropImageView);
        Intent intent = getIntent();
        // Set before load runs, because the view sizes its crop window from the ratio only when it
        // receives the bitmap.
        cropImageView.setAspectRatio(intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_X, 1), intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_Y, 1));
        // The enum travels as a Serializable extra; when it is absent the view keeps its default,
        // OFF.
        CropImageView.Guidelines guidelines = (CropImageView.Guidelines) intent.getSerializableExtra(CropImage.CROP_IMAGE_EXTRA_GUIDELINES);
        if (guidelines != null) {
            cropImageView.setGuidelines(guidelines);
        }
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        if (source != null) {
            load(source);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            // A cancelled pick, or one that returns no Uri, leaves nothing to crop, so the screen
            // closes as cancelled.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                load(data.getData());
            } else {
                onBackPressed();
            }
        }
    }

    private void load(Uri uri) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass: only the size is read into options, no pixels are allocated.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Doubles the sample size until the longest side fits: for a 5000x3000 photo, 5000/1
            // and 5000/2 = 2500 are over 2048, 5000/4 = 1250 is not, so the image decodes at about
            // 1250x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The stream is opened again because the first pass read the first one.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
        // decodeStream also gives null when the data is not an image.
        if (bitmap == null) {
            Toast.makeText(this, "Cannot load the image", Toast.LENGTH_SHORT).show();
            onBackPressed();
        } else {
            cropImageView.setImageBitmap(bitmap);
        }
    }

    private void crop() {
        // Null while no image is loaded, so Crop before loading does nothing.
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            return;
        }
        // The timestamp gives each crop its own file name in the cache directory.
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Cannot save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        // The result is a file Uri into the app's private cache, read back through
        // CropImage.getActivityResult.
        setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, Uri.fromFile(out)));
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
