/*
 * Wraps RxPermissions to request several runtime permissions at once and sorts each answer into
 * one of the callback's three methods.
 */
package com.zalvotra.edu.teacher.utils.permissions;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/** Asks for runtime permissions and reports each answer to a MorePermissionsCallBack. */
public class PermissionManager {
    private final RxPermissions rxPermissions;

    private PermissionManager(Activity activity) {
        // The activity must be a FragmentActivity, or this cast throws.
        rxPermissions = new RxPermissions((FragmentActivity) activity);
    }

    public static PermissionManager getInstance(Activity activity) {
        // Each call makes a new manager, with nothing cached.
        return new PermissionManager(activity);
    }

    public void checkMorePermission(final MorePermissionsCallBack callBack, final String... permissions) {
        rxPermissions.requestEach(permissions).subscribe(permission -> {
            if (permission.granted) {
                // A grant passes the whole array asked for, not just the permission that was
                // granted.
                callBack.permissionGranted(permissions);
            } else if (permission.shouldShowRequestPermissionRationale) {
                callBack.permissionShouldShowRequestPermissionRationale(permission);
            } else {
                callBack.permissionRejected(permission);
            }
        });
    }
}
