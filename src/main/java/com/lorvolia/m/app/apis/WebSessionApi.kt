package com.lorvolia.m.app.apis

import callback.PushScheme
import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.proc.KUtils
import database.RealmExecutor
import io.realm.Realm
import logging.Logger
import okhttp3.ResponseBody

/**
 * The main screen's web-session and member calls (imported also as cb.WebSessionApi). Answers go
 * to the screen (PushScheme) on the main thread; member details are kept in the stored UserInfo.
 */
class WebSessionApi(
    private val scheme: PushScheme,
    private val baseApis: BaseApis,
    private val requestManager: ModuleComponent,
    private val realmExecutor: RealmExecutor
) {
    private fun userInfo(): UserInfo? = realmExecutor.findFirst(UserInfo::class.java)

    private fun token(userToken: String?): String = userToken ?: userInfo()?.userToken ?: ""

    /** Asks for the encrypted id of the session in cookie; orgUrl and reqParams come back with it. */
    fun getEncWebSession(cookie: String?, orgUrl: String?, reqParams: String?) {
        requestManager.request(ResponseData::class.java, baseApis.getEncWebSession(cookie ?: "")) { _, _, response ->
            if (response?.isSuccess == true) scheme.onEncWebSession(response, orgUrl, reqParams)
        }
    }

    /** Keeps the member's name for the slide menu. */
    fun requestMenuUserInfo(userToken: String?, encWebSessionId: String?) {
        requestManager.request(ResponseData::class.java, baseApis.retrieveMenuUserInfo(token(userToken), encWebSessionId ?: "")) { _, _, response ->
            keepMember(response)
        }
    }

    fun requestSubscribingInfo() {
        requestManager.request(ResponseData::class.java, baseApis.retrieveSubscribingInfo(token(null))) { _, _, response ->
            if (response?.isSuccess == true) scheme.onSubscribingInfo(response)
        }
    }

    fun requestMemberInfo() {
        requestManager.request(ResponseData::class.java, baseApis.retrieveMemberInfo(token(null))) { _, _, response ->
            keepMember(response)
        }
    }

    fun sendAccessToken(accessToken: String?) {
        requestManager.request(ResponseData::class.java, baseApis.sendAccessToken(token(null), accessToken ?: "")) { _, error, _ ->
            if (error != null) Logger.e(error)
        }
    }

    fun updateBioLogin(userToken: String?, bioYN: String?, autoLoginYN: String?) {
        requestManager.request(ResponseData::class.java, baseApis.updateBioLogin(token(userToken), bioYN ?: "N", autoLoginYN)) { _, _, response ->
            Logger.d("updateBioLogin %s: %s", bioYN, response?.isSuccess)
        }
    }

    /** The intro schedule of the user's region (refreshed by the main screen at most every 10 minutes). */
    fun refreshData() {
        val user = userInfo() ?: return
        requestManager.request(ResponseData::class.java, baseApis.retrieveAppIntroList(KUtils.createRequestBodyData(user))) { _, _, response ->
            if (response?.isSuccess == true) scheme.onAppIntroList(response)
        }
    }

    /** Fetches an intro file, handed on under fileName. */
    fun downloadAppIntro(url: String?, fileName: String?) {
        if (url.isNullOrEmpty()) return
        requestManager.request(ResponseBody::class.java, baseApis.download(url)) { _, _, body ->
            if (body != null) scheme.onSplashFileDownloaded(fileName, ResponseData().apply { responseBody = body })
        }
    }

    /** Fetches the splash image of a density bucket; its file is named by its type (splash.png, splash.mp4...). */
    fun getSplashImage(size: String) {
        requestManager.request(ResponseBody::class.java, baseApis.retrieveSplashImage(size)) { _, _, body ->
            if (body != null) {
                val extension = body.contentType()?.subtype() ?: "png"
                scheme.onSplashFileDownloaded("splash.$extension", ResponseData().apply { responseBody = body })
            }
        }
    }

    private fun keepMember(response: ResponseData?) {
        val name = response?.data?.username ?: return
        realmExecutor.execute(object : RealmExecutor.Transaction {
            override fun execute(realm: Realm?) {
                val user = userInfo() ?: return
                user.username = name
                realm?.copyToRealmOrUpdate(user)
            }
        })
    }
}
