package com.lorvolia.m.app.utils

import android.content.Context

/** The advertising id for the region screen; see AdIdFetcher. */
object AdIdHelper {
    fun fetchAdId(context: Context, callback: (String?) -> Unit) = AdIdFetcher.fetch(context, callback)
}
