// Stand-in for Youdao question OCR (com.youdao.ocr.question, a vendor cloud service): the image
// is posted to the question-search service that the app's settings name (the string resource
// ocr_url of res/values/settings.xml, found as the app finds its server); its JSON answer, or an
// error, reaches the listener on the main thread.
package com.youdao.ocr.question;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class SearchingImageQuestion {
    private final OCRParameters parameters;
    private final Handler main = new Handler(Looper.getMainLooper());

    private SearchingImageQuestion(OCRParameters parameters) {
        this.parameters = parameters;
    }

    public static SearchingImageQuestion getInstance(OCRParameters parameters) {
        return new SearchingImageQuestion(parameters);
    }

    public void startSearching(String base64, OCRListener listener) {
        android.app.Application app = android.app.ActivityThread.currentApplication();
        int setting = app.getResources().getIdentifier("ocr_url", "string", parameters.packageName);
        String service = setting == 0 ? null : app.getString(setting);
        new Thread(() -> {
            try {
                if (service == null) {
                    throw new IllegalStateException("no OCR service");
                }
                HttpURLConnection c = (HttpURLConnection) new URL(service).openConnection();
                c.setConnectTimeout(parameters.timeout);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(("q=" + URLEncoder.encode(base64, "UTF-8")).getBytes("UTF-8"));
                }
                if (c.getResponseCode() != 200) {
                    main.post(() -> listener.onError(OcrErrorCode.NO_RESULT));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                }
                String text = body.toString("UTF-8");
                main.post(() -> listener.onResult(text));
            } catch (Exception e) {
                main.post(() -> listener.onError(OcrErrorCode.NETWORK_ERROR));
            }
        }).start();
    }
}
