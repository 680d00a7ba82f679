/*
 * Runs the app's main screen, which flips between native views (flipper child 0) and a WebView
 * (child 1). It routes links from launch intents, push extras, launcher shortcuts and deep links
 * either into that WebView or out to the browser. onCreate builds the views, passes its own intent
 * through onNewIntent, starts auto-login and registers the receivers. onResume then throttles data
 * refreshes, rechecks app status after a pause, asks for permissions once and rebuilds the
 * launcher shortcuts. Most methods share the Realm-backed userInfo, the session id in
 * encWebSessionId and several flags, and all back presses, gestures and flings end in the same
 * menu, history and two-press exit logic.
 */
package com.lorvolia.m.app.activity

import com.lorvolia.m.app.databinding.ActivityMainBinding
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.lorvolia.m.app.apis.WebSessionApi
import com.fingerpush.android.FingerPushManager
import com.fingerpush.android.NetworkUtility
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.igaworks.v2.core.AbxCommerce
import com.igaworks.v2.core.AdBrixRm
import com.lorvolia.m.app.R
import com.lorvolia.m.app.apis.BaseApis
import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.file.FileInfo
import com.lorvolia.m.app.beans.intro.AppIntro
import com.lorvolia.m.app.beans.notice.CheckedNotice
import com.lorvolia.m.app.beans.strings.ResourceContents
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.AppModule
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.finger.FingerHelper
import com.lorvolia.m.app.fragment.BookingFragment
import com.lorvolia.m.app.fragment.CheckInFragment
import com.lorvolia.m.app.fragment.DepartureArrivalFragment
import com.lorvolia.m.app.fragment.MyBookingFragment
import com.lorvolia.m.app.fragment.ServiceFragment
import com.lorvolia.m.app.ocr.OcrActivity
import com.lorvolia.m.app.proc.KUtils
import com.lorvolia.m.app.proc.PushHelper
import com.lorvolia.m.app.proc.PushRouter
import com.lorvolia.m.app.receiver.DownloadBroadcastReceiver
import com.lorvolia.m.app.utils.ActivityBackDispatcher
import com.lorvolia.m.app.utils.AdIdFetcher
import com.lorvolia.m.app.utils.AlertDialogHelper
import com.lorvolia.m.app.utils.CookieHelper
import com.lorvolia.m.app.utils.FileCleaner
import com.lorvolia.m.app.utils.FileInfoStore
import com.lorvolia.m.app.utils.LoadingDialog
import com.lorvolia.m.app.utils.PermissionManager
import com.lorvolia.m.app.utils.Permissions
import com.lorvolia.m.app.utils.PrefHelper as PrefsHelper
import com.lorvolia.m.app.utils.SplashFileSaver
import com.lorvolia.m.app.utils.StringUtils
import com.lorvolia.m.app.utils.UrlConfig
import com.lorvolia.m.app.utils.BackPressHelper as WebFinishHelper
import com.lorvolia.m.app.version.VersionChecker
import com.lorvolia.m.app.views.TwayBottomNavigationView as FloatingMenu
import com.lorvolia.m.app.views.MainHeaderView as MainView
import com.lorvolia.m.app.views.TitleBar
import com.lorvolia.m.app.views.TwayConstraintLayout
import com.lorvolia.m.app.views.WebViewWrapper
import com.lorvolia.m.app.views.exit.ExitLanding
import com.lorvolia.m.app.views.popup.NetfunnelPopup
import com.lorvolia.m.app.views.popup.PermissionPopup
import com.lorvolia.m.app.views.popup.NotificationPodPopup
import com.lorvolia.m.app.views.setting.SettingMenu as SettingView
import com.lorvolia.m.app.views.slidemenu.SlideMenu
import dagger.android.support.DaggerAppCompatActivity
import database.RealmExecutor
import gb.AirplaneModeReceiver
import callback.VersionCallback
import logging.Logger
import io.realm.Realm
import java.net.URLEncoder
import com.pixplicity.easyprefs.library.Prefs
import callback.PushScheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import callback.BackHandler
import callback.PermissionCallback

