package com.lorvolia.m.app.activity

import android.view.View
import android.widget.ViewFlipper
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lorvolia.m.app.R
import com.lorvolia.m.app.databinding.ActivityMainBinding
import com.lorvolia.m.app.utils.BackPressHelper
import com.lorvolia.m.app.utils.UrlConfig
import com.lorvolia.m.app.views.MainHeaderView
import com.lorvolia.m.app.views.TwayBottomNavigationView
import com.lorvolia.m.app.views.TwayConstraintLayout
import com.lorvolia.m.app.views.setting.SettingMenu
import com.lorvolia.m.app.views.slidemenu.SlideMenu
import com.pixplicity.easyprefs.library.Prefs

/*
 * MainActivity's names for the views and helpers it hosts, which stand in the tree under other
 * names (README, "one class each"): its binding's fields, the header (MainView = MainHeaderView),
 * the bottom tabs (FloatingMenu = TwayBottomNavigationView), the settings panel (SettingView =
 * SettingMenu), the slide menu's open/close, and the back window (WebFinishHelper = BackPressHelper).
 */

internal val ActivityMainBinding.layoutMain: TwayConstraintLayout get() = rootLayout
internal val ActivityMainBinding.flipper: ViewFlipper get() = viewFlipper
internal val ActivityMainBinding.layoutHeader: ViewGroup get() = layoutHeaderContainer
internal val ActivityMainBinding.layoutWebContainer: View get() = layoutWebHeaderContainer
internal val ActivityMainBinding.layoutWebView: ViewGroup get() = layoutWebViewContentContainer

// header
internal fun MainHeaderView.getView(): View = rootView
internal fun MainHeaderView.setNewMessage(show: Boolean) = setNotificationIcon(show)
/** The bell shows the new-message flag kept in Prefs. */
internal fun MainHeaderView.refresh() = setNotificationIcon(Prefs.getBoolean("newMessage", false))
internal fun MainHeaderView.reload() = refresh()
/** A server other than the live one (the hidden switch) is named in the header's title. */
internal fun MainHeaderView.setServerUrl(url: String?) {
    rootView.findViewById<android.widget.TextView>(R.id.tvMainTitle)?.text = url ?: UrlConfig.getBaseUrl()
}

// bottom tabs
/** The tabs' view, held at the bottom of the screen's root (a ConstraintLayout). */
internal fun TwayBottomNavigationView.getView(): View = rootView.apply {
    if (layoutParams !is ConstraintLayout.LayoutParams) {
        layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
    }
}
internal fun TwayBottomNavigationView.setKoreanMenu() = setupNavigation()
internal fun TwayBottomNavigationView.setGlobalMenu() = setupNavigation()
internal fun TwayBottomNavigationView.reset() = selectBookingTab()
/** Selects a tab by its place: 0 booking, 1 my booking, 2 check-in, 3 departures/arrivals, 4 service. */
internal fun TwayBottomNavigationView.select(content: Int) {
    val tabs = rootView.findViewById<BottomNavigationView>(R.id.bottomNavigation) ?: return
    if (content in 0 until tabs.menu.size()) tabs.selectedItemId = tabs.menu.getItem(content).itemId
}

// settings panel
internal fun SettingMenu.getView(): View = rootView
internal fun SettingMenu.isOpen(): Boolean = isSlidingOpen()
internal fun SettingMenu.close() = closeSettingMenu()
internal fun SettingMenu.refresh() = loadSettingValues()
/** Opens the panel at a row (6: the region screen). */
internal fun SettingMenu.selectTab(code: Int) = onSlideItemClick(code)
/** The push agreement from the consent popup: stored, sent to the server, and the push service told. */
internal fun SettingMenu.updatePushAgreement(isRealm: Boolean, enabled: Boolean) = requestSetDevicePush(isRealm, enabled)
/** The id the member saved for signing in, kept for the login page. */
internal fun SettingMenu.setSavedUserId(id: String) = Prefs.putString("saveUserID", id)

// slide menu
internal fun SlideMenu.isReady(): Boolean = view != null
internal fun SlideMenu.open() = openMenu()
internal fun SlideMenu.close() = hideMenu()
internal fun SlideMenu.setGestureEnabled(enabled: Boolean) {
    view?.findViewById<com.wunderlist.slidinglayer.SlidingLayer>(R.id.slidingLayer)?.isSlidingEnabled = enabled
}

// the back window after the first press
internal fun BackPressHelper.Companion.instance(): BackPressHelper = shared
internal val BackPressHelper.isEnabled: Boolean get() = isArmed
internal fun BackPressHelper.reset() = arm()

// booking tab: back from the multi-city page, the segment returns to round trip
internal fun com.lorvolia.m.app.fragment.BookingFragment.refreshSegment() = selectFirstSegment()

/** The booking tab's name for setting webLoaded (a Kotlin property has no callable setter). */
fun MainActivity.setWebLoaded(loaded: Boolean) {
    webLoaded = loaded
}
