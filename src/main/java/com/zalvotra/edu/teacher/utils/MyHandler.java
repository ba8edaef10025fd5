package com.zalvotra.edu.teacher.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/** A main-thread Handler that holds its screen weakly, so a pending message doesn't keep it. */
public class MyHandler extends Handler {
    protected final WeakReference<Activity> activity;

    public MyHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
    }
}
