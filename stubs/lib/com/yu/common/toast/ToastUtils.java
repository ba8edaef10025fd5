// Stand-in for the private com.yu.common framework: short toasts, from any thread.
package com.yu.common.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(CharSequence text) {
        show(appContext, text);
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        final Context c = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(c, text, Toast.LENGTH_SHORT).show());
        }
    }
}
