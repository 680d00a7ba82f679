package com.lorvolia.m.app.utils

import android.content.Context

/** Reads a text file of the app's assets (UTF-8). */
object AssetReader {
    fun readAsset(context: Context, name: String): String =
        context.assets.open(name).use { it.readBytes().toString(Charsets.UTF_8) }
}
