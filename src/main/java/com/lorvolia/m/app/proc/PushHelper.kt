package com.lorvolia.m.app.proc

import android.content.Context
import com.fingerpush.android.FingerPushManager
import com.fingerpush.android.NetworkUtility
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.utils.AppHolder
import logging.Logger
import org.json.JSONObject

/**
 * The push service's side of the user: the device's registration, the push and advertisement
 * agreements, the region/language tag and the member's identity.
 */
object PushHelper {

    private val logResult = object : NetworkUtility.ObjectListener {
        override fun onComplete(code: String?, message: String?, data: JSONObject?) {
            Logger.d("push %s %s", code, message)
        }

        override fun onError(code: String?, message: String?) {
            Logger.i("push error %s %s", code, message)
        }
    }

    private fun manager(context: Context? = null): FingerPushManager? =
        (context ?: AppHolder.getContext())?.let { FingerPushManager.getInstance(it) }

    /**
     * Registers the device, then sets its push and advertisement agreements, its region/language
     * tag, and the member's token as its identity when the user is signed in.
     */
    fun registerUser(context: Context?, userInfo: UserInfo?) {
        val push = manager(context) ?: return
        push.setDevice(object : NetworkUtility.ObjectListener {
            override fun onComplete(code: String?, message: String?, data: JSONObject?) {
                userInfo ?: return
                push.setPushAlive(userInfo.isAgreePush, logResult)
                push.setAdvertisePushEnable(userInfo.isAgreedAdvertisePush, logResult)
                if (!userInfo.regionCode.isNullOrEmpty()) push.setTag(userInfo.regionCode + "_" + userInfo.langCode, logResult)
                if (!userInfo.userToken.isNullOrEmpty()) push.setIdentity(userInfo.userToken, logResult)
            }

            override fun onError(code: String?, message: String?) {
                Logger.i("push registration failed %s %s", code, message)
            }
        })
    }

    /** Signed in: the identity is set; signed out: it is removed. */
    fun setUserIdentity(login: Boolean, identity: String?) {
        val push = manager() ?: return
        if (login && !identity.isNullOrEmpty()) push.setIdentity(identity, logResult) else push.removeIdentity(logResult)
    }

    fun setAdvertisePush(enabled: Boolean) {
        manager()?.setAdvertisePushEnable(enabled, logResult)
    }
}
