/*
 * Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2), which no registry serves here.
 */
package com.tbruyelle.rxpermissions2;

/**
 * The result for one permission.
 */
public class Permission {
    public final String name;
    /**
     * Lacks the library's shouldShowRequestPermissionRationale field.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
