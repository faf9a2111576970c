/*
 * Maps each runtime permission kind to the platform permission names a request for that kind must
 * include, so callers can request a kind with one array.
 */
package com.torlevex.permissionutil.constants;

import android.Manifest;

/**
 * The kinds of runtime permission the app asks for, and the platform permissions behind each.
 */
public final class PermissionConstant {
    /**
     * Fine and coarse location are always requested together.
     */
    public static final String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};

    public enum PermissionType {
        LOCATION, CAMERA
    }
}
