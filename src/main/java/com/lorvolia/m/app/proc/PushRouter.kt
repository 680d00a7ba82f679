package com.lorvolia.m.app.proc

import android.os.Handler
import android.os.Looper
import com.lorvolia.m.app.activity.MainActivity
import logging.Logger

/**
 * Opens what a launcher shortcut, a `twayapp://move?dest=` link or a push names in the main screen:
 * app_main the booking tab, app_reservation my booking, app_checkin check-in, app_flightstatus
 * departures/arrivals (each back on the native side), app_twayplus the membership (subscription)
 * page through the token gate; an address is opened like a push's weblink, a path on the base URL.
 * Without a main screen the destination waits (MainActivity.setPendingUrl) for its next resume.
 */
object PushRouter {
    const val TAB_BOOKING = 0
    const val TAB_MY_BOOKING = 1
    const val TAB_CHECK_IN = 2
    const val TAB_DEPARTURE_ARRIVAL = 3

    fun route(dest: String?) {
        if (dest.isNullOrEmpty()) return
        val activity = MainActivity.getActivity() as? MainActivity
        if (activity == null || activity.isFinishing) {
            MainActivity.setPendingUrl(dest)
            return
        }
        // Posted, so a link that arrives while the screen is still being made is opened after its views are set up.
        Handler(Looper.getMainLooper()).post { open(activity, dest) }
    }

    private fun open(activity: MainActivity, dest: String) {
        Logger.d("route %s", dest)
        when (dest) {
            "app_main" -> showTab(activity, TAB_BOOKING)
            "app_reservation" -> showTab(activity, TAB_MY_BOOKING)
            "app_checkin" -> showTab(activity, TAB_CHECK_IN)
            "app_flightstatus" -> showTab(activity, TAB_DEPARTURE_ARRIVAL)
            "app_twayplus" -> activity.moveWithToken("SCRQ")
            else -> when {
                dest.startsWith("http://") || dest.startsWith("https://") -> activity.loadFullUrl(dest)
                dest.startsWith("/") -> activity.loadPath(dest)
                else -> Logger.i("route: unknown destination %s", dest)
            }
        }
    }

    private fun showTab(activity: MainActivity, tab: Int) {
        activity.closeSlideMenu()
        activity.switchToNative(true)
        activity.selectFloatingMenu(tab)
    }
}
