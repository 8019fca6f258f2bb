package com.lansano.eaudition.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * STAND-IN for the video compressor. Real transcoding to a lower bit rate needs the device's
 * media codecs, which Robolectric does not have, so this writes the output file from the input
 * unchanged, on a worker thread, and reports progress and success (or failure) to the listener on
 * the main thread as the real compressor does. onStart is called at once, on the caller's thread.
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            File source = new File(srcPath);
            long total = Math.max(source.length(), 1);
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destPath)) {
                byte[] buffer = new byte[1 << 20];
                long written = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    float percent = written * 100f / total;
                    mainThread.post(() -> listener.onProgress(percent));
                }
                mainThread.post(listener::onSuccess);
            } catch (IOException e) {
                e.printStackTrace();
                mainThread.post(listener::onFail);
            }
        }).start();
    }
}
