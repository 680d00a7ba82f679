package com.lorvolia.m.app.utils

import android.Manifest
import android.os.Build

/** The permissions the app needs to work, as the permission popup lists them: files, device id, camera. */
object ApiCaller {
    val permissions: Array<String>
        get() = arrayOf(
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
        )
}
