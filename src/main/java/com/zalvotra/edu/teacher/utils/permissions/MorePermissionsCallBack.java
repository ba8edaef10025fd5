package com.zalvotra.edu.teacher.utils.permissions;

import com.tbruyelle.rxpermissions2.Permission;

/**
 * Answers of PermissionManager.checkMorePermission, one call per permission asked: a granted one
 * reports all the names asked, in the order they were passed.
 */
public abstract class MorePermissionsCallBack {
    protected abstract void permissionGranted(String... permissionNames);

    protected abstract void permissionShouldShowRequestPermissionRationale(Permission permission);

    protected abstract void permissionRejected(Permission permission);
}
