package com.lorvolia.m.app.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Reads the advertising id off the main thread and gives it to the callback on the main thread;
 * null when Google Play services cannot tell it.
 */
@OptIn(DelicateCoroutinesApi::class)
object AdIdFetcher {
    fun fetch(context: Context, callback: (String?) -> Unit) {
        val appContext = context.applicationContext
        GlobalScope.launch(Dispatchers.IO) {
            val adId = try {
                AdvertisingIdClient.getAdvertisingIdInfo(appContext).id
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { callback(adId) }
        }
    }
}
