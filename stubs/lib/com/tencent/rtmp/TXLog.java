// Stand-in for the LiteAV log (com.tencent.rtmp): the served SDK needs native libraries.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
