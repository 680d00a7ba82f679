package com.lorvolia.m.app.utils

import android.app.Activity
import android.content.Intent
import com.lorvolia.m.app.activity.IntroActivity

/** Starts the app over from its first screen, leaving the screens opened so far. */
object NavigationHelper {
    fun goHome(activity: Activity) {
        val intent = Intent(activity, IntroActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
