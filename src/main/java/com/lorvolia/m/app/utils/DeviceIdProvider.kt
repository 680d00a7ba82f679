package com.lorvolia.m.app.utils

import android.content.Context
import android.provider.Settings
import java.util.UUID

/** This device's id: ANDROID_ID, else an id made once and kept in the preferences. */
class DeviceIdProvider(private val context: Context) {
    fun getDeviceId(): String? {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!androidId.isNullOrEmpty()) return androidId
        var id = PrefHelper.getString(context, "device_id", "")
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString()
            PrefHelper.putString(context, "device_id", id)
        }
        return id
    }
}
