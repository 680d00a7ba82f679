package com.lorvolia.m.app.utils

import android.content.Context

/** The application context, for code that has no other; set when the app starts. */
object AppHolder {
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context? = context
}
