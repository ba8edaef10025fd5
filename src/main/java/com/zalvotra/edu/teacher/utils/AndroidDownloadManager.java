/*
 * Downloads one URL over HTTP into a file named after the URL's last path segment. It tells the
 * listener about the start, the finished path or the error. Each callback is posted to the main
 * looper in call order, so onPrepare runs before onSuccess or onFailed. The listener is read when
 * each message runs, so one set or cleared in between is the one told.
 */
package com.zalvotra.edu.teacher.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into the app's movies folder. download() blocks, so callers run it off the
 * main thread; the listener is told on the main thread.
 */
public class AndroidDownloadManager {
    private final Context context;
    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AndroidDownloadManagerListener listener;

    public interface AndroidDownloadManagerListener {
        void onPrepare();

        void onSuccess(String path);

        void onFailed(Throwable throwable);
    }

    public AndroidDownloadManager(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        // Only posted, not run here; the download below may already be under way when onPrepare
        // runs.
        main.post(() -> {
            if (listener != null) {
                listener.onPrepare();
            }
        });
        try {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            // The text after the last '/'. For ".../clips/a.mp4" that is "a.mp4"; a URL ending in
            // '/' gives "", which falls back to "video.mp4".
            String name = url.substring(url.lastIndexOf('/') + 1);
            File file = new File(dir, name.isEmpty() ? "video.mp4" : name);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 becomes an IOException and so reaches onFailed.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // FileOutputStream replaces an existing file of the same name; try-with-resources
            // closes both streams even when a read or write fails.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            main.post(() -> {
                if (listener != null) {
                    listener.onSuccess(file.getAbsolutePath());
                }
            });
        } catch (Exception e) {
            main.post(() -> {
                if (listener != null) {
                    listener.onFailed(e);
                }
            });
        }
    }
}