class MainActivity : DaggerAppCompatActivity(), PushScheme, TwayConstraintLayout.OnFlingListener,
    ActivityBackDispatcher.ActivityCallback, AppModule.Listener {

    /**
     * Assigned first thing in onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Must be assigned before onCreate reaches setup, which uses it with !!; it also performs the
     * permission requests and exitApp calls for this screen.
     */
    var appModule: AppModule? = null
    var appComponent: ModuleComponent? = null

    /**
     * These holders and helpers are nullable but used with !! throughout, and none of them is
     * assigned in this class, so each must be set before the first method that touches it runs.
     */
    var mainView: MainView? = null
    var titleBar: TitleBar? = null
    var slideMenu: SlideMenu? = null
    var settingView: SettingView? = null
    var exitLanding: ExitLanding? = null
    var floatingMenu: FloatingMenu? = null
    var baseApis: BaseApis? = null
    var openApis: BaseOpenApis? = null
    var notificationPod: NotificationPodPopup? = null
    var realmHelper: RealmExecutor? = null
    /**
     * The Realm record for the user; each change to it here goes through realmHelper.execute,
     * mostly followed by copyToRealmOrUpdate.
     */
    var userInfo: UserInfo? = null
    var webSessionApi: WebSessionApi? = null
    var loadingDialog: LoadingDialog? = null
    var checkedNotice: CheckedNotice? = null
    var versionChecker: VersionChecker? = null
    var customWebView: WebViewWrapper? = null
    var splashFileSaver: SplashFileSaver? = null
    var permissionManager: PermissionManager? = null
    var netfunnelPopup: NetfunnelPopup? = null
    /**
     * When set, onBackPressed hands every back press to it right after the child-window check and
     * skips all other back handling.
     */
    var backHandler: BackHandler? = null
    private var airplaneModeReceiver: AirplaneModeReceiver? = null
    private var downloadReceiver: DownloadBroadcastReceiver? = null

    /**
     * Also marks a first press: a later press finds it non-null and, if WebFinishHelper reports
     * isEnabled, exits instead of showing it again.
     */
    private var exitToast: Toast? = null
    /**
     * Same first-press marker as exitToast, for leaving the web side.
     */
    private var webFinishToast: Toast? = null
    /**
     * False until the first onResume, which then runs checkPermissions and the home view event
     * once.
     */
    private var first: Boolean = false
    /**
     * Set in onPause so that only the next onResume runs the app-status check.
     */
    private var paused: Boolean = false
    /**
     * Time in ms of the last refreshData; zero means none has run yet.
     */
    private var lastResumeTime: Long = 0
    /**
     * Guards showNetfunnel against showing a second popup between show and its result callback.
     */
    var netfunnelShowing: Boolean = false
    /**
     * When true, the next return from web to native shows the notification pod and clears the
     * flag.
     */
    var notificationPodPending: Boolean = false
    /**
     * Set true on paths that leave the web side and false before each new load; only this class
     * can write it.
     */
    var webLoading: Boolean = false
        private set
    /**
     * The pending WebView file chooser callback; onActivityResult answers it once and clears it.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Window attributes read in onCreate and written back by setFullBrightness.
     */
    private lateinit var params: WindowManager.LayoutParams
    private var originalBrightness: Float = 0f
    private var pageFlag: Boolean = false
    var menuFlag: Boolean = false
    var webLoaded: Boolean = false
    var redirectFlag: Boolean = false

    // 공통 문구 리소스
    private val commonResources: ResourceContents? by lazy {
        // Read from Realm on first use and then cached for the activity's life, so later changes
        // to the stored Data are not seen; a missing Data record or a list of fewer than seven
        // entries throws on that first use.
        realmHelper!!.findFirst(Data::class.java)!!.contentsArrayList!![6]!!.resourceContents
    }

    // 설정 화면 문구 리소스
    private val settingResources: ResourceContents? by lazy {
        // Cached the same way; needs at least ten entries in the list.
        realmHelper!!.findFirst(Data::class.java)!!.contentsArrayList!![9]!!.resourceContents
    }

    /**
     * False while a touch is down, true again after a lift; hideChatbotButton only hides the
     * button while it is false.
     */
    private var fabTouched: Boolean = true
    /**
     * Empty until onEncWebSession stores the server's value; cleared by clearSession and
     * resetSession, and passed to the token gate by moveWithToken and moveToHome.
     */
    var encWebSessionId: String = ""
    /**
     * Receives every touch from dispatchTouchEvent, is attached at the end of onCreate and reports
     * back gestures through onBackGesture.
     */
    private val dispatchedBack = ActivityBackDispatcher(this)
    /**
     * Sent unchanged by checkToken; stays empty unless another class sets it.
     */
    var ssoTokenId: String = ""

    fun isPageFlag(): Boolean = pageFlag

    fun setPageFlagValue(value: Boolean) {
        pageFlag = value
    }

    /**
     * A gesture (isKeyBackEvent false) opens the slide menu when it is closed. A key back on the
     * web side closes an open menu first, then applies the two-press rule: the first press shows
     * the finish toast, and a second press while WebFinishHelper is enabled clears history and
     * returns to native after 200 ms. A key back on the native side only closes an open menu.
     */
    private fun dispatchBackKey(isKeyBackEvent: Boolean) {
        if (!isKeyBackEvent) {
            val sidemenu = slideMenu
            if (sidemenu != null && !sidemenu.isOpen()) {
                hideFloatingMenu()
                openSlideMenu()
            }
        } else {
            if (isWebViewShown()) {
                val menu = slideMenu
                if (menu != null && menu.isOpen()) {
                    closeMenuIfOpened(slideMenu?.isOpen())
                } else {
                    if (webFinishToast != null && WebFinishHelper.instance().isEnabled) {
                        StringUtils.hideKeyboard(this, binding.layoutMain)
                        // A pending pod is shown at once, while the switch back to native waits
                        // 200 ms on the main looper.
                        CoroutineScope(Dispatchers.Main).async {
                            if (notificationPodPending) {
                                notificationPodPending = false
                                showNotificationPod()
                            }

                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                clearWebHistory()
                                resetFloatingMenu()
                                switchToNative(true)
                                webFinishToast!!.cancel()
                            }, 200)
                        }
                    } else {
                        if (webFinishToast != null) {
                            webFinishToast!!.cancel()
                            webFinishToast = null
                        }
                        // A fresh toast replaces any old one so the next press finds it non-null;
                        // reset() restarts WebFinishHelper, whose isEnabled decides whether that
                        // press counts as the second.
                        webFinishToast = Toast.makeText(this, commonResources!!.toastWebFinish, Toast.LENGTH_LONG)

                        webFinishToast!!.show()
                        WebFinishHelper.instance().reset()
                    }
                }
            } else {
                closeMenuIfOpened(slideMenu?.isOpen())
            }
        }
    }

    /**
     * Adds the header, slide menu, settings, exit landing, title bar and WebView views to the
     * bound layouts; each holder must be non-null, and a failing !! is caught and logged by
     * onCreate.
     */
    private fun initViews() {
        binding.layoutMain.setOnFlingEventListener(this)
        val matchParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
        )
        binding.layoutHeader.addView(mainView!!.getView(), matchParams)
        binding.layoutMain.addView(slideMenu!!.getView())
        binding.layoutMain.addView(settingView!!.getView())
        binding.layoutMain.addView(exitLanding!!.getView())
        binding.layoutHeader.addView(titleBar!!.getView(), matchParams)
        binding.layoutWebView.addView(customWebView!!.getView())
        // The Korean menu needs both region KR and language ko-KR, so region KR with another
        // language gets the global menu; updateShortcuts accepts either one.
        if (userInfo?.regionCode == "KR" && userInfo?.langCode == "ko-KR") {
            floatingMenu?.setKoreanMenu()
        } else {
            floatingMenu?.setGlobalMenu()
        }
        // Inserted at childCount - 1, so it sits just below the last child already in layoutMain
        // rather than on top of it.
        binding.layoutMain.addView(floatingMenu!!.getView(), binding.layoutMain.childCount - 1)
        // The chatbot button stays hidden unless the chatbotUsedYn preference is on.
        if (!Prefs.getBoolean("chatbotUsedYn", false)) {
            binding.fabImageView.visibility = View.GONE
        }
        binding.fabImageView.setOnClickListener {
            // The chatbot page opens on the base URL with the user's region and language; a null
            // value becomes the text null in the query.
            loadPath("/app/mobile/chatbot?regionCode=" + userInfo?.regionCode + "&langCode=" + userInfo?.langCode)
        }
    }

    /**
     * Takes the nullable open state so callers can pass slideMenu?.isOpen() directly; null or
     * false does nothing.
     */
    private fun closeMenuIfOpened(isMenuOpened: Boolean?) {
        if (isMenuOpened == true) {
            closeSlideMenu()
            showFloatingMenu()
        }
    }

    /**
     * Shows the waiting popup only if it is not visible, not added and not flagged as showing. It
     * is configured from a raw resource stream before each show, and its listener detaches itself
     * and ends the tracker on the first result.
     */
    private fun showNetfunnel() {
        if (!netfunnelPopup!!.isVisible && !netfunnelPopup!!.isAdded && !netfunnelShowing) {
            val stream = resources.openRawResource(R.raw.tway_ssl_2024)
            netfunnelPopup!!.configureNetfunnel(stream)
            netfunnelPopup!!.setOnResultListener(object : NetfunnelPopup.ResultListener {
                override fun onResult(result: Int) {
                    netfunnelShowing = false
                    netfunnelPopup!!.setOnResultListener(null)
                    netfunnel.FunnelTracker.end()
                    runOnUiThread {
                        Logger.d("NetFunnel return : %s", result)
                        // The pass and block codes only log; any other result closes the app
                        // through appModule.
                        if (result == NetfunnelPopup.getPassResultCode()) {
                            Logger.i("NETFUNNEL_SUCCESS")
                        } else if (result == NetfunnelPopup.getBlockResultCode()) {
                            Logger.i("NETFUNNEL_ERROR")
                        } else {
                            appModule!!.exitApp(this@MainActivity)
                        }
                    }
                }
            })
            try {
                // Showing a DialogFragment after the state is saved throws, so the popup is
                // skipped then and netfunnelShowing stays false, letting a later call try again.
                if (!supportFragmentManager.isStateSaved) {
                    Logger.i("show NetFunnel")
                    netfunnelPopup!!.show(supportFragmentManager, "")
                    netfunnelShowing = true
                }
            } catch (e: Exception) {
                netfunnelShowing = false
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs once from the first onResume. If the user has already agreed to permissions,
     * notification permission is requested, and a denial ends in an alert whose button exits the
     * app. Otherwise the permission popup is shown; its confirm asks about push consent, and both
     * answers call updatePushAgreement (true or false as the second argument), register the push
     * user and update advertising push. Either way the screen ends on the native side with the
     * floating menu.
     */
    private fun checkPermissions() {
        permissionManager?.checkPermissions(this, userInfo!!)
        if (userInfo!!.isAgreePermission) {
            appModule!!.requestPermissions(this, Permissions.NOTIFICATION, true, object : PermissionCallback {
                override fun onResult(granted: Boolean) {
                    if (!granted) {
                        AlertDialogHelper.showAlertWithAction(
                            this@MainActivity,
                            settingResources!!.labelNotification,
                            commonResources!!.alertEssAgree,
                            commonResources!!.buttonConfirm,
                        ) { _ -> appModule!!.exitApp(this@MainActivity) }
                    }
                }
            })
            // The push user is registered without waiting for the permission result.
            PushHelper.registerUser(baseContext, userInfo)
        } else {
            val popup = PermissionPopup()
            popup.setOnPermissionListener(object : PermissionPopup.OnPermissionListener {
                override fun onConfirm() {
                    AlertDialogHelper.showConfirm(
                        this@MainActivity,
                        settingResources!!.labelNotification,
                        commonResources!!.alertPushAgree,
                        commonResources!!.buttonConfirm,
                        commonResources!!.buttonCancel,
                        { _ ->
                            settingView!!.updatePushAgreement(false, true)
                            PushHelper.registerUser(baseContext, userInfo)
                            updateAdvertisePush()
                        },
                        { _ ->
                            settingView!!.updatePushAgreement(false, false)
                            PushHelper.registerUser(baseContext, userInfo)
                            updateAdvertisePush()
                        },
                    )
                }
            })
            popup.show(supportFragmentManager, "permission")
        }
        switchToNative(true)
    }

    /**
     * Maps the region code to a currency and saves it on userInfo in a Realm transaction. For
     * example JP gives JPY and PH gives USD; an unlisted code such as FR maps to empty and leaves
     * the stored currency unchanged, while an empty region code stores KRW.
     */
    private fun initCurrency() {
        if (StringUtils.isNotEmpty(userInfo!!.regionCode)) {
            val currency = when (userInfo!!.regionCode) {
                "CN" -> "CNY"
                "GU" -> "USD"
                "HK" -> "HKD"
                "JP" -> "JPY"
                "KR" -> "KRW"
                "LA" -> "USD"
                "MN" -> "USD"
                "MO" -> "MOP"
                "MP" -> "USD"
                "PH" -> "USD"
                "RU" -> "EUR"
                "SG" -> "SGD"
                "TH" -> "THB"
                "TW" -> "TWD"
                "VN" -> "USD"
                else -> ""
            }
            if (currency != "") {
                realmHelper!!.execute(object : RealmExecutor.Transaction {
                    override fun execute(realm: Realm?) {
                        userInfo!!.currency = currency
                        // copyToRealmOrUpdate writes the changed userInfo back by primary key;
                        // with a null realm only the in-memory field changes.
                        if (realm != null) realm.copyToRealmOrUpdate(userInfo)
                    }
                })
            }
        } else {
            realmHelper!!.execute(object : RealmExecutor.Transaction {
                override fun execute(realm: Realm?) {
                    userInfo!!.currency = "KRW"
                    if (realm != null) realm.copyToRealmOrUpdate(userInfo)
                }
            })
        }
    }

    /**
     * Rebuilds the launcher's dynamic shortcuts on every resume: main, booking check and check-in,
     * plus a fourth chosen by locale. Each one opens this activity with a view intent whose move
     * URI carries a dest parameter, and onNewIntent hands that value to PushRouter.route. Labels
     * come from commonResources, so a null label throws and the catch skips the whole update.
     */
    private fun updateShortcuts() {
        try {
            val shortcutInfoList = ArrayList<ShortcutInfoCompat>()
            val shortcutInfo1Main = ShortcutInfoCompat.Builder(applicationContext, "appMain")
                .setShortLabel(commonResources!!.tapmenu1!!)
                .setLongLabel(commonResources!!.tapmenu1!!)
                .setIcon(IconCompat.createWithResource(applicationContext, R.drawable.dock_01_on))
                .setIntent(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("twayapp://move?dest=app_main"),
                    ).setClass(this, MainActivity::class.java)
                )
                .build()

            val shortcutInfo2Reservation = ShortcutInfoCompat.Builder(applicationContext, "appBookingCheck")
                .setShortLabel(commonResources!!.tapmenu2!!)
                .setLongLabel(commonResources!!.tapmenu2!!)
                .setIcon(IconCompat.createWithResource(applicationContext, R.drawable.dock_02_on))
                .setIntent(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("twayapp://move?dest=app_reservation"),
                    ).setClass(this, MainActivity::class.java)
                )
                .build()

            val shortcutInfo3Checkin = ShortcutInfoCompat.Builder(applicationContext, "appCheckIn")
                .setShortLabel(commonResources!!.tapmenu3!!)
                .setLongLabel(commonResources!!.tapmenu3!!)
                .setIcon(IconCompat.createWithResource(applicationContext, R.drawable.dock_03_on))
                .setIntent(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("twayapp://move?dest=app_checkin"),
                    ).setClass(this, MainActivity::class.java)
                )
                .build()

            shortcutInfoList.add(shortcutInfo1Main)
            shortcutInfoList.add(shortcutInfo2Reservation)
            shortcutInfoList.add(shortcutInfo3Checkin)

            // Region KR or language ko-KR is enough for the membership shortcut; every other
            // locale gets flight status. Both use the same id, so only one of them can exist.
            if (userInfo?.regionCode == "KR" || userInfo?.langCode == "ko-KR") {
                val shortcutInfo4Tway = ShortcutInfoCompat.Builder(applicationContext, "appDepartureArriaival")
                    .setShortLabel(commonResources!!.tapmenu6!!)
                    .setLongLabel(commonResources!!.tapmenu6!!)
                    .setIcon(IconCompat.createWithResource(applicationContext, R.drawable.ic_shortcut_membership))
                    .setIntent(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("twayapp://move?dest=app_twayplus"),
                        ).setClass(this, MainActivity::class.java)
                    )
                    .build()
                shortcutInfoList.add(shortcutInfo4Tway)
            } else {
                val shortcutInfo4FlightStatus = ShortcutInfoCompat.Builder(applicationContext, "appDepartureArriaival")
                    .setShortLabel(commonResources!!.tapmenu4!!)
                    .setLongLabel(commonResources!!.tapmenu4!!)
                    .setIcon(IconCompat.createWithResource(applicationContext, R.drawable.dock_04_on))
                    .setIntent(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("twayapp://move?dest=app_flightstatus"),
                        ).setClass(this, MainActivity::class.java)
                    )
                    .build()
                shortcutInfoList.add(shortcutInfo4FlightStatus)
            }

            // setDynamicShortcuts replaces the whole dynamic set, so any shortcut missing from
            // this list disappears from the launcher.
            ShortcutManagerCompat.setDynamicShortcuts(applicationContext, shortcutInfoList)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.i("ShortcutManagerCompat Exception ${e.printStackTrace()}")
            e.printStackTrace()
        }
    }

    /**
     * Skips empty URLs and passes the rest to webSessionApi; a null webSessionApi throws a
     * NullPointerException, which is logged instead of crashing.
     */
    private fun downloadAppIntro(url: String?, fileName: String?) {
        try {
            if (StringUtils.isNotEmpty(url)) {
                Logger.d("downloadAppIntro $fileName $url")
                webSessionApi!!.downloadAppIntro(url, fileName)
            }
        } catch (e: NullPointerException) {
            Logger.e(e)
        }
    }

    /**
     * Answer to requestSubscribingInfo, which autoLogin sends. The product name and region are
     * written to userInfo only when the name is non-blank, so an empty answer keeps the stored
     * subscription.
     */
    override fun onSubscribingInfo(responseData: ResponseData?) {
        try {
            Logger.d("encWebSession getSubscribingInfo subscrtPrdName ${responseData?.data?.subscrtPrdName}")
            Logger.d("encWebSession getSubscribingInfo subscrtRegionCode ${responseData?.data?.subscrtRegionCode}")

            if (!responseData?.data?.subscrtPrdName.isNullOrBlank()) {
                realmHelper!!.execute(object : RealmExecutor.Transaction {
                    override fun execute(realm: Realm?) {
                        userInfo?.subscrtPrdName = responseData?.data?.subscrtPrdName
                        userInfo?.subscrtRegionCode = responseData?.data?.subscrtRegionCode

                        if (realm != null) realm.copyToRealmOrUpdate(userInfo)
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Goes back in the WebView only when the history has more than two entries; with no back
     * entry, or with one or two entries, it leaves for the native side. That exit shows a pending
     * pod at once, and 200 ms later it switches to native and clears the history so the next web
     * visit starts fresh.
     */
    fun goBackInWebView() {
        val list = customWebView?.webView?.copyBackForwardList()
        if (!customWebView!!.webView!!.canGoBack()) {
            webLoading = true

            CoroutineScope(Dispatchers.Main).async {
                if (notificationPodPending) {
                    notificationPodPending = false
                    showNotificationPod()
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    switchToNative(true)
                    clearWebHistory()
                }, 200)
            }
        } else if (list?.size!! > 2) {
            customWebView!!.webView!!.goBack()
        } else {
            webLoading = true
            CoroutineScope(Dispatchers.Main).async {
                if (notificationPodPending) {
                    notificationPodPending = false
                    showNotificationPod()
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    switchToNative(true)
                    clearWebHistory()
                }, 200)
            }
        }
    }

    open fun hideMainView() {
        mainView!!.hide()
    }

    open fun hideFloatingMenu() {
        floatingMenu!!.hide()
    }

    /**
     * Called from onCreate only when there is no user token. The first block reports the push open
     * to FingerPush and opens pushUrl; without extras the !! throws and the block is silently
     * skipped. The second block routes userInfo.deepUrl and is skipped the same way when that
     * value is null.
     */
    fun checkPushAndDeepLink() {
        try {
            val intent = intent
            val msgTag = intent.extras!!.getString("msgTag")
            val mode = intent.extras!!.getString("mode")
            val lcode = intent.extras!!.getString("lCode")
            val pushUrl = intent.getStringExtra("pushUrl")
            FingerPushManager.getInstance(this).checkPush(msgTag, mode, lcode, object : NetworkUtility.ObjectListener {
                override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                }

                override fun onError(code: String?, message: String?) {
                }
            })
            if (StringUtils.isNotEmpty(pushUrl)) {
                if (isAppUrl(pushUrl!!)) {
                    loadFullUrl(pushUrl)
                } else {
                    openBrowser(pushUrl)
                }
            }
        } catch (e: Exception) {
        }

        try {
            intent
            val deepLink = userInfo!!.deepUrl
            Logger.i("딥링크 " + userInfo!!.deepUrl)
            // A value containing neither http nor the domain string is treated as a path on the
            // base URL, so /app/booking goes through loadPath; full URLs on the app's hosts load
            // in the WebView and all others open in the browser.
            if (!deepLink!!.contains("http") && !deepLink.contains("m.airline.example")) {
                loadPath(deepLink)
            } else if (isAppUrl(deepLink)) {
                loadFullUrl(deepLink)
            } else {
                openBrowser(deepLink)
            }
        } catch (e: Exception) {
        }
    }

    fun reloadMainView() {
        mainView?.reload()
    }

    /**
     * True only for http or https URLs whose host matches, ignoring case, the host of the base,
     * web or secondary URL from UrlConfig. A relative path or any other scheme gives false, and a
     * null config URL parses to no host and matches nothing.
     */
    private fun isAppUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme != "https" && uri.scheme != "http") return false
        val host = uri.host ?: return false
        return listOf<String?>(UrlConfig.getBaseUrl(), UrlConfig.getWebUrl(), UrlConfig.getSecondaryUrl())
            .any { Uri.parse(it ?: "").host.equals(host, ignoreCase = true) }
    }

    /**
     * Called by layoutMain around flings: the floating menu hides while one is active and comes
     * back afterwards unless the slide menu is open; showFloatingMenu also keeps it hidden on the
     * web side.
     */
    override fun onFlingEvent(active: Boolean) {
        if (active) {
            hideFloatingMenu()
        } else {
            if (!slideMenu!!.isOpen()) showFloatingMenu()
        }
    }

    /**
     * Tells the page, through its bioAuthAvailYn function, whether biometrics can be used, as 'Y'
     * or 'N'.
     */
    fun sendBioAuthAvailable() {
        val value: String = if (FingerHelper.isAvailable(this)) "Y" else "N"
        CoroutineScope(Dispatchers.Main).launch {
            customWebView?.loadUrl("javascript:bioAuthAvailYn('$value')")
        }
    }

    /**
     * Back gestures and key backs from dispatchedBack share the same path in dispatchBackKey.
     */
    override fun onBackGesture(activity: Activity?, isKeyBackEvent: Boolean) {
        dispatchBackKey(isKeyBackEvent)
    }

    fun sendBioAuthSetup() {
        // Y when a bio_token is stored, N when it is empty or missing; the page receives the value
        // through bioAuthSetupYn.
        val isBio = if (PrefsHelper.getString(this, "bio_token", "").isNullOrEmpty()) "N" else "Y"
        CoroutineScope(Dispatchers.Main).launch {
            customWebView?.loadUrl("javascript:bioAuthSetupYn('$isBio')")
        }
    }

    fun hasBioToken(): Boolean = PrefsHelper.getString(this, "bio_token", "").length > 0

    /**
     * Stores the session id from the response, or empty when it is absent. When openSlideMenu
     * tagged the request MENU, it then asks for the menu user info with the new id, which
     * completes the path openSlideMenu started.
     */
    override fun onEncWebSession(responseData: ResponseData?, orgUrl: String?, reqParams: String?) {
        try {
            Logger.i("responseData encWebSession getEncWebSessionId received")
            Logger.i("getEncWebSessionId userToken " + if (userInfo?.userToken != null) "present" else "null")
            encWebSessionId = responseData?.data?.encWebSessionId?.toString() ?: ""
            if (reqParams.equals("MENU")) {
                webSessionApi?.requestMenuUserInfo(userInfo?.userToken, responseData?.data?.encWebSessionId)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * With biometrics available it prompts the user and, on success, reports the setup state to
     * the page; without them it clears the stored bio_token, so sendBioAuthSetup and hasBioToken
     * then report none.
     */
    fun requestBioAuth() {
        CoroutineScope(Dispatchers.Main).launch {
            if (FingerHelper.isAvailable(this@MainActivity)) {
                FingerHelper.authenticate(
                    this@MainActivity,
                    commonResources?.labelBioAuth ?: "",
                    commonResources?.buttonCancel ?: "",
                    object : FingerHelper.OnFingerHelperListener {
                        override fun onResult(success: Boolean) {
                            if (success) {
                                sendBioAuthSetup()
                            }
                        }
                    },
                )
            } else {
                PrefsHelper.putString(this@MainActivity, "bio_token", "")
            }
        }
    }

    /**
     * Offers biometric login in a guide dialog. Confirm starts authentication and closes the
     * dialog when it returns, sending Y to the server only on success; cancel closes it and sends
     * N. An exception while building the dialog is recorded in Crashlytics.
     */
    fun showBioLoginDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val dialog = AlertDialogHelper.showGuideDialog(
                    this@MainActivity, "",
                    commonResources?.alertEssBiologin,
                    settingResources?.labelBioAuthIsUse,
                    commonResources?.buttonNext,
                )
                dialog.setOnConfirmClickListener { _ ->
                    FingerHelper.authenticate(
                        this@MainActivity,
                        commonResources?.labelBioAuth ?: "",
                        commonResources?.buttonCancel ?: "",
                        object : FingerHelper.OnFingerHelperListener {
                            override fun onResult(success: Boolean) {
                                dialog.dismissDialog()
                                if (success) {
                                    updateBioLogin("Y")
                                }
                            }
                        },
                    )
                }
                dialog.setOnCancelClickListener { _ ->
                    dialog.dismissDialog()
                    updateBioLogin("N")
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * The web side means flipper child 1. When the web container is visible, this check also turns
     * off the slide menu gesture while on the web side, so callers such as showFloatingMenu change
     * the gesture state as a side effect.
     */
    open fun isWebViewShown(): Boolean {
        if (binding.layoutWebContainer.visibility == View.VISIBLE) {
            slideMenu!!.setGestureEnabled(binding.flipper.displayedChild != 1)
        }
        return binding.flipper.displayedChild == 1
    }

    /**
     * Prefixes the base URL, so url must be a path such as /ajax/mobile/csrf; a null url loads the
     * base URL followed by the text null.
     */
    open fun loadPath(url: String?) {
        Logger.d("Main Loadurl : " + UrlConfig.getBaseUrl() + url)
        webLoading = false
        customWebView!!.loadUrl(UrlConfig.getBaseUrl() + url)
    }

    fun openBrowser(url: String?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * After 100 ms on the main thread, sets the window to full brightness (1.0) or restores the
     * value read in onCreate. Pause and back presses pass false; onResume passes true only on the
     * guest list page.
     */
    fun setFullBrightness(isFullScreen: Boolean) {
        if (isFullScreen) {
            Handler(Looper.getMainLooper()).postDelayed({
                runOnUiThread {
                    params.screenBrightness = 1.0f
                    window.attributes = params
                }
            }, 100)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                runOnUiThread {
                    params.screenBrightness = originalBrightness
                    window.attributes = params
                }
            }, 100)
        }
    }

    /**
     * Loads an absolute URL and shows the loading dialog unless the activity is finishing;
     * loadingDialog must be set or the !! throws.
     */
    fun loadFullUrl(url: String?) {
        if (!this.isFinishing) loadingDialog!!.show()
        customWebView!!.loadUrl(url)
    }

    /**
     * Builds the page path from the type: MYPG gives /app/kr/ko/mypage, SCRQ gives
     * /app/kr/ko/subscription/request, and anything else gives /app/kr/ko. The token gate is then
     * loaded with the current session id and that page on the web URL as the referral.
     */
    fun moveWithToken(type: String?) {
        val path = "/app/kr/ko" + if (type.equals("MYPG")) {
            "/mypage"
        } else if (type.equals("SCRQ")) {
            "/subscription/request"
        } else {
            ""
        }
        loadWithToken("/ajax/gate/getToken", encWebSessionId, UrlConfig.getWebUrl() + path)
    }

    /**
     * Logs out on the web side: stored cookies, the reservation check set, the session id and the
     * push identity are dropped, and the cookie jar is rebuilt with only the region, language and
     * app header. The CSRF path is loaded next; 100 ms later the loading dialog closes and
     * userInfo is marked as logged out in Realm.
     */
    fun clearSession() {
        Prefs.putString("COOKIE", "")
        Prefs.putStringSet("pnrValidateCookieSession", HashSet<String>())
        webLoaded = false
        encWebSessionId = ""
        PushHelper.setUserIdentity(false, "")
        CookieHelper.clearCookies()
        CookieHelper.setCookies(
            "",
            "SETTINGS_REGION=${userInfo?.regionCode}",
            "SETTINGS_LANGUAGE=${userInfo?.langCode}",
            "TwayAppHeader=android",
        )
        webLoading = true
        redirectFlag = true
        loadPath("/ajax/mobile/csrf")
        Handler(Looper.getMainLooper()).postDelayed({
            runOnUiThread {
                if (!isFinishing) {
                    loadingDialog?.dismiss()
                }
                realmHelper!!.execute(object : RealmExecutor.Transaction {
                    override fun execute(realm: Realm?) {
                        userInfo?.userType = UserInfo.USERTYPE_LOGOUT
                        if (realm != null) realm.copyToRealmOrUpdate(userInfo)
                    }
                })
            }
        }, 100)
    }

    /**
     * A user whose type is set and not logout goes through the token gate to the main page;
     * everyone else, including a user with an empty type, gets the plain web URL.
     */
    fun moveToHome() {
        if (StringUtils.isNotEmpty(userInfo!!.userType)) {
            if (userInfo!!.userType != UserInfo.USERTYPE_LOGOUT) {
                loadWithToken("/ajax/gate/getToken", encWebSessionId, UrlConfig.getWebUrl() + "/app/kr/ko/main")
                return
            }
        }
        loadFullUrl(UrlConfig.getWebUrl())
    }

    fun setNewMessage(show: Boolean) {
        mainView?.setNewMessage(show)
    }

    /**
     * Starts the scanner screen, forwarding this activity's launch data URI if there is one and
     * encGuestId as text.
     */
    fun openOcr(encGuestId: Any) {
        val i = Intent(this, OcrActivity::class.java)
        if (intent.data != null) {
            i.data = intent.data
        }
        i.putExtra("encGuestId", encGuestId.toString())
        startActivity(i)
    }

    fun refreshMainView() {
        mainView?.refresh()
    }

    /**
     * Does nothing before userInfo is set; otherwise passes the stored advertising consent to
     * PushHelper.
     */
    fun updateAdvertisePush() {
        if (userInfo == null) return
        PushHelper.setAdvertisePush(userInfo!!.isAgreedAdvertisePush)
    }

    fun showExitLanding() {
        exitLanding!!.show()
    }

    /**
     * Skipped when the pod is already added, so repeated calls from back handling never add it
     * twice.
     */
    fun showNotificationPod() {
        if (!notificationPod!!.isAdded) {
            notificationPod!!.show(supportFragmentManager, "notificationpod")
        }
    }

    /**
     * Opens the settings view on the given tab with fresh content and hides the floating menu in
     * front of it.
     */
    fun updateSetting(code: Int) {
        settingView?.selectTab(code)
        settingView?.refresh()
        hideFloatingMenu()
    }

    /**
     * Every touch goes to dispatchedBack first. A press outside a focused EditText clears its
     * focus and hides the keyboard. A press also clears fabTouched; a lift while the chatbot
     * option is on and the button is hidden sets the flag again and shows the button after 200 ms,
     * so a button hidden by scrolling mid-touch returns when the finger lifts.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        dispatchedBack.onTouchEvent(ev)
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            }
            fabTouched = false
        } else if (ev != null && ev.action == MotionEvent.ACTION_UP && Prefs.getBoolean("chatbotUsedYn", false)) {
            if (binding.fabImageView.visibility != View.VISIBLE) {
                fabTouched = true
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.fabImageView.visibility = View.VISIBLE
                }, 200)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun clearWebHistory() {
        customWebView!!.webView!!.clearHistory()
    }

    /**
     * Does nothing until the menu reports ready, or while it is already open. For a logged-in user
     * the menu's user info is refreshed first: directly when a session id is known, otherwise by
     * requesting a session from the SESSION cookie tagged MENU, which onEncWebSession completes.
     */
    fun openSlideMenu() {
        if (!slideMenu!!.isReady()) return
        if (!slideMenu!!.isOpen()) {
            if (userInfo?.userToken?.isNotEmpty() == true) {
                CoroutineScope(Dispatchers.Main).launch {
                    if (encWebSessionId.isNotEmpty()) {
                        webSessionApi?.requestMenuUserInfo(userInfo?.userToken, encWebSessionId)
                    } else {
                        val cookie = CookieHelper.getCookie("SESSION=", UrlConfig.getBaseUrl())
                        webSessionApi?.getEncWebSession(cookie, "", "MENU")
                    }
                }
            }
            slideMenu!!.open()
        }
    }

    fun closeSetting() {
        settingView?.close()
        settingView?.refresh()
    }

    open fun postUrl(url: String?, contents: String?) {
        webLoading = false
        if (url!!.contains("https://")) {
            customWebView!!.postUrl(url, contents!!)
        } else {
            customWebView!!.postUrl(UrlConfig.getBaseUrl() + url, contents!!)
        }
    }

    fun closeSlideMenu() {
        if (slideMenu!!.isOpen()) {
            slideMenu!!.close()
        }
    }

    /**
     * path is relative to the base URL; encSessionId and refrnUrl must be non-null, and an empty
     * session id is passed on unchanged.
     */
    open fun loadWithToken(path: String?, encSessionId: String?, refrnUrl: String?) {
        webLoading = false
        val url = UrlConfig.getBaseUrl() + path
        customWebView!!.loadWithToken(url, encSessionId!!, refrnUrl!!)
    }

    fun shareText(text: String?) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.type = "text/plain"
        // The chooser has no title and lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * Sends the biometric flag, and the auto-login flag when one is given, together with the user
     * token; a null autoLoginYN is passed on as null.
     */
    fun updateBioLogin(bioYN: String?, autoLoginYN: String? = null) {
        CoroutineScope(Dispatchers.Main).launch {
            webSessionApi?.updateBioLogin(userInfo?.userToken, bioYN, autoLoginYN)
        }
    }

    open fun showMainView() {
        mainView!!.show()
    }

    /**
     * Acts only on a non-empty token and a userInfo whose autoLogin is yes: it loads the
     * auto-login page with the token, then asks for subscription info, which is answered in
     * onSubscribingInfo.
     */
    fun autoLogin(userToken: String) {
        if (StringUtils.isNotEmpty(userToken)) {
            if (StringUtils.isYes(userInfo!!.autoLogin)) {
                loadPath("/app/login/appAutoLogin?tokenId=$userToken")
                requestSubscribingInfo()
            }
        }
    }

    fun sendAccessToken(accessToken: String?) {
        webSessionApi!!.sendAccessToken(accessToken)
    }

    open fun showFloatingMenu() {
        // The floating menu never appears over the web side.
        if (!isWebViewShown()) {
            floatingMenu!!.show()
        }
    }

    override fun showLoading() {
        if (!this.isFinishing) loadingDialog!!.show()
    }

    fun checkToken(redirectUrl: String) {
        // Posts a form body shaped like ssoTokenId=A&encWebsessionId=B&redirectUrl=C to the web
        // gate; only the session id is URL-encoded.
        val tokenParam = "ssoTokenId=$ssoTokenId"
        val sessionParam = "&encWebsessionId=" + URLEncoder.encode(encWebSessionId, "UTF-8")
        val redirectParam = "&redirectUrl=$redirectUrl"
        postUrl(UrlConfig.getWebUrl() + "/app/gate/checkToken", tokenParam + sessionParam + redirectParam)
    }

    fun fillSavedUserId() {
        // The saved ID is filled in only for a customer who has not logged out and has a non-empty
        // saved ID.
        if (!userInfo!!.isUserLogout && StringUtils.isNotEmpty(userInfo!!.userType) && userInfo!!.userType == UserInfo.USERTYPE_CUSTOMER) {
            if (StringUtils.isNotEmpty(userInfo!!.saveUserID)) {
                settingView!!.setSavedUserId(userInfo!!.saveUserID!!)
            }
        }
    }

    /**
     * Shows flipper child 0 and clears menuFlag. When segmentGoMW is on, a booking fragment in the
     * navigation container refreshes its segment. With isOpenFloatingMenu the slide gesture,
     * header and floating menu come back, and the chatbot button returns 200 ms later if that
     * option is on.
     */
    open fun switchToNative(isOpenFloatingMenu: Boolean) {
        binding.flipper.displayedChild = 0
        menuFlag = false
        Logger.i("페이지 전환: 네이티브")

        if (Prefs.getBoolean("segmentGoMW", false)) {
            val frag = supportFragmentManager.findFragmentById(R.id.layoutNavigationViewPagerContainer)
            if (frag is BookingFragment) frag.refreshSegment()
        }

        if (isOpenFloatingMenu) {
            slideMenu!!.setGestureEnabled(true)
            showMainView()
            showFloatingMenu()
        }

        if (Prefs.getBoolean("chatbotUsedYn", false)) {
            Handler(Looper.getMainLooper()).postDelayed({
                binding.fabImageView.visibility = View.VISIBLE
            }, 200)
        }
    }

    fun loadCsrf() {
        loadPath("/ajax/mobile/csrf")
    }

    fun requestMemberInfo() {
        webSessionApi!!.requestMemberInfo()
    }

    fun refreshData() {
        webSessionApi!!.refreshData()
    }

    /**
     * Closes the slide menu and hides the header and floating menu, then on the main dispatcher
     * sets up the web container: pages on the base or secondary host other than the chatbot hide
     * it, while all other pages, including a null URL, show it with the page title. The flipper
     * then shows child 1, and a pending pod is dismissed once the web side is shown.
     */
    open fun switchToWeb() {
        Logger.i("페이지 전환: 웹")

        closeSlideMenu()
        hideMainView()
        hideFloatingMenu()
        CoroutineScope(Dispatchers.Main).async {
            if ((customWebView?.webView?.url?.contains(UrlConfig.getBaseUrl()) == true ||
                    customWebView?.webView?.url?.contains(UrlConfig.getSecondaryUrl()) == true) &&
                customWebView?.webView?.url?.contains("/app/mobile/chatbot") == false
            ) {
                binding.layoutWebContainer.visibility = View.GONE
            } else {
                titleBar?.setTitle(customWebView?.webView?.title)
                binding.layoutWebContainer.visibility = View.VISIBLE
            }

            binding.flipper.displayedChild = 1
            if (binding.layoutWebContainer.visibility == View.VISIBLE) {
                // Child 1 was just shown, so this always turns the slide gesture off while the
                // container is visible.
                slideMenu!!.setGestureEnabled(if (binding.flipper.displayedChild == 1) false else true)
            }
        }
        if (notificationPodPending) {
            CoroutineScope(Dispatchers.Main).async {
                if (isWebViewShown()) {
                    val pod = notificationPod
                    pod?.dismiss()
                }
            }
        }
    }

    /**
     * Saves a downloaded splash file with its content type under the splash_version key and the
     * current splash version. A response without a body is ignored, and a null response, checker
     * or saver is logged.
     */
    override fun onSplashFileDownloaded(fileName: String?, responseData: ResponseData?) {
        try {
            if (responseData!!.responseBody != null) {
                responseData.responseBody?.contentType().toString()
                val fileInfo = FileInfo.builder()
                    .contentType(responseData.responseBody?.contentType().toString())
                    .isLocal(true)
                    .fileName(fileName)
                    .key("splash_version")
                    .version(versionChecker!!.getSplashVersion())
                    .responseBody(responseData.responseBody)
                    .build()
                splashFileSaver!!.save(fileInfo)
            }
        } catch (ne: NullPointerException) {
            Logger.e(ne)
        }
    }

    fun showSearchAlert() {
        AlertDialogHelper.showAlert(
            this,
            commonResources!!.labelNotification,
            commonResources!!.labelSearchfieldPlaceholder,
            commonResources!!.buttonConfirm,
        )
    }

    fun requestSubscribingInfo() {
        webSessionApi!!.requestSubscribingInfo()
    }

    fun reloadWebView() {
        customWebView?.webView?.reload()
    }

    override fun hideLoading() {
        if (!this.isFinishing) loadingDialog!!.hide()
    }

    fun resetFloatingMenu() {
        floatingMenu!!.reset()
    }

    /**
     * Request code 0 with RESULT_OK hands the chosen files to the WebView chooser callback; every
     * other result, including one for another request code, sends null. The callback is cleared in
     * both cases, because a WebView that never gets an answer will not open another chooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (filePathCallback != null) {
                filePathCallback!!.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            }
            filePathCallback = null
        } else {
            if (filePathCallback != null) {
                filePathCallback!!.onReceiveValue(null)
            }
            filePathCallback = null
        }
    }

    /**
     * Works through the cases in order: restore brightness, close a WebView child window, hand
     * over to a set backHandler, then open settings, an open slide menu, the web side, and finally
     * the native exit flow. Closing settings or the menu brings back the floating menu and header.
     */
    override fun onBackPressed() {
        setFullBrightness(false)

        if (customWebView!!.hasChildWindow()) {
            customWebView!!.webView!!.removeAllViews()
            return
        }

        if (backHandler != null) {
            backHandler!!.handleBack()
            return
        }
        if (settingView!!.isOpen()) {
            closeSetting()
            showFloatingMenu()
            showMainView()
        } else if (slideMenu!!.isOpen()) {
            closeSlideMenu()
            showFloatingMenu()
            showMainView()
        } else if (isWebViewShown()) {
            try {
                if (customWebView != null) {
                    val list = customWebView!!.webView!!.copyBackForwardList()

                    Logger.d("onBackPressed list.getSize()  " + list.size + " : " + list.currentIndex)
                    Logger.d("onBackPressed list.customWebView  " + customWebView!!.webView!!.url)

                    // Booking SSR and rule pages hand the back press to the page's own
                    // moveSearchItinerary script and stop here.
                    if (customWebView!!.webView!!.url!!.contains("/app/booking/SSR") || customWebView!!.webView!!.url!!.contains("/app/booking/rule")) {
                        Logger.d("onBackPressed CoroutineScope  moveSearchItinerary")
                        CoroutineScope(Dispatchers.Main).launch {
                            customWebView?.loadUrl("javascript:moveSearchItinerary()")
                        }
                        return
                    } else if (list.currentIndex >= 2) {
                        // 직전 페이지가 결제 페이지면 종료 토스트로 넘어가고, 아니면 한 단계 뒤로 이동
                        for (i in list.currentIndex - 1 downTo 0) {
                            // Only the entry just before the current one is examined; for
                            // currentIndex 3 that is entry 2. Below index 2, or when that entry is
                            // the payment page, the press falls through to the finish-toast logic
                            // below.
                            if (list.currentIndex - 1 == i && list.getItemAtIndex(i).url.contains("app/payment/payment")) {
                                break
                            }
                            if (list.currentIndex - 1 != i && list.getItemAtIndex(i).url.contains("app/payment/payment")) {
                                if (customWebView!!.webView!!.canGoBack()) customWebView!!.webView!!.goBack()
                                return
                            }
                            if (customWebView!!.webView!!.canGoBack()) customWebView!!.webView!!.goBack()
                            return
                        }
                    }
                } else {
                    Logger.d("tester customWebView null")
                }
            } catch (e: Exception) {
                // An exception while reading the history is reported as an analytics event, and
                // the press then continues into the finish-toast logic.
                val firebaseAnalytics = FirebaseAnalytics.getInstance(baseContext)
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, "back_key_error")
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT, bundle)
            }
            // Same two-press rule as dispatchBackKey.
            if (webFinishToast != null && WebFinishHelper.instance().isEnabled) {
                StringUtils.hideKeyboard(this, binding.layoutMain)
                CoroutineScope(Dispatchers.Main).async {
                    if (notificationPodPending) {
                        notificationPodPending = false
                        showNotificationPod()
                    }

                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        clearWebHistory()
                        resetFloatingMenu()
                        switchToNative(true)
                        webFinishToast!!.cancel()
                    }, 200)
                }
            } else {
                if (webFinishToast != null) {
                    webFinishToast!!.cancel()
                    webFinishToast = null
                }
                webFinishToast = Toast.makeText(this, commonResources!!.toastWebFinish, Toast.LENGTH_LONG)

                webFinishToast!!.show()
                WebFinishHelper.instance().reset()
            }
        } else if (exitToast != null && WebFinishHelper.instance().isEnabled) {
            // Second press on the native side: history is cleared 200 ms later, while the app
            // exits at once through appModule and the default back handling.
            CoroutineScope(Dispatchers.Main).async {
                if (notificationPodPending) {
                    notificationPodPending = false
                    showNotificationPod()
                }

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    customWebView?.webView?.clearHistory()
                }, 200)
            }
            appModule!!.exitApp(this)
            super.onBackPressed()
        } else {
            // First press on the native side: the exit landing appears with the exit toast, and
            // WebFinishHelper is reset so that a later press can exit.
            showExitLanding()
            if (exitToast != null) {
                exitToast!!.cancel()
                exitToast = null
            }
            exitToast = Toast.makeText(this, commonResources!!.alertExit, Toast.LENGTH_LONG)

            exitToast!!.show()
            WebFinishHelper.instance().reset()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(this.layoutInflater)
        this.setContentView(binding.root)
        // The brightness at start is kept so setFullBrightness can restore it.
        this.params = window.attributes
        this.originalBrightness = params.screenBrightness

        // 스킴으로 직접 진입하면 인트로부터 다시 시작
        if (intent != null && intent.action == Intent.ACTION_VIEW && intent.scheme == "lorvolia") {
            this.finishAffinity()
            startActivity(Intent(this, IntroActivity::class.java))
            System.exit(0)
        }

        // The companion's reference points at this instance until onDestroy clears it.
        activeActivity = this
        AdBrixRm.setEventUploadCountInterval(AdBrixRm.AdBrixEventUploadCountInterval.MIN)
        AdBrixRm.setEventUploadTimeInterval(AdBrixRm.AdBrixEventUploadTimeInterval.MIN)

        // The launch intent takes the same path as later intents; it runs before the views are
        // added, so any link it loads needs customWebView to be assigned already.
        onNewIntent(intent)

        this.airplaneModeReceiver = AirplaneModeReceiver()
        this.downloadReceiver = DownloadBroadcastReceiver()

        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        registerReceiver(airplaneModeReceiver, filter)

        this.appModule!!.setup(binding.layoutMain, this)

        // Any exception from view setup, currency or auto-login is logged, and onCreate carries
        // on.
        try {
            initViews()
            initCurrency()

            // A stored biometric token is used for auto-login in place of the user's own token.
            if (FingerHelper.getFingerToken().isNotEmpty()) {
                autoLogin(FingerHelper.getFingerToken())
            } else {
                autoLogin(userInfo!!.userToken!!)
            }
        } catch (ae: ArrayIndexOutOfBoundsException) {
            Logger.e(ae)
        } catch (e: Exception) {
            Logger.e(e)
        }

        // Push and deep links are routed from here only when the user token is null or empty.
        if (userInfo!!.userToken == "" || userInfo!!.userToken == null || userInfo!!.userToken!!.isEmpty()) {
            Logger.i("userToken Check : " + userInfo!!.userToken)
            checkPushAndDeepLink()
        }

        // The overload taking an exported flag exists from Android 13 (TIRAMISU); there the
        // download receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }

        updateAdvertisePush()

        mainView?.refresh()

        // A non-zero app_server preference shows the base URL in the header.
        if (Prefs.getInt("app_server", 0) != 0) {
            mainView?.setServerUrl(UrlConfig.getBaseUrl())
        }

        // Region and language must both be set, or the !! throws here.
        versionChecker!!.init(this, userInfo!!.regionCode!!, userInfo!!.langCode!!)
        versionChecker!!.check()
        val size: String
        val displayMetrics = resources.displayMetrics
        val density = displayMetrics.density
        // Splash size by screen density: 1.5 gives 2, anything from 2.0 to 3.0 gives 3, 3.5 gives
        // 4, and 4.0 or more falls back to 2.
        size = if (density < 2.0f) {
            "2"
        } else if (density in 2.0f..3.0f) {
            "3"
        } else if (density < 4.0f) {
            "4"
        } else {
            "2"
        }
        versionChecker!!.setOnResultListener(object : VersionCallback {
            override fun onResult(morningAPIReturnCode: Int) {
                // On return code 1780 the cached gif, jpeg, png and mp4 files are deleted from
                // filesDir and a new splash image of the size above is requested.
                if (morningAPIReturnCode == 1780) {
                    val cleaner = FileCleaner()
                    cleaner.deleteByType(filesDir, "image/gif")
                    cleaner.deleteByType(filesDir, "image/jpeg")
                    cleaner.deleteByType(filesDir, "image/png")
                    cleaner.deleteByType(filesDir, "video/mp4")
                    webSessionApi!!.getSplashImage(size)
                }
            }
        })

        try {
            FileInfoStore.getInstance().register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 만료된 리소스 삭제
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher, so deleting files stays off the main thread.
            val hasNoValidIntroResources = KUtils.expireIntroResources
            hasNoValidIntroResources.forEach { resource ->
                val cleaner = FileCleaner()
                cleaner.deleteFile(filesDir, resource)
            }
        }

        // 대기화면 신규 수신
        CoroutineScope(Dispatchers.Main).launch {
            // Each entry is a URL and file-name pair, cast to String before it is passed to
            // downloadAppIntro.
            if (KUtils.areIntrosWithin10DaysAndMoreThanTwo()) {
                val nextDownloadKeys = KUtils.getNextDownloadResources()
                nextDownloadKeys.forEach { introInfo ->
                    downloadAppIntro(
                        introInfo.first as String,
                        introInfo.second as String,
                    )
                }
            }
        }

        // AdId 가져오기
        if (userInfo?.adid.isNullOrEmpty()) { // userInfo에 adid 가 없는 경우에만 호출
            // When an ad ID is fetched it is stored in a Realm transaction; when none comes back
            // the field is set to null.
            AdIdFetcher.fetch(this) { adId ->
                if (adId != null) {
                    realmHelper!!.execute(object : RealmExecutor.Transaction {
                        override fun execute(realm: Realm?) {
                            userInfo?.adid = adId
                        }
                    })
                    Logger.d("adId is $adId")
                } else {
                    realmHelper!!.execute(object : RealmExecutor.Transaction {
                        override fun execute(realm: Realm?) {
                            userInfo?.adid = null
                        }
                    })
                    Logger.d("adId is null")
                }
            }
        } else {
            Logger.i("userInfo adid isNot NullOrEmpty ")
        }

        // Attached last, after the screen is fully set up.
        dispatchedBack.attach(this)
    }

    /**
     * Unregisters both receivers and the file-info listener. The companion reference is cleared
     * only if it still points here, so a newer instance created before this one is destroyed keeps
     * its place.
     */
    override fun onDestroy() {
        try {
            unregisterReceiver(airplaneModeReceiver)
            unregisterReceiver(downloadReceiver)
        } catch (ae: IllegalArgumentException) {
            Logger.e(ae)
        }
        try {
            FileInfoStore.getInstance().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (activeActivity === this) {
            activeActivity = null
        }
        super.onDestroy()
    }

    /**
     * Makes the new intent this activity's intent and reports it to AdBrix, then routes it: a
     * weblink extra opens in the WebView for the app's hosts and in the browser otherwise, and a
     * move URI hands its dest value to PushRouter. Any extras are also reported to FingerPush as a
     * push open.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        AdBrixRm.deeplinkEvent(this)

        try {
            val webUrl = intent.getStringExtra("weblink")
            if (StringUtils.isNotEmpty(webUrl)) {
                AdBrixRm.pauseInAppMessage() // 인앱메세지 비활성화.
                if (isAppUrl(webUrl!!)) {
                    loadFullUrl(webUrl)
                } else {
                    openBrowser(webUrl)
                }
            } else if (intent.data != null) {
                if (intent.data!!.scheme == "twayapp" && intent.data!!.host == "move") {
                    val dest = intent.data!!.getQueryParameter("dest")
                    Logger.d("tester dest : $dest")
                    PushRouter.route(dest)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (intent.extras != null) {
            FingerPushManager.getInstance(this).checkPush(
                intent.extras!!.getString("msgTag"),
                intent.extras!!.getString("mode"),
                intent.extras!!.getString("lCode"),
                object : NetworkUtility.ObjectListener {
                    override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                    }

                    override fun onError(code: String?, message: String?) {
                    }
                },
            )
        }
    }

    override fun onPause() {
        super.onPause()
        if (!paused) {
            paused = true
        }

        // Brightness returns to its start value whenever the screen leaves the foreground.
        setFullBrightness(false)
    }

    override fun onResume() {
        super.onResume()
        val currentTimeMillis = System.currentTimeMillis()
        // refreshData runs on the first resume and then at most once per 600000 ms (10 minutes): a
        // resume 5 minutes after a refresh skips it, while one 11 minutes after runs it.
        if (lastResumeTime <= 0L || currentTimeMillis - lastResumeTime > 600000L) {
            lastResumeTime = System.currentTimeMillis()
            refreshData()
        }

        if (paused) {
            paused = false
            // Runs only after a pause: status 7000 goes on to the waiting popup, 7500 exits the
            // app, and any other value does nothing.
            versionChecker!!.checkAppStatus(this, null) { status ->
                if (status == 7000) {
                    Logger.d("MAIN APP_STATUS_PASS")
                    showNetfunnel()
                } else if (status == 7500) {
                    Logger.d("MAIN APP_STATUS_BLOCK")
                    appModule!!.exitApp(this)
                }
            }
        }

        if (!first) {
            first = true
            checkPermissions()
            AbxCommerce.viewHome()
        }

        // A URL parked through setPendingUrl is routed once and then cleared.
        if (StringUtils.isNotEmpty(pendingUrl)) {
            PushRouter.route(pendingUrl)
            pendingUrl = null
        }

        val newMessage: Boolean = Prefs.getBoolean("newMessage", false)
        mainView!!.setNewMessage(newMessage)

        try {
            // The guest list page gets full brightness, and every other page, or no page, gets the
            // start value.
            val url = customWebView?.webView?.url
            if (url.isNullOrEmpty()) {
                setFullBrightness(false)
            } else if (url.contains("/app/reservation/showGuestList")) {
                setFullBrightness(true)
            } else {
                setFullBrightness(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        updateShortcuts()
    }

    fun selectFloatingMenu(content: Int) {
        floatingMenu!!.select(content)
    }

    /**
     * Later checks override earlier ones, so the priority is notification pod, then slide menu,
     * then web view, then fragment type; an open slide menu over the web side gives SlideMenu. A
     * fragment of another type gives an empty string.
     */
    fun currentScreenName(): String {
        var message = ""
        val navFragment = supportFragmentManager.findFragmentById(R.id.layoutNavigationViewPagerContainer)

        if (navFragment is BookingFragment) message = "BookingFragment"
        if (navFragment is MyBookingFragment) message = "MyBookingFragment"
        if (navFragment is CheckInFragment) message = "CheckInFragment"
        if (navFragment is DepartureArrivalFragment) message = "DepartureArrivalFragment"
        if (navFragment is ServiceFragment) message = "ServiceFragment"
        if (isWebViewShown()) {
            message = "WebView"
        }
        if (slideMenu?.isOpen() == true) {
            message = "SlideMenu"
        }
        if (notificationPod!!.isAdded) {
            message = "NotificationPodPopup"
        }

        return message
    }

    fun setMediaGestureRequired(enable: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // Runs on the main dispatcher because WebView settings must be changed on the UI
            // thread.
            customWebView?.webView?.settings?.mediaPlaybackRequiresUserGesture = enable
        }
    }

    /**
     * The scanned object's JSON text is placed directly into the call as a script object literal
     * for setPassportData.
     */
    @x9.Subscribe
    fun receiverBusOCR(mrzObject: JSONObject) {
        CoroutineScope(Dispatchers.Main).launch {
            customWebView?.loadUrl("javascript:setPassportData($mrzObject)")
        }
    }

    fun setMainBackgroundColor(color: Int) {
        binding.layoutMain.setBackgroundColor(color)
    }

    /**
     * Stores the whole list in APP_INTRO_LIST as JSON, then downloads at most two WC entries and
     * two GB entries, in list order. Each file is named from the start time, an underscore, the
     * location and the URL's extension; start X for WC with a png URL gives X_WC.png.
     */
    override fun onAppIntroList(responseData: ResponseData?) {
        val appIntroList: MutableList<AppIntro?>? = responseData?.data?.appIntroList
        Logger.d("setAppIntroList $appIntroList")
        var wc = 0

        try {
            val appIntroListString = Gson().toJsonTree(
                appIntroList,
                object : TypeToken<List<AppIntro?>?>() {}.type,
            ).asJsonArray
            Prefs.putString("APP_INTRO_LIST", appIntroListString.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var gb = 0
        for (appIntro in appIntroList ?: emptyList()) {
            // Each counter is tested before it is raised, so values 0 and 1 pass and the third
            // entry of a kind is skipped.
            if (appIntro?.dispLoc == "WC" && wc <= 1) {
                wc++
                downloadAppIntro(appIntro.fileUrl, appIntro.postStartDtime + "_" + appIntro.dispLoc + "." + StringUtils.getFileExtension(appIntro.fileUrl))
                continue
            }
            if (appIntro?.dispLoc == "GB" && gb <= 1) {
                gb++
                downloadAppIntro(appIntro.fileUrl, appIntro.postStartDtime + "_" + appIntro.dispLoc + "." + StringUtils.getFileExtension(appIntro.fileUrl))
            }
        }
    }

    fun hideChatbotButton() {
        // Hides the button only while a touch is down, which is when dispatchTouchEvent has
        // cleared fabTouched.
        if (binding.fabImageView.visibility == View.VISIBLE && !fabTouched) {
            binding.fabImageView.visibility = View.GONE
        }
    }

    // What the tabs and the hosted views call on the main screen (their names for the members above).

    /** A path on the base URL or a whole address, shown on the web side. */
    fun loadUrl(url: String?) {
        // Anything starting with http counts as absolute; a null url goes to loadPath.
        if (url?.startsWith("http") == true) loadFullUrl(url) else loadPath(url)
    }

    /** An inbox or banner link: the app's pages in the WebView, other sites in the browser. */
    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        // /app/x or an https link on one of the app's hosts loads in the app, while a link to
        // another site opens in the browser.
        if (!url.startsWith("http") || isAppUrl(url)) loadUrl(url) else openBrowser(url)
    }

    fun setFabVisible(visible: Boolean) {
        // The button is shown only when asked for and when the chatbot option is on.
        binding.fabImageView.visibility = if (visible && Prefs.getBoolean("chatbotUsedYn", false)) View.VISIBLE else View.GONE
    }

    fun onFragmentScrolled() {
        hideChatbotButton()
    }

    /** Before a reservation page: the web session id and the reservation check cookies are dropped. */
    fun resetSession() {
        encWebSessionId = ""
        webLoaded = false
        // Unlike clearSession, this keeps cookies, the push identity and the login state as they
        // are.
        Prefs.putStringSet("pnrValidateCookieSession", HashSet<String>())
    }

    /** The settings panel at a row (0 settings, 6 region). */
    fun openControlView(code: Int) {
        hideFloatingMenu()
        // The floating menu is hidden first so it does not cover the panel.
        settingView?.onSlideItemClick(code)
    }

    fun closeControlView() {
        closeSetting()
    }

    /**
     * A null settingView counts as closed.
     */
    fun isControlViewClosed(): Boolean = settingView?.isSlidingOpen() != true

    fun onSettingMenuClosed() {
        showFloatingMenu()
    }

    /** The beacon SDK's location service, while location or marketing push is agreed. */
    fun startLocationService() {
        // The service is named by a class string, so startService only finds it if the manifest
        // declares it.
        startService(Intent().setClassName(this, "com.braletia.hybridairbeacon.sdk.service.HybridAirBeaconService"))
    }

    fun stopLocationService() {
        stopService(Intent().setClassName(this, "com.braletia.hybridairbeacon.sdk.service.HybridAirBeaconService"))
    }

    fun showNotifications() {
        showNotificationPod()
    }

    /** The selected tab's colour behind the screen and in the status bar. */
    fun changeThemeColor(color: Int) {
        setMainBackgroundColor(color)
        // The same colour goes to the layout background and to the status bar.
        window.statusBarColor = color
    }

    companion object {
        /**
         * Static reference to the live instance for callers without a context; set in onCreate and
         * cleared in onDestroy.
         */
        private var activeActivity: AppCompatActivity? = null
        /**
         * Routed and cleared on the next onResume.
         */
        private var pendingUrl: String? = null

        fun getActivity(): AppCompatActivity? = activeActivity

        /**
         * Returns the same reference as getActivity.
         */
        fun getInstance(): AppCompatActivity? = activeActivity

        fun setPendingUrl(value: String?) {
            pendingUrl = value
        }
    }
}
