package com.zalvotra.edu.teacher.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckVersionCodeUtils {
    /** The installed version name, e.g. "1.0.0"; "" if it can't be read. */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
