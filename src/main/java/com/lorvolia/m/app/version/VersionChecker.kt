package com.lorvolia.m.app.version

import android.app.Activity
import android.content.Context
import callback.VersionCallback
import com.pixplicity.easyprefs.library.Prefs
import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.app.BaseInfo
import com.lorvolia.m.app.beans.app.RequestBodyData
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.utils.LoadingDialog
import database.RealmExecutor
import io.realm.Realm
import listeners.OnResultListener
import javax.inject.Inject

/**
 * Fetches the version settings of a region and language after the user picked them and keeps
 * them in the stored Data row; the listener is told 0 when they are kept, -1 when the request
 * failed. The screen decides about a forced update from the kept settings.
 *
 * The main screen uses it too (init, check, checkAppStatus): the app status on each return to the
 * screen, and whether the server's splash image (version setting MAP_SPLASH_VERSION) is newer than
 * the one saved (Prefs "splash_version"), which its listener hears as 1780.
 */
class VersionChecker @Inject constructor(
    private val requestManager: ModuleComponent,
    private val openApis: BaseOpenApis,
    private val realmExecutor: RealmExecutor
) {
    fun check(context: Context, regionCode: String, langCode: String, withLoading: Boolean, listener: OnResultListener) {
        val baseInfo = BaseInfo().apply {
            siteType = "MA"
            osType = "ANDROID"
            this.regionCode = regionCode
            this.langCode = langCode
        }
        val loading = if (withLoading && context is Activity) LoadingDialog(context).apply { show() } else null
        requestManager.request(ResponseData::class.java, openApis.retrieveAppVersion(RequestBodyData().apply { setBaseInfo(baseInfo) })) { _, _, response ->
            loading?.dismiss()
            val data = response?.data
            if (response?.isSuccess == true && data != null) {
                realmExecutor.execute(object : RealmExecutor.Transaction {
                    override fun execute(realm: Realm?) {
                        val stored = realmExecutor.findFirst(Data::class.java) ?: return
                        stored.versionList = data.versionList
                        stored.appStatus = data.appStatus
                        realm?.copyToRealmOrUpdate(stored)
                    }
                })
                listener.onResult(0)
            } else {
                listener.onResult(-1)
            }
        }
    }

    private var context: Context? = null
    private var regionCode: String = ""
    private var langCode: String = ""
    private var versionCallback: VersionCallback? = null
    private var splashVersion: String = ""

    fun init(context: Context, regionCode: String, langCode: String) {
        this.context = context
        this.regionCode = regionCode
        this.langCode = langCode
    }

    fun setOnResultListener(callback: VersionCallback?) {
        versionCallback = callback
    }

    /** The splash version the server named in the last check. */
    fun getSplashVersion(): String = splashVersion

    /** Fetches the version settings of the region set by init; the listener hears 1780 for a newer splash image, else 0. */
    fun check() {
        val context = context ?: return
        check(context, regionCode, langCode, false, object : OnResultListener {
            override fun onResult(result: Int) {
                if (result != 0) return
                splashVersion = realmExecutor.findFirst(Data::class.java)?.versionList?.get("MAP_SPLASH_VERSION") ?: ""
                val newer = splashVersion.isNotEmpty() && splashVersion != Prefs.getString("splash_version", "")
                versionCallback?.onResult(if (newer) SPLASH_UPDATE else 0)
            }
        })
    }

    /** The app status of the region set by init (7000 open, 7500 closed); a failed request reports nothing. */
    fun checkAppStatus(context: Context, listener: OnResultListener?, statusCallback: (Int) -> Unit) {
        check(context, regionCode, langCode, false, object : OnResultListener {
            override fun onResult(result: Int) {
                listener?.onResult(result)
                if (result == 0) statusCallback(realmExecutor.findFirst(Data::class.java)?.appStatus?.toIntOrNull() ?: 0)
            }
        })
    }

    companion object {
        const val SPLASH_UPDATE = 1780
    }
}
