// Stand-in for the private com.yu.common framework: runs work later on the main thread.
package com.yu.common.loading;

import android.os.Handler;
import android.os.Looper;

public class RunnablePost {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
