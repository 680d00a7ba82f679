package com.lorvolia.m.app.version

import android.app.Activity
import android.content.Context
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
}
