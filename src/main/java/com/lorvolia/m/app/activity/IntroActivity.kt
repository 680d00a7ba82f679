/*
 * Runs the launch screen: it shows an intro image, video or slide-in splash, waits for the intro
 * duration, then passes through an optional biometric re-login, a version check and a queueing
 * popup before opening the main, region or airplane-mode screen. onCreate inflates the layout and
 * calls initialize, which sets up preferences, Realm-backed resources, insets, the ad ID,
 * analytics and the install-referrer connection; showIntroResource then starts the timer coroutine
 * that drives every later step. Callbacks share the injected userInfo record, which is written
 * inside Realm transactions, along with the player and its saved position and the netFunnelShowing
 * and isResumed flags that decide when showRegionIfReady may leave. Results come back through
 * onResult, the funnel listener, and the referrer and deeplink callbacks, while push setup chains
 * device, alive, advertise and tag calls.
 */
package com.lorvolia.m.app.activity

import analytics.AnalyticsHolder
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.View
import android.view.WindowInsets
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import callback.ResultCallback
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.fingerpush.android.FingerPushManager
import com.fingerpush.android.NetworkUtility
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.igaworks.v2.core.AdBrixRm
import com.pixplicity.easyprefs.library.Prefs
import com.lorvolia.m.app.R
import com.lorvolia.m.app.beans.Contents
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.beans.webview.WebViewGa4
import com.lorvolia.m.app.di.modules.AppModule
import com.lorvolia.m.app.finger.BioAuthUtil
import com.lorvolia.m.app.proc.DeeplinkProcessor
import com.lorvolia.m.app.proc.KUtils
import com.lorvolia.m.app.utils.AdIdFetcher
import com.lorvolia.m.app.utils.AdIdProvider
import com.lorvolia.m.app.utils.AlertDialogHelper
import com.lorvolia.m.app.utils.AppHolder
import com.lorvolia.m.app.utils.AssetReader
import com.lorvolia.m.app.utils.CommonUtils
import com.lorvolia.m.app.utils.CookieHelper
import com.lorvolia.m.app.utils.PrefHelper
import com.lorvolia.m.app.version.VersionManager
import com.lorvolia.m.app.views.popup.NetfunnelPopup
import dagger.android.support.DaggerAppCompatActivity
import database.RealmExecutor
import com.lorvolia.m.app.databinding.ActivityIntroBinding as IntroBinding
import io.realm.Realm
import io.realm.RealmList
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashSet
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.VersionResultListener
import loader.ResourceLoader
import logging.Logger
import netfunnel.FunnelTracker
import org.json.JSONObject
import renderer.IntroRenderer
import unnamed.BioCryptoHelper

/**
 * Aliases that name the root coordinator and the splash image by role; setupWindowInsets uses
 * coordinator and startSplashAnimation uses splashView.
 */
private val IntroBinding.coordinator get() = layoutRoot
private val IntroBinding.splashView get() = imgIntro

/**
 * The activity registers itself as the listener for version results, its own splash animation,
 * AdBrix deeplinks and install-referrer setup, so all of those callbacks land on this one
 * instance.
 */
