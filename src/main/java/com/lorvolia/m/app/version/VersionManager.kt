package com.lorvolia.m.app.version

import android.app.Activity
import android.content.Context
import callback.ResultCallback
import com.lorvolia.m.app.R
import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.app.BaseInfo
import com.lorvolia.m.app.beans.app.RequestBodyData
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.proc.KUtils
import com.lorvolia.m.app.utils.AirportTextUtils
import com.lorvolia.m.app.utils.AlertDialogHelper
import com.lorvolia.m.app.utils.LoadingDialog
import database.RealmExecutor
import io.realm.Realm
import javax.inject.Inject

/**
 * The intro screen's gates: the app status the server reports (7000 open, 7500 closed) and the
 * forced update (MAP_UPDATE_FORCE_AOS Y with a MAP_ANDROID_VERSION newer than this app's). The
 * version settings are kept in the stored Data row. A forced update shows its alert, opens the
 * store and reports RESULT_EXIT; otherwise RESULT_OK.
 */
class VersionManager @Inject constructor(
    private val requestManager: ModuleComponent,
    private val openApis: BaseOpenApis,
    private val realmExecutor: RealmExecutor,
    private val userInfo: UserInfo
) {

    /** Asks the server for the app status; a failed request shows the network alert, then RESULT_EXIT. */
    fun check(context: Context, resultCallback: ResultCallback, statusCallback: (Int) -> Unit) {
        fetch(context, KUtils.createRequestBodyData(userInfo), false) { data ->
            if (data == null) {
                AlertDialogHelper.showAlert(
                    context, context.getString(R.string.noti), context.getString(R.string.alert_network_err),
                    context.getString(R.string.confirm)
                ) { resultCallback.onResult(RESULT_EXIT) }
            } else {
                statusCallback(data.appStatus?.toIntOrNull() ?: 0)
            }
        }
    }

    /** Reports RESULT_OK, or shows the forced update, from the version settings already kept. */
    fun promptUpdate(context: Context, resultCallback: ResultCallback) {
        if (!showForcedUpdate(context, resultCallback)) resultCallback.onResult(RESULT_OK)
    }

    /** Fetches the version settings of the given region and language; callback(RESULT_OK) unless an update is forced. */
    fun verify(context: Context, regionCode: String, langCode: String, withLoading: Boolean, callback: (Int) -> Unit) {
        val baseInfo = KUtils.createRequestBodyData(userInfo).baseInfo ?: BaseInfo()
        baseInfo.regionCode = regionCode
        baseInfo.langCode = langCode
        val body = RequestBodyData().apply { setBaseInfo(baseInfo) }
        fetch(context, body, withLoading) {
            val exit = object : ResultCallback {
                override fun onResult(result: Int) {
                    if (context is Activity) context.finishAffinity()
                }
            }
            if (!showForcedUpdate(context, exit)) callback(RESULT_OK)
        }
    }

    private fun fetch(context: Context, body: RequestBodyData, withLoading: Boolean, done: (Data?) -> Unit) {
        val loading = if (withLoading && context is Activity) LoadingDialog(context).apply { show() } else null
        requestManager.request(ResponseData::class.java, openApis.retrieveAppVersion(body)) { _, _, response ->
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
                done(data)
            } else {
                done(null)
            }
        }
    }

    private fun showForcedUpdate(context: Context, resultCallback: ResultCallback): Boolean {
        val data = realmExecutor.findFirst(Data::class.java)
        if (!isUpdateForced(data)) return false
        val texts = data?.contentsArrayList?.getOrNull(6)?.resourceContents
        AlertDialogHelper.showConfirm(context, texts?.labelNotification, texts?.alertForceUpdate, texts?.buttonConfirm) {
            AirportTextUtils.openUrl(context, STORE_URL)
            resultCallback.onResult(RESULT_EXIT)
        }
        return true
    }

    companion object {
        const val APP_VERSION = "3.0.11.06"
        const val STORE_URL = "market://details?id=com.lorvolia.m.app"
        const val RESULT_OK = 0
        const val RESULT_EXIT = 6000

        fun isUpdateForced(data: Data?): Boolean {
            val latest = AirportTextUtils.getInt(data?.versionList, "MAP_ANDROID_VERSION")
            val current = APP_VERSION.replace(".", "").toInt()
            return AirportTextUtils.getString(data?.versionList, "MAP_UPDATE_FORCE_AOS") == "Y" && latest > current
        }
    }
}
