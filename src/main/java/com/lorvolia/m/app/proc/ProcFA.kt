/*
 * Sends an analytics event after adding common visit parameters to its bundle and refreshing user
 * properties on the shared analytics instance. Profile fields such as uid, gender, age, login type
 * and sign-up date come from a WebViewGa4 cached as JSON under the UP_DATA preference. Login, push
 * and membership flags come from the passed UserInfo. The advertising id property is set from a
 * background callback, so it can be applied after logEvent has already run.
 */
package com.lorvolia.m.app.proc

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.beans.webview.WebViewGa4
import com.lorvolia.m.app.utils.AirportTextUtils
import analytics.AnalyticsHolder
import logging.Logger
import com.pixplicity.easyprefs.library.Prefs

object ProcFA {
    /**
     * userInfo may be null in the ep_ parameters and user properties; null is treated as
     * logged out.
     */
    fun sendGA4Event(eventName: String, bundle: Bundle, context: Context, userInfo: UserInfo?) {
        // Stays null when the preference is empty or fails to parse, because the exception is
        // swallowed. In that case the properties taken from it are passed as null.
        var userInfoFA4: WebViewGa4? = null
        try {
            val upGa4DataJson = Prefs.getString("UP_DATA", "")
            val gson = Gson()
            val type = object : TypeToken<WebViewGa4?>() {}.type
            userInfoFA4 = gson.fromJson(upGa4DataJson, type)
        } catch (e: Exception) {

        }
        Logger.log("memberNew ="+userInfoFA4?.memberNew)
        Logger.log("loginType ="+userInfoFA4?.loginType)
        Logger.log("emailYn ="+userInfoFA4?.emailYn)
        Logger.log("age ="+userInfoFA4?.age)
        Logger.log("loginType ="+userInfoFA4?.loginType)
        Logger.log("signUpDate ="+userInfoFA4?.signUpDate)

        if(AirportTextUtils.hasValue(userInfo?.userToken)){
            bundle.putString("ep_visit_login_yn", "Y")
        } else {
            bundle.putString("ep_visit_login_yn", "N")
        }
        bundle.putString("ep_visit_channel", "MA")
        // With a null userInfo, string interpolation produces the value null_null.
        bundle.putString("ep_region_language","${userInfo?.regionCode}_${userInfo?.langCode}")
        val analyticsHolder = AnalyticsHolder

        analyticsHolder.firebaseAnalytics?.setUserProperty("up_cid", analyticsHolder.getIds()[0])

        // Logged-in-only properties are skipped for other users rather than set to a value, so any
        // value set earlier is left as it was.
        if(userInfo != null && userInfo.isLoggedIn) {
            analyticsHolder.firebaseAnalytics?.setUserProperty("up_uid", userInfoFA4?.uid)
        }
        // This call returns at once. The advertising id property is written later on an IO thread.
        KUtils.fetchAdId(context) {
            AnalyticsHolder.firebaseAnalytics?.setUserProperty("up_adid", it)
        }
        if(userInfo != null && userInfo.isLoggedIn) {
            analyticsHolder.firebaseAnalytics?.setUserProperty("up_gender", userInfoFA4?.gender)
            analyticsHolder.firebaseAnalytics?.setUserProperty("up_age", userInfoFA4?.age)
        }
        analyticsHolder.firebaseAnalytics?.setUserProperty("up_member",
            if(userInfo != null && userInfo.isLoggedIn && userInfo.isUserTypeCustomer) "Y" else "N")

        // Set from subscrtPrdName, the same source as up_membership_yn below, rather than from the
        // cached memberNew.
        analyticsHolder.firebaseAnalytics?.setUserProperty("up_member_new",
            if(AirportTextUtils.hasValue(userInfo?.subscrtPrdName)) "Y" else "N")

        if(userInfo != null && userInfo.isLoggedIn) {
            analyticsHolder.firebaseAnalytics?.setUserProperty("up_login_type",
                userInfoFA4?.loginType)
        }
        analyticsHolder.firebaseAnalytics?.setUserProperty("up_visit_device", "MA")
        analyticsHolder.firebaseAnalytics?.setUserProperty("up_region_language","${userInfo?.regionCode}_${userInfo?.langCode}")
        analyticsHolder.firebaseAnalytics?.setUserProperty("up_region", userInfo?.regionCode)
        analyticsHolder.firebaseAnalytics?.setUserProperty("up_language", userInfo?.langCode)
        if(userInfo != null && userInfo.isLoggedIn) {
            analyticsHolder.firebaseAnalytics?.setUserProperty("up_signup_date",
                userInfoFA4?.signUpDate)

            analyticsHolder.firebaseAnalytics?.setUserProperty("up_apppush_yn",
                if (userInfo.isAgreePush) "Y" else "N")
            analyticsHolder.firebaseAnalytics?.setUserProperty("up_sms_yn",
                if (userInfo.isAgreedAdvertisePush) "Y" else "N")

            analyticsHolder.firebaseAnalytics?.setUserProperty("up_email_yn",
                userInfoFA4?.emailYn)

            analyticsHolder.firebaseAnalytics?.setUserProperty("up_membership_yn",
                if (AirportTextUtils.hasValue(userInfo.subscrtPrdName)) "Y" else "N")
        }


        Logger.log( "mFirebaseAnalytics $eventName $bundle")
        if (userInfo != null && userInfo.isLoggedIn) {
            Logger.log("mFirebaseAnalytics userInfo!!.user_id  ${userInfoFA4?.uid}")
            Logger.log("mFirebaseAnalytics userInfo!!.user_gender ${userInfoFA4?.gender}")
            Logger.log("mFirebaseAnalytics userInfo!!.user_age ${userInfoFA4?.age}")
            Logger.log("mFirebaseAnalytics userInfo!!.login_type ${userInfoFA4?.loginType}")
            Logger.log("mFirebaseAnalytics userInfo!!.user_sign_up_date ${userInfoFA4?.signUpDate}")
            Logger.log("mFirebaseAnalytics userInfo!!.isAgreePush ${userInfo.isAgreePush}")
            Logger.log("mFirebaseAnalytics userInfo!!.isAgreedAdvertisePush ${userInfo.isAgreedAdvertisePush}")
            Logger.log("mFirebaseAnalytics userInfo!!.user_email_yn ${userInfoFA4?.emailYn}")
            Logger.log("mFirebaseAnalytics userInfo!!.subscrtPrdName ${userInfo.subscrtPrdName}")
        }
        Logger.log("mFirebaseAnalytics userInfo!!.isLoggedIn ${userInfo?.isLoggedIn}")
        Logger.log("mFirebaseAnalytics userInfo!!.member_new ${if (AirportTextUtils.hasValue(userInfo?.subscrtPrdName)) "Y" else "N"}")

        // The event is logged last, so the bundle parameters and every property set synchronously
        // above are already applied when it is sent.
        analyticsHolder.firebaseAnalytics?.logEvent(eventName,bundle)
    }
}
