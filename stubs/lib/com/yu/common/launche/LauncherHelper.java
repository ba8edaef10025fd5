// Stand-in for the private com.yu.common framework: starts screens from an activity or a fragment.
package com.yu.common.launche;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class LauncherHelper {
    private final Activity activity;
    private final Fragment fragment;

    private LauncherHelper(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static LauncherHelper from(Activity activity) {
        return new LauncherHelper(activity, null);
    }

    public static LauncherHelper from(Fragment fragment) {
        return new LauncherHelper(null, fragment);
    }

    private Activity context() {
        return fragment != null ? fragment.requireActivity() : activity;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(context(), cls));
    }

    public void startActivity(Intent intent) {
        context().startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(context(), cls), requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
