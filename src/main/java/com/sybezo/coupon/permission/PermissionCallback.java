/*
 * Receives per-permission grant results from PermissionRequester; getPermissions defaults to
 * internet access plus external storage read and write.
 */
package com.sybezo.coupon.permission;

import android.Manifest;

public interface PermissionCallback {

    void onPermissionResult(Boolean haveGranted);

    default String[] getPermissions() {
        return new String[]{Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

}
