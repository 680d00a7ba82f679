package com.lorvolia.m.app.proc

import com.lorvolia.m.app.beans.user.UserInfo
import io.realm.Realm

/**
 * Deep links from the attribution SDK that are themselves an address (http(s) or the app's
 * twayapp:// scheme, not a "...url=<address>&..." wrapper) are kept as the user's deepUrl, which
 * the main screen opens when it starts.
 */
object DeeplinkProcessor {
    fun canProcess(link: String): Boolean =
        !link.contains("url=") && (link.startsWith("http://") || link.startsWith("https://") || link.startsWith("twayapp://"))

    fun process(link: String) {
        Realm.getDefaultInstance().use { it.executeTransaction { realm ->
            realm.where(UserInfo::class.java).findFirst()?.deepUrl = link
        } }
    }
}