class IntroActivity : DaggerAppCompatActivity(), ResultCallback, VersionResultListener,
    Animation.AnimationListener, AdBrixRm.DeeplinkListener, InstallReferrerStateListener {
    private lateinit var binding: IntroBinding
    /**
     * Created only when the intro file is a video; onPause and onResume pause and resume it, and
     * onDestroy releases it and sets it back to null.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Makes the insets listener adjust margins only on its first dispatch; initialize resets it to
     * false before installing the listener.
     */
    private var isApplyInsets = false
    /**
     * Position in milliseconds saved by onPause while the video is playing, and passed to seekTo
     * in onResume.
     */
    private var playbackPosition: Long = 0
    /**
     * These three are filled from the launching intent's extras only after the funnel popup
     * reports a pass.
     */
    private var regionCode: String? = ""
    private var languageCode: String? = ""
    private var languageName: String? = ""
    /**
     * Starts true, becomes false in onPause and true again in onResume; together with
     * netFunnelShowing it decides whether showRegionIfReady may leave.
     */
    private var isResumed = true
    /**
     * Set just before the funnel popup is shown, and cleared when showing it throws or when
     * showRegionIfReady acts on it.
     */
    private var netFunnelShowing = false
    /**
     * Handle to the splash coroutine, whose scope is not tied to the lifecycle; onDestroy cancels
     * it so that pending delays and later steps stop.
     */
    private var splashJob: Job? = null

    /**
     * The injected fields are nullable and read with !!; DaggerAppCompatActivity injects them
     * inside super.onCreate, so they are set by the time initialize runs.
     */
    @JvmField
    @Inject
    var netfunnelPopup: NetfunnelPopup? = null

    @JvmField
    @Inject
    var appModule: AppModule? = null

    @JvmField
    @Inject
    var realmHelper: RealmExecutor? = null

    @JvmField
    @Inject
    var versionManager: VersionManager? = null

    @JvmField
    @Inject
    var gson: Gson? = null

    @JvmField
    @Inject
    var userInfo: UserInfo? = null

    @JvmField
    @Inject
    var introRenderer: IntroRenderer? = null

    @JvmField
    @Inject
    var resourceLoader: ResourceLoader? = null

    /**
     * Built in handleDeeplinkIntent; onInstallReferrerSetupFinished ends its connection in every
     * branch.
     */
    private var mReferrerClient: InstallReferrerClient? = null
    /**
     * Set by showIntroResource when an intro name exists, and read later by startSplashAnimation
     * to choose the rendered intro over the default splash.
     */
    private var introFile: File? = null
    /**
     * Set to true in checkBioAuth when a stored bio token and auto-login are both present.
     */
    private var mIsBioAuth = false

    /**
     * Reads the first stored Data row, takes element 6 of its contents list and then its
     * resourceContents, so a missing row, a short list or a null along the way throws. Kotlin's
     * lazy keeps no value when the initializer throws and retries on the next access, which lets
     * later reads succeed after loadResourceJson has filled the database.
     */
    private val resourceContents by lazy {
        (realmHelper!!.findFirst(Data::class.java)!! as Data).contentsArrayList!![6]!!.resourceContents!!
    }
    /**
     * The getter has a side effect: the first read ever returns true and stores the flag, and
     * every later read returns false, even within the same process, so read it once per decision.
     * It uses its own "isFirst" preferences file rather than Prefs.
     */
    val isFirstLaunch: Boolean
        get() {
            val prefs = getSharedPreferences("isFirst", MODE_PRIVATE)
            val isFirst = prefs.getBoolean("isFirst", false)
            if (!isFirst) {
                val editor = prefs.edit()
                editor.putBoolean("isFirst", true)
                editor.apply()
            }
            return !isFirst
        }

    /**
     * Called from initialize before the timer starts, so the labels that checkBioAuth later reads
     * from resourceContents are present or reloaded from the asset.
     */
    private fun ensureResourcesLoaded() {
        // 리소스가 없거나 조회에 실패하면 asset의 resource.json으로 채운다
        try {
            if (!CommonUtils.hasText(resourceContents.labelBioAuth)) {
                loadResourceJson()
            }
        } catch (e: Exception) {
            loadResourceJson()
        }
    }

    private fun isNewerVersionInCookie(): Boolean {
        val versionName = "3.0.11.06"
        val versionKey = "compareVersionName"
        var savedVersion: Int
        var required = false
        if (Prefs.getInt(versionKey, 0) == 0) {
            Prefs.putInt(versionKey, versionName.replace(".", "").toInt())
        } else {
            savedVersion = Prefs.getInt(versionKey, 0)
            if (savedVersion < versionName.replace(".", "").toInt()) {
                Prefs.putInt(versionKey, versionName.replace(".", "").toInt())
                required = true
            } else {
                Logger.info("yjs version: f")
            }
        }
        return required
    }

    /**
     * KUtils.currentIntroResourceString supplies a pair of a file name and a duration in
     * milliseconds. The duration defaults to 500; an image uses the pair's duration when it is
     * positive, and a video uses it when positive or else 1000, so ("intro.mp4", 0) waits 1000 ms.
     * With no name, or with a missing file, the player is hidden and 500 is kept. If anything
     * throws before startSlashTimer, the exception is only logged and the timer is not started.
     */
    private fun showIntroResource() {
        try {
            val intro = KUtils.currentIntroResourceString
            var duration = 500L
            if (intro.first.isNotEmpty()) {
                // The name is resolved inside the app's internal files directory.
                introFile = File(filesDir, intro.first)
                val mimeType = CommonUtils.getMimeType(introFile.toString())
                // Because this file does not exist, startSplashAnimation will later take its
                // default-splash branch.
                if (introFile != null && !introFile!!.exists()) {
                    /* 예외처리함 */
                    binding.playerView.visibility = View.GONE
                } else if (CommonUtils.isImageFile(mimeType)) {
                    binding.playerView.visibility = View.GONE
                    if (intro.second > 0) duration = intro.second
                } else if (CommonUtils.isVideoFile(mimeType)) {
                    playbackPosition = 0
                    binding.playerView.visibility = View.VISIBLE
                    // A fresh player is built on each call; the one that onDestroy releases is the
                    // last one assigned here.
                    exoPlayer = ExoPlayer.Builder(this).build()
                    binding.playerView.player = exoPlayer
                    val mediaItem = MediaItem.fromUri(Uri.parse(introFile.toString()))
                    exoPlayer?.apply {
                        setMediaItem(mediaItem)
                        playWhenReady = true
                        prepare()
                        play()
                    }
                    duration = if (intro.second > 0) intro.second else 1000L
                }
            } else binding.playerView.visibility = View.GONE
            // Reached on every branch that does not throw, and starts the whole post-splash flow.
            startSlashTimer(duration)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debug("getAppIntro Exception $e")
        }
    }

    /**
     * Reads the referrer string from the connected client, tracks it as an "install" campaign and
     * closes the connection. A RemoteException from the read propagates to
     * onInstallReferrerSetupFinished, which closes the connection itself.
     */
    @Throws(RemoteException::class)
    private fun handleInstallReferrer() {
        val response = mReferrerClient!!.installReferrer // 설치한 사용자의 referrer 정보 확인
        val referrerUrl = response.installReferrer

        try {
            val uri =
                Uri.parse(referrerUrl) // referrer 정보를 기반으로 하는 외부 웹페이지 진입용 Custom Url Scheme
            // A raw referrer such as "utm_source=a&utm_medium=b" has no "://", so trackCampaign
            // splits the whole string.
            trackCampaign(uri, "install")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        mReferrerClient!!.endConnection()
    }

    /**
     * With an existing intro file, the renderer draws it into layoutIntro and the splash image is
     * hidden. Otherwise the default background is set, the layout's end margin is pulled 10% of
     * the screen width past the edge (1080 px wide gives marginEnd -108) and the translate
     * animation starts. It runs from the timer coroutine before the delay, so the visuals play
     * during the wait.
     */
    private fun startSplashAnimation() {
        // splash
        Logger.debug("스플래시 이닷 애니메이션")
        if (hasIntroResource() && introFile != null && introFile!!.exists()) {
            introRenderer!!.render(introFile, binding.layoutIntro)
            binding.splashView.visibility = View.INVISIBLE
        } else {
            binding.layoutIntro.setBackgroundResource(R.drawable.splash_bg)
            val ivLayout = binding.layoutIntro.layoutParams
            // Copies the current params into the ConstraintLayout type so that marginEnd can be
            // set; assigning them back at the next step applies the change.
            val constraintIntro = ConstraintLayout.LayoutParams(ivLayout)
            applicationContext?.resources?.displayMetrics?.widthPixels?.let {
                constraintIntro.marginEnd = -(it * 0.1).toInt()
            }
            binding.layoutIntro.layoutParams = constraintIntro
            binding.splashView.visibility = View.VISIBLE
            startIntroAnimation()
        }
    }

    /**
     * Both codes are unwrapped with !!, so callers must pass non-null values; startNetFunnel calls
     * this only after checking both with hasText. The lambda runs after verify finishes, then
     * opens MainActivity with clear-top and single-top and closes this screen.
     */
    private fun openMainWithVersion(regionCd: String?, langCd: String?) {
        versionManager!!.verify(
            this,
            regionCd!!,
            langCd!!,
            true
        ) {
            val intent =
                Intent(this@IntroActivity, MainActivity::class.java).apply {
                    flags = (
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            )
                    // Intent has no intent property, so this refers to the activity's launching
                    // intent, and its data URI is forwarded to MainActivity.
                    intent.data?.let {
                        data = it
                    }
                }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Parses the bundled resource.json, takes data.contents, deserializes it with a fresh Gson
     * into a RealmList of Contents, and stores that list on the already-stored Data row inside a
     * transaction. Only a row that was fetched before the transaction is updated; this method
     * creates no row of its own.
     */
    private fun loadResourceJson() {
        var resourceJsonObject: JsonObject
        val data = Data()
        val resourceString = AssetReader.readAsset(this, "resource.json")
        resourceJsonObject = JsonParser.parseString(resourceString) as JsonObject
        val dataObj = resourceJsonObject["data"].asJsonObject
        val contents = dataObj["contents"]
        // When contents is not an array, data.contentsArrayList stays null, and that null is what
        // gets assigned to the stored row.
        if (contents.isJsonArray) {
            val ja = contents.asJsonArray
            if (!ja.isJsonNull) {
                val abcd: RealmList<Contents> = Gson().fromJson(
                    ja, object : TypeToken<RealmList<Contents?>?>() {}.type
                )
                data.contentsArrayList = abcd
            }
        }
        val dataDb = realmHelper!!.findFirst(Data::class.java) as Data?
        realmHelper!!.execute(object : RealmExecutor.Transaction {
            override fun execute(realm: Realm?) {
                var queried = data.contentsArrayList
                // Items parsed from JSON are unmanaged, so each one is copied into the realm here,
                // and the list of managed copies replaces the stored row's list.
                if (queried != null && !queried.isManaged) {
                    val attached = RealmList<Contents?>()
                    for (item in queried) {
                        attached.add(realm?.copyToRealm(item))
                    }
                    queried = attached
                }
                dataDb?.contentsArrayList = queried
                realm?.copyToRealmOrUpdate(dataDb)
            }
        })
    }

    /**
     * Blanks the stored "UP_DATA" value, the user type, token and name, the stored cookie-session
     * set and the bookmark cookie. The bio token is cleared only when the flag is true, and that
     * is what makes checkBioAuth skip biometrics on later launches. initialize and the
     * biometric-error path pass false, and the biometrics-unavailable path passes true.
     */
    fun clearUserSession(isFristIntro: Boolean = false) {
        Prefs.putString("UP_DATA", "")
        realmHelper!!.execute(object : RealmExecutor.Transaction {
            override fun execute(realm: Realm?) {
                userInfo!!.userType = ""
                userInfo!!.userToken = ""
                userInfo!!.username = ""
            }
        })
        Prefs.putStringSet("pnrValidateCookieSession", HashSet<String>())
        CookieHelper.setCookie(AppHolder.getContext(), "BOOKMARK_AIRPORT=")
        if (isFristIntro) {
            PrefHelper.putString(this, "bio_token", "")
        }
    }

    /**
     * True whenever an intro name is configured, whether or not the file exists.
     */
    private fun hasIntroResource(): Boolean {
        return KUtils.currentIntroResourceString.first.isNotEmpty()
    }

    /**
     * Called from enablePushAlive only when the user agreed to advertising pushes; both callbacks
     * ignore the outcome.
     */
    fun enableAdvertisePush() {
        FingerPushManager.getInstance(applicationContext)
            .setAdvertisePushEnable(true, object : NetworkUtility.ObjectListener {
                override fun onComplete(
                    requestTag: String, resultMessage: String, result: JSONObject?
                ) {
                }

                override fun onError(requestTag: String, errorMessage: String) {}
            })
    }

    /**
     * Leaves for RegionActivity only when the funnel popup has been shown and the activity is
     * resumed. The flag is cleared first, so a second call does nothing. It is called only from
     * onResume, so it takes effect when the activity returns to the foreground after
     * startNetFunnel has shown the popup.
     */
    private fun showRegionIfReady() {
        if (!netFunnelShowing || !isResumed) return

        netFunnelShowing = false

        val intent = Intent(this, RegionActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (this@IntroActivity.intent.data != null) {
                data = this@IntroActivity.intent.data
            }
        }

        startActivity(intent)
        finish()
    }

    /**
     * The order matters here. Prefs is built before clearUserSession and any other Prefs access.
     * Resources are ensured before the timer can reach checkBioAuth. The insets listener is set
     * before the first layout, showIntroResource starts the timer, and initAnalytics runs before
     * handleDeeplinkIntent because trackCampaign needs the Firebase instance registered.
     */
    private fun initialize() {
        isApplyInsets = false
        AdBrixRm.setPushIconStyle(
            this, "noti_small", "ic_launcher_new", Color.argb(1, 210, 44, 38)
        )
        // This builder must run before any Prefs.get or Prefs.put call in this class, including
        // those in clearUserSession and isNewerVersionInCookie.
        Prefs.Builder().setContext(applicationContext).setMode(0)
            .setPrefsName(applicationContext.packageName).setUseDefaultSharedPreference(true).build()
        // Without auto-login the session is wiped on every launch, but the stored bio token is
        // kept.
        if (!CommonUtils.isYes(userInfo!!.autoLogin)) {
            clearUserSession()
        }
        ensureResourcesLoaded()
        setupWindowInsets()

        fetchAdId()
        showIntroResource()
        AdBrixRm.setDeeplinkListener(this)
        Logger.info("BioUtil.isBioAuth : " + BioAuthUtil.isAvailable(this))

        initAnalytics()
        handleDeeplinkIntent()
    }

    /**
     * ExoPlayer timer
     *
     * @param slashTime intro duration in msec
     */
    private fun startSlashTimer(slashTime: Long) {
        Logger.info("releasePlayer")
        // On the main dispatcher, the splash visuals start, a child job waits slashTime and is
        // joined, and only then does the second child run. That child either runs the bio, version
        // and funnel chain or, in airplane mode, waits one more second and opens
        // AirPlaneModeActivity with the launch data URI. Both children are cancelled along with
        // splashJob.
        splashJob = CoroutineScope(Dispatchers.Main).launch {
            startSplashAnimation()
            // join holds the next step until the delay ends; with a duration of 1000 the gate
            // starts about one second after the splash begins.
            launch {
                delay(slashTime)
                Logger.info("intro time  = $slashTime")
            }.join()

            launch {
                if (!CommonUtils.isAirplaneModeOn(this@IntroActivity)) {
                    // Status 7000 starts the funnel popup and 7500 exits the app; any other status
                    // is ignored by this lambda.
                    checkBioAuth { status ->
                        Logger.info("checkBioAuth end")
                        if (status == 7000) {
                            //해당부분에서 netfunnel 진행
                            Logger.info("APP_STATUS_PASS")
                            startNetFunnel()
                        } else if (status == 7500) {
                            Logger.info("APP_STATUS_BLOCK")
                            appModule!!.exitApp(this@IntroActivity)
                        }
                    }
                } else {
                    delay(1000)
                    val intent = Intent(this@IntroActivity, AirPlaneModeActivity::class.java).apply {
                        flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        if (this@IntroActivity.intent.data != null) {
                            data = this@IntroActivity.intent.data
                        }
                    }
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Clears every push tag and then sets tagName alone, on both success and failure of the
     * removal; the outcome of setting the tag is only logged. It is called with the language name
     * once the funnel passes with region and language extras.
     */
    fun replacePushTag(tagName: String) {
        val fingerPushManager = FingerPushManager.getInstance(applicationContext)
        fingerPushManager.removeAllTag(object : NetworkUtility.ObjectListener {
            override fun onComplete(
                requestTag: String, resultMessage: String, result: JSONObject?
            ) {
                val fingerPushManager =
                    FingerPushManager.getInstance(this@IntroActivity.applicationContext)
                fingerPushManager.setTag(tagName, object : NetworkUtility.ObjectListener {
                    override fun onComplete(
                        requestTag: String, resultMessage: String, result: JSONObject?
                    ) {
                        Logger.debug("성공핑거푸시성공" + tagName + resultMessage)
                    }

                    override fun onError(requestTag: String, errorMessage: String) {
                        Logger.debug("성공핑거푸시에러" + tagName + errorMessage)
                    }
                })
            }

            override fun onError(requestTag: String, errorMessage: String) {
                val fingerPushManager =
                    FingerPushManager.getInstance(this@IntroActivity.applicationContext)
                fingerPushManager.setTag(tagName, object : NetworkUtility.ObjectListener {
                    override fun onComplete(
                        requestTag: String, resultMessage: String, result: JSONObject?
                    ) {
                        Logger.debug("에러핑거푸시성공" + tagName + resultMessage)
                    }

                    override fun onError(requestTag: String, errorMessage: String) {
                        Logger.debug("에러핑거푸시에러" + tagName + errorMessage)
                    }
                })
            }
        })
    }

    /**
     * The ad ID arrives asynchronously and is stored on userInfo.adid inside a transaction. When
     * the fetcher returns null, the value from AdIdProvider, converted with toString, is stored
     * instead.
     */
    private fun fetchAdId() {
        AdIdFetcher.fetch(this) { adId ->
            if (adId != null) {
                // Process adId
                realmHelper!!.execute(object : RealmExecutor.Transaction {
                    override fun execute(realm: Realm?) {
                        val ret = adId // 광고 ID
                        userInfo!!.adid = ret
                        realm?.copyToRealmOrUpdate(userInfo)
                    }
                })
                Logger.info("intro adId is $adId")
            } else {
                realmHelper!!.execute(object : RealmExecutor.Transaction {
                    override fun execute(realm: Realm?) {
                        val ret = AdIdProvider(baseContext).getAdId().toString() // 광고 ID
                        userInfo!!.adid = ret
                        realm?.copyToRealmOrUpdate(userInfo)
                    }
                })
                Logger.info("intro adId is null")
            }
        }
    }

    /**
     * Registers the Firebase instance and a WebViewGa4 holder, then asynchronously asks for the
     * app instance ID. On success the ID goes into firebaseIds[0] and userInfo.ga4Cid; on failure
     * nothing is stored.
     */
    private fun initAnalytics() {
        AnalyticsHolder.setFirebase(FirebaseAnalytics.getInstance(applicationContext))
        AnalyticsHolder.setWebViewGa4(WebViewGa4())

        FirebaseAnalytics.getInstance(this).appInstanceId.addOnCompleteListener { task: Task<String> ->
            if (task.isSuccessful) {
                AnalyticsHolder.firebaseIds[0] = task.result
                Logger.info("mFirebaseAnalytics " + AnalyticsHolder.firebaseIds[0])
                realmHelper!!.execute(object : RealmExecutor.Transaction {
                    override fun execute(realm: Realm?) {
                        val ret = task.result
                        userInfo!!.ga4Cid = ret
                        realm?.copyToRealmOrUpdate(userInfo)
                    }
                })
            }
        }
    }

    private fun handleDeeplinkIntent() {
        mReferrerClient =
            InstallReferrerClient.newBuilder(this).build()
        mReferrerClient!!.startConnection(this)

        if (intent.data != null) {
            val data = intent.data
            if (data != null) {
                if (data.isHierarchical) {
                    try {
                        trackCampaign(data, "deeplink")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * On the first insets dispatch only, it pulls the coordinator up by the status bar height (72
     * px gives topMargin -72). When no intro resource is configured, it also pushes the end edge
     * 10% of the screen width past the edge, matching startSplashAnimation. The insets are
     * returned unconsumed.
     */
    private fun setupWindowInsets() {
        binding.coordinator.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets ->
            if (!isApplyInsets) {
                isApplyInsets = true
                val statusHeight = insets.systemWindowInsetTop
                Logger.info("statusHeight :- $statusHeight")
                val coorLayout = binding.coordinator.layoutParams as CoordinatorLayout.LayoutParams
                if (!hasIntroResource()) {
                    applicationContext?.resources?.displayMetrics?.widthPixels?.let {
                        coorLayout.marginEnd = -(it * 0.1).toInt()
                    }
                }
                coorLayout.topMargin = -statusHeight
                binding.coordinator.layoutParams = coorLayout

            }
            insets
        }
    }

    /**
     * With isPopup true, it shows an alert whose confirm button exits the app and returns false;
     * with false, it returns true and shows nothing. The only caller passes true, for the funnel's
     * block result.
     */
    private fun checkNetworkStatus(isPopup: Boolean): Boolean {
        return try {
            val title = getString(R.string.noti)
            val message = getString(R.string.alert_network_err)
            if (isPopup) {
                AlertDialogHelper.showAlert(
                    this, title, message, getString(R.string.confirm)
                ) { index -> exitOnDialogResult(index) }
                false
            } else true
        } catch (aioobe: ArrayIndexOutOfBoundsException) {
            Logger.error(aioobe)
            false
        } catch (npe: NullPointerException) {
            Logger.error(npe)
            false
        }
    }

    /**
     * Every dialog result exits the app, whatever the index.
     */
    private fun exitOnDialogResult(index: Int) {
        appModule!!.exitApp(this)
    }

    /**
     * The listener methods below are empty, so the end of the animation triggers nothing; the
     * timer coroutine decides when to move on.
     */
    private fun startIntroAnimation() {
        val mAni = AnimationUtils.loadAnimation(this, R.anim.intro_translate)
        mAni.setAnimationListener(this)
        binding.layoutIntro.startAnimation(mAni)
    }

    /**
     * The biometric prompt appears only when a bio token is stored, auto-login is on and the
     * device supports it. Success saves the crypto object, an error clears the session but keeps
     * the token, and unavailable biometrics clear both; every path then runs checkVersion and
     * forwards its status. onAuthenticationFailed marks one rejected attempt while the prompt
     * stays open, so the flow waits for success or error.
     */
    fun checkBioAuth(callback: (Int) -> Unit) {
        val bored = PrefHelper.getString(this, "bio_token", "")
        if (bored.isNotEmpty() && CommonUtils.isYes(userInfo!!.autoLogin)) {
            mIsBioAuth = true
            if (BioAuthUtil.isAvailable(this)) {
                BioAuthUtil.authenticate(this,
                    resourceContents.labelBioAuth ?: "",
                    resourceContents.buttonCancel ?: "",
                    object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            clearUserSession()
                            checkVersion { status ->
                                callback(status)
                            }
                        }

                        override fun onAuthenticationFailed() {
                            super.onAuthenticationFailed()
                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            // 생체인증 성공 - callback으로 결과값이 넘어옴
                            // 결과값을 CryptoObject에 넣음
                            BioAuthUtil.saveCrypto(BioCryptoHelper.fromResult(result, this@IntroActivity))
                            checkVersion { status ->
                                callback(status)
                            }
                        }
                    })
            } else {
                clearUserSession(true)
                checkVersion { status ->
                    callback(status)
                }
            }
        } else {
            checkVersion { status ->
                callback(status)
            }
        }
    }

    /**
     * Passes this activity as the ResultCallback, so outcomes can reach onResult as well as the
     * status lambda that is forwarded to the caller.
     */
    fun checkVersion(callback: (Int) -> Unit) {
        versionManager!!.check(this, this as ResultCallback) { status ->
            callback(status)
        }
    }

    /**
     * Clears the app module's listener, configures the popup from a raw resource stream and
     * registers the result handler before showing it. On a pass with region and language extras,
     * it re-tags push and opens main through openMainWithVersion. Without those extras it
     * registers the push device, then either prompts for an update when a country code is known or
     * ends funnel tracking and opens RegionActivity. A block result shows the network alert, and
     * any other result exits.
     */
    fun startNetFunnel() {
        appModule!!.setListener(null)
        val ins = resources.openRawResource(R.raw.tway_ssl_2024)
        netfunnelPopup!!.configureNetfunnel(ins)
        netfunnelPopup!!.setOnResultListener(object : NetfunnelPopup.ResultListener {
            override fun onResult(result: Int) {
                // The popup's result may arrive off the main thread, and everything below touches
                // views or starts activities.
                runOnUiThread {
                    Logger.info("NetFunnel return : %s", result)
                    if (result == NetfunnelPopup.getPassResultCode()) {
                        regionCode = intent.getStringExtra("EXTRA_REGION_CODE")
                        languageCode = intent.getStringExtra("EXTRA_LANGUAGE_CODE")
                        languageName = intent.getStringExtra("EXTRA_LANGUAGE_NAME")

                        if (CommonUtils.hasText(regionCode) && CommonUtils.hasText(languageCode)) {
                            replacePushTag(languageName ?: "")
                            openMainWithVersion(regionCode, languageCode)
                        } else {
                            registerPushDevice()
                            // With a known country the update prompt runs with this activity as
                            // the ResultCallback, so navigation continues in onResult.
                            if (CommonUtils.hasText(userInfo!!.countryCode)) {
                                versionManager!!.promptUpdate(this@IntroActivity,
                                    this@IntroActivity as ResultCallback
                                )
                            } else {
                                FunnelTracker.end()
                                Logger.debug("end NetFunnel")
                                val intent = Intent(
                                    this@IntroActivity, RegionActivity::class.java
                                ).apply {
                                    flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    if (this@IntroActivity.intent.data != null) {
                                        data = this@IntroActivity.intent.data
                                    }
                                }
                                startActivity(intent)
                                finish()
                            }
                        }
                    } else if (result == NetfunnelPopup.getBlockResultCode()) {
                        this@IntroActivity.checkNetworkStatus(/* isPopup = */true)
                    } else {
                        appModule!!.exitApp(this@IntroActivity)
                    }
                }
            }
        })
        try {
            // DialogFragment.show commits a transaction, and that throws once state is saved. In
            // that case the popup is skipped and netFunnelShowing stays false.
            if (!supportFragmentManager.isStateSaved) {
                Logger.debug("show NetFunnel")
                // Set before show so that a later onResume can route through showRegionIfReady.
                netFunnelShowing = true
                netfunnelPopup!!.show(supportFragmentManager, "")
            }
        } catch (e: Exception) {
            netFunnelShowing = false
            e.printStackTrace()
        }
    }

    override fun finish() {
        super.finish()
        Logger.info("finish")
    }

    /**
     * Runs only when the user agreed to push. After device registration succeeds, or fails with
     * code "504", push-alive is enabled only when isNewerVersionInCookie returns true. Because
     * that check stores the new value, the chain runs once per version increase and never on the
     * very first run, which only stores the value.
     */
    fun registerPushDevice() {
        if (userInfo!!.isAgreePush) {
            Logger.debug("푸시 동의")
            try {
                val fingerPushManager = FingerPushManager.getInstance(
                    applicationContext
                )
                fingerPushManager.setDevice(object : NetworkUtility.ObjectListener {
                    override fun onComplete(
                        requestTag: String, resultMessage: String, result: JSONObject?
                    ) {
                        if (isNewerVersionInCookie()) enablePushAlive()
                    }

                    override fun onError(errorCode: String, errorMessage: String) {
                        if (errorCode == "504" && isNewerVersionInCookie()) enablePushAlive()
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Whether enabling succeeds or fails, advertising push is enabled if the user agreed, and the
     * tags are then re-registered.
     */
    fun enablePushAlive() {
        // 푸시 활성화
        val fingerPushManager = FingerPushManager.getInstance(
            applicationContext
        )
        fingerPushManager.setPushAlive(true, object : NetworkUtility.ObjectListener {
            override fun onComplete(
                requestTag: String, resultMessage: String, result: JSONObject?
            ) {
                if (userInfo!!.isAgreedAdvertisePush) enableAdvertisePush()

                registerPushTags()
            }

            override fun onError(errorCode: String, errorMessage: String) {
                if (userInfo!!.isAgreedAdvertisePush) enableAdvertisePush()

                registerPushTags()
            }
        })
    }

    // Referrer 정보를 비동기적으로 가져오기 위해 반드시 필요한 리스너
    override fun onInstallReferrerSetupFinished(responseCode: Int) {

        // 클라이언트 연결 서비스가 정상적으로 시작된 경우
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // ※ 최초 1회만 실행하기 위한 메소드
            if (isFirstLaunch) {
                // handleInstallReferrer closes the connection only after a successful read, so
                // this catch closes it when the read throws.
                try {
                    // ※ Referrer 정보를 가져오고 트래킹 하는 메소드
                    handleInstallReferrer()
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    mReferrerClient!!.endConnection()
                }
            } else {
                mReferrerClient!!.endConnection()
            }
        } else {
            // On OK, the connection is closed after the referrer is read, or at once when skipped.
            mReferrerClient!!.endConnection()
        }
    }

    /**
     * Nothing reconnects after a disconnect, so the referrer is not read again during this launch.
     */
    override fun onInstallReferrerServiceDisconnected() {}

    // INSTALL_REFERRER 인텐트에 설정된 한국어 파라미터를 UTF-8로 디코딩
    @Throws(UnsupportedEncodingException::class)
    fun trackCampaign(uri: Uri, data: String) {
        // referrer를 '&'으로 나눠 배열화
        // FireBase Analytics 이벤트 (campaign_details) 로깅
        val result = uri.toString()
        val eventParameters = Bundle()
        val referrer =
            if (result.contains("://")) uri.query else uri.toString()
        if (referrer != null) {
            // Each piece is matched by substring in the order source, medium, term, content,
            // campaign, and the first match wins. Its value is the URL-decoded text after the
            // first "=", so "utm_campaign=spring%20sale" gives campaign "spring sale". A piece
            // with no "=" has sep_idx -1 and yields the whole piece.
            for (param in referrer.split("&").toTypedArray()) {
                var sep_idx = param.indexOf("=")
                // URLDecoder throws IllegalArgumentException on a malformed escape such as "%zz";
                // that piece is logged and skipped, and the rest are still processed.
                try {
                if (param.contains("utm_source")) {
                    eventParameters.putString(
                        "source", URLDecoder.decode(
                            (param.substring(sep_idx + 1)), "UTF-8"
                        )
                    )
                } else if (param.contains("utm_medium")) {
                    eventParameters.putString(
                        "medium", URLDecoder.decode(
                            (param.substring(sep_idx + 1)), "UTF-8"
                        )
                    )
                } else if (param.contains("utm_term")) {
                    eventParameters.putString(
                        "term", URLDecoder.decode(
                            (param.substring(sep_idx + 1)), "UTF-8"
                        )
                    )
                } else if (param.contains("utm_content")) {
                    eventParameters.putString(
                        "content", URLDecoder.decode(
                            param.substring(sep_idx + 1), "UTF-8"
                        )
                    )
                } else if (param.contains("utm_campaign")) {
                    eventParameters.putString(
                        "campaign", URLDecoder.decode(
                            param.substring(sep_idx + 1), "UTF-8"
                        )
                    )
                }
                } catch (e: IllegalArgumentException) {
                    Logger.error(e)
                }
            }
        }

        // The event is logged even when no parameter matched, with an empty bundle; getFirebase
        // must already be set by initAnalytics.
        AnalyticsHolder.getFirebase()!!.logEvent("campaign_details", eventParameters)
    }

    /**
     * Back exits through the app module before the default handling runs.
     */
    override fun onBackPressed() {
        appModule!!.exitApp(this)
        super.onBackPressed()
    }

    /**
     * The binding must exist before initialize, because the insets, intro and splash steps all use
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialize()
    }

    /**
     * Cancelling the job stops any pending delay, biometric check or navigation from the splash
     * coroutine once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.info("onDestroy")
        splashJob?.cancel()
        if (exoPlayer != null) {
            Logger.info("onDestroy here release player")
            exoPlayer?.stop()
            exoPlayer?.release()
            exoPlayer = null
        }
        System.gc()
    }

    /**
     * setIntent is not called, so getIntent still returns the original launch intent, whose data
     * and extras the navigation code forwards.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.debug("애드브릭스 onNewIntent")
    }

    /**
     * Saves the position and pauses only when an intro resource is configured and the video is
     * playing. Clearing isResumed stops showRegionIfReady from leaving while the activity is in
     * the background.
     */
    override fun onPause() {
        super.onPause()
        if (hasIntroResource()) {
            if (exoPlayer != null) {
                val playing = exoPlayer!!.isPlaying
                if (playing) {
                    Logger.info("heylee onPause")
                    playbackPosition = exoPlayer!!.getCurrentPosition()
                    exoPlayer!!.setPlayWhenReady(false)
                }
            }
        }
        isResumed = false
    }

    /**
     * Result 0 ends funnel tracking and opens MainActivity with the launch data and the push
     * extras (weblink becomes pushUrl, plus msgTag, mode and lCode). Result 6000 exits, and other
     * results are ignored. i holds the launching intent because the local named intent below
     * shadows the property.
     */
    override fun onResult(result: Int) {
        Logger.info("VersionCheck result : $result")
        if (result == 0) {
            val i = intent
            Logger.info("push link : " + i.getStringExtra("weblink"))
            /* 메인 화면으로 이동 */
            FunnelTracker.end()
            Logger.debug("end NetFunnel")
            val intent = Intent(this, MainActivity::class.java)
            if (this.intent.data != null) {
                intent.setData(this.intent.data)
            }
            intent.putExtra("pushUrl", i.getStringExtra("weblink"))
            intent.putExtra("msgTag", i.getStringExtra("msgTag"))
            intent.putExtra("mode", i.getStringExtra("mode"))
            intent.putExtra("lCode", i.getStringExtra("lCode"))
            startActivity(intent)
            finish()
        } else if (result == 6000) {
            appModule!!.exitApp(this)
        }
    }

    /**
     * Continues the video from the position saved in onPause, then lets a pending funnel hand-off
     * proceed.
     */
    override fun onResume() {
        super.onResume()
        if (hasIntroResource()) {
            if (exoPlayer != null) {
                exoPlayer!!.seekTo(playbackPosition)
                exoPlayer!!.setPlayWhenReady(true)
            }
        }
        isResumed = true
        showRegionIfReady()
    }

    /**
     * langName is unwrapped up front, so a null language name throws before any push call. Whether
     * the removal succeeds or fails, the language tag and a fixed version tag are set; the success
     * branch reads userInfo.langName again, while the error branch uses the captured value.
     */
    fun registerPushTags() {
        val langName = userInfo!!.langName!!
        val fingerPushManager = FingerPushManager.getInstance(applicationContext)
        fingerPushManager.removeAllTag(object : NetworkUtility.ObjectListener {
            override fun onComplete(
                requestTag: String, resultMessage: String, result: JSONObject?
            ) {
                val fingerPushManager =
                    FingerPushManager.getInstance(this@IntroActivity.applicationContext)
                fingerPushManager.setTag(userInfo!!.langName!!, object : NetworkUtility.ObjectListener {
                    override fun onComplete(
                        requestTag: String, resultMessage: String, result: JSONObject?
                    ) {
                    }

                    override fun onError(errorCode: String, errorMessage: String) {}
                })

                //적용 버전 태그
                val manager = FingerPushManager.getInstance(applicationContext)
                // The same version literal appears in isNewerVersionInCookie and in the error
                // branch below.
                manager.setTag("AndVer 3.0.11.06",
                    object : NetworkUtility.ObjectListener {
                        override fun onComplete(
                            requestTag: String, resultMessage: String, result: JSONObject?
                        ) {
                            Logger.debug("에성푸시태그$resultMessage")
                        }

                        override fun onError(errorCode: String, errorMessage: String) {
                            Logger.debug("에에푸시태그$errorMessage")
                        }
                    })
            }

            override fun onError(errorCode: String, errorMessage: String) {
                val fingerPushManager =
                    FingerPushManager.getInstance(this@IntroActivity.applicationContext)
                fingerPushManager.setTag(langName, object : NetworkUtility.ObjectListener {
                    override fun onComplete(
                        requestTag: String, resultMessage: String, result: JSONObject?
                    ) {
                    }

                    override fun onError(errorCode: String, errorMessage: String) {}
                })

                //적용 버전 태그
                val manager = FingerPushManager.getInstance(applicationContext)
                manager.setTag("AndVer 3.0.11.06",
                    object : NetworkUtility.ObjectListener {
                        override fun onComplete(
                            requestTag: String, resultMessage: String, result: JSONObject?
                        ) {
                            Logger.debug("에성푸시태그$resultMessage")
                        }

                        override fun onError(errorCode: String, errorMessage: String) {
                            Logger.debug("에에푸시태그$errorMessage")
                        }
                    })
            }
        })
    }

    // start IntroAnimation listener
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationStart(animation: Animation) {}


    // AdBrixRm.DeeplinkListener Implements  디플링크 처리
    override fun onReceiveDeeplink(link: String) {
        Logger.debug("deeplink $link")
        // Without an "=", sIndex is -1 and the fallback starts at index 0. Both indexes are
        // computed before the link is checked, but only the fallback uses them.
        val sIndex = link.indexOf("=")
        val eIndex = link.lastIndexOf("&")
        AdBrixRm.pauseInAppMessage()
        // AdBrix calls this once initialize has registered the activity; in-app messages are
        // paused for every link, whichever path handles it.
        if (DeeplinkProcessor.canProcess(link)) {
            DeeplinkProcessor.process(link)
        } else {
            // The fallback takes the text between the first "=" and the last "&", e.g.
            // "a?url=xyz&b=1" gives "xyz". Without an "&" after that "=", the rest of the link
            // after the "=" is taken.
            val deepUrl =
                if (eIndex > sIndex) link.substring(sIndex + 1, eIndex) else link.substring(sIndex + 1)
            userInfo!!.deepUrl = deepUrl
        }
    }

    companion object
}
