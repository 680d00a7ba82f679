package com.lorvolia.m.app.utils

import android.os.SystemClock

/** The "press back again to exit" window: armed by the first press, open for two seconds. */
class BackPressHelper {
    private var armedAt = 0L

    val isArmed: Boolean
        get() = armedAt != 0L && SystemClock.elapsedRealtime() - armedAt < WINDOW_MS

    fun arm() {
        armedAt = SystemClock.elapsedRealtime()
    }

    companion object {
        private const val WINDOW_MS = 2000L
        val shared = BackPressHelper()
    }
}
