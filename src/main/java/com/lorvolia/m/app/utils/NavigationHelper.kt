package com.lorvolia.m.app.utils

import android.app.Activity
import android.content.Intent
import com.lorvolia.m.app.activity.IntroActivity

/** The main screen, started by its class name (its web view loads a "weblink" extra in onNewIntent). */
private const val MAIN_ACTIVITY = "com.lorvolia.m.app.activity.MainActivity"

/** Starts the app over from its first screen, leaving the screens opened so far. */
object NavigationHelper {
    fun goHome(activity: Activity) {
        val intent = Intent(activity, IntroActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Loads a web page of the app (a path such as /app/checkin/main) in the main screen's web view:
     * the main screen is brought to the front with the full URL as its "weblink".
     */
    fun openWeb(activity: Activity, path: String) {
        val intent = Intent().setClassName(activity, MAIN_ACTIVITY)
            .putExtra("weblink", UrlConfig.getWebUrl() + path)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }
}
