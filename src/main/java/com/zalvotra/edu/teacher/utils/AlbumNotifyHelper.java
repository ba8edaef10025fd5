/*
 * Opens the system details screen for this package; the result comes back to the activity's
 * onActivityResult under requestCode.
 */
package com.zalvotra.edu.teacher.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AlbumNotifyHelper {
    /** Opens the system settings page of this app (permissions, notifications). */
    public static void startAppSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
