// Stand-in for the LiteAV log (com.tencent.liteav): the served SDK needs native libraries.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
