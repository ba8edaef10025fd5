// Stand-in for the LogUtil that the served Qiniu SDK (com.qiniu:qiniu-android-sdk) lacks: logs an
// error line.
package com.qiniu.android.utils;

import android.util.Log;

public final class LogUtil {
    public static int e(String msg) {
        return Log.e("Qiniu", msg);
    }
}
