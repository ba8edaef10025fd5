package com.zalvotra.edu.teacher.moudle.im.core.impl;

import android.util.Log;

/** Records the classroom's events (sign-in state, room entry and exit) in the log. */
public class TICReporter {
    private static final String TAG = "TICReporter";

    public static void report(String event) {
        Log.i(TAG, event);
    }
}
