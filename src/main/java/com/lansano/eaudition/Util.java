package com.lansano.eaudition;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The video compression log: compress_<device model>.log in the app's folder of compressed videos
 * on the external storage, appended to on each call.
 */
public class Util {

    /**
     * Appends the text to the log.
     */
    public static void writeFile(Context context, String text) {
        File dir = new File(Environment.getExternalStorageDirectory(),
                Config.VIDEO_COMPRESSOR_APPLICATION_DIR_NAME + Config.VIDEO_COMPRESSOR_COMPRESSED_VIDEOS_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(new File(dir, "compress_" + Build.MODEL + ".log"), true)) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the device the compression ran on.
     */
    public static void writeFile(Context context) {
        writeFile(context, "Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")\n\n");
    }
}
