package com.lorvolia.m.app.utils

import android.Manifest
import android.os.Build

/** Runtime permissions asked for outside the permission popup. */
object Permissions {
    /** Posting notifications; a runtime permission from Android 13, granted with the install before. */
    val NOTIFICATION: Array<String>
        get() = if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray()
}
