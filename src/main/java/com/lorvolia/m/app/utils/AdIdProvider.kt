package com.lorvolia.m.app.utils

import android.content.Context
import com.lorvolia.m.app.beans.user.UserInfo
import io.realm.Realm

/** The advertising id stored with the user, for when a fresh one cannot be read. */
class AdIdProvider(private val context: Context) {
    fun getAdId(): String? = Realm.getDefaultInstance().use { it.where(UserInfo::class.java).findFirst()?.adid }
}
