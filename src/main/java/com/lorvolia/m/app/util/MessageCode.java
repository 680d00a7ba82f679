package com.lorvolia.m.app.util;

import android.Manifest;

/**
 * Codes the Java views share: the permissions the location service needs.
 */
public class MessageCode {

    public static String[] getPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
