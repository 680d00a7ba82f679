/*
 * Reads the cached intro list stored as JSON under the APP_INTRO_LIST preference and derives intro
 * file names and display times from it. The intro helpers parse that list again on each call,
 * compare the yyyyMMddHHmmss start and end strings against the device clock, and build file names
 * in the form postStartDtime_dispLoc.extension, so names from different helpers match for the same
 * item. The remaining helpers find the largest notice sequence, build a request body from user
 * fields, and read the advertising id on a background coroutine.
 */
package com.lorvolia.m.app.proc

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvolia.m.app.beans.AppMainNotice
import com.lorvolia.m.app.beans.app.BaseInfo
import com.lorvolia.m.app.beans.app.RequestBodyData
import com.lorvolia.m.app.beans.intro.AppIntro
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.utils.AirportTextUtils
import logging.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
object KUtils {

    /**
     * Returns the file name and display time of the first WC intro whose start-to-end range
     * includes now (both ends inclusive). If no WC intro matches, the result is an empty name and
     * 500 ms. A matching intro with dispTime 3000 gives 3000 ms. A matching intro with dispTime 0
     * or below gives 0 ms.
     */
    val currentIntroResourceString: Pair<String, Long> get() {
        var resName = ""
        val pushRcvDateStr = Prefs.getString("APP_INTRO_LIST","")
        val gson = Gson()
        val listType = object : TypeToken<List<AppIntro?>?>() {}.type
        // An empty preference string parses to null here, so the list is only walked after the
        // emptiness check below.
        val pushGcmList = gson.fromJson<ArrayList<AppIntro>>(pushRcvDateStr, listType)
        val currentTime = Date().time
        var millis = 500L
        if(!pushRcvDateStr.isNullOrEmpty()) {
            for (item in pushGcmList) {
                if (item.dispLoc == "WC") {
                    // Dates are parsed in the device's default time zone.
                    val formatter = SimpleDateFormat("yyyyMMddHHmmss")
                    val startDate = formatter.parse(item.postStartDtime)
                    val endDate = formatter.parse(item.postEndDtime)
                    val dateRange = LongRange(startDate.time, endDate.time)
                    if (dateRange.contains(currentTime)) {
                        resName = "${item.postStartDtime}_${item.dispLoc}.${AirportTextUtils.fileExtension(item.fileUrl)}"
                        val dispTime = item.dispTime
                        millis = if(dispTime > 0L){
                            dispTime
                        } else {
                            0L
                        }
                        break
                    }
                }
            }
        }
        return Pair(resName,millis)
    }

    /**
     * True only when some dispLoc appears more than twice in the list and the first WC or first GB
     * intro ends within ten days of now. Example: three WC entries where the first one ends in
     * four days gives true. If WC and GB each appear only twice, the result is false whatever
     * their end dates.
     */
    fun areIntrosWithin10DaysAndMoreThanTwo(): Boolean {
        val pushRcvDateStr = Prefs.getString("APP_INTRO_LIST","")
        val gson = Gson()
        val listType = object : TypeToken<List<AppIntro?>?>() {}.type
        val pushGcmList = gson.fromJson<List<AppIntro>>(pushRcvDateStr, listType)

        // The parsed list is not used before this return, so an empty preference gives false.
        if(pushRcvDateStr.isNullOrEmpty()){
            return false
        }

        val formatter = SimpleDateFormat("yyyyMMddHHmmss")
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 10)

        // Group intros by dispLoc and count them
        val introCount = pushGcmList.groupBy { it?.dispLoc }.mapValues { it.value.size }

        val weatherIntro = pushGcmList.firstOrNull { it.dispLoc == "WC" }
        val dutyFreeIntro = pushGcmList.firstOrNull { it.dispLoc == "GB" }

        // An intro counts when it ends no later than ten days from now
        val limitTime = calendar.timeInMillis
        // A missing WC or GB intro simply drops out of the list, and if both are missing, any() is
        // false.
        val endDates = listOfNotNull(
            weatherIntro?.let { formatter.parse(it.postEndDtime).time },
            dutyFreeIntro?.let { formatter.parse(it.postEndDtime).time }
        )

        val areAnyWithinEndTime = endDates.any { limitTime >= it }

        return introCount.any { it.value > 2 } && areAnyWithinEndTime
    }

    /**
     * Walks the list and keeps the largest sequence number. Entries with a null noticeSeq count as
     * 0. Sequences 3, 7 and 5 give 7, while a null or empty list gives 0.
     */
    fun getMaxNoticeSeq(pushGcmList : ArrayList<AppMainNotice>?) : Int{
        //최대값 Notice_seq 구하기
        var maxSeq = 0
        pushGcmList?.forEach { item ->
            val itemSeq = item.noticeSeq?.toInt() ?: 0
            if (maxSeq < itemSeq) {
                maxSeq = itemSeq
            }
        }
        return maxSeq
    }

    /**
     * Lists the file names of every intro whose end time is strictly before now, whatever its
     * dispLoc. The names use the same format as currentIntroResourceString, so they identify the
     * same stored files.
     */
    val expireIntroResources: List<String> get() {
        val resNames = mutableListOf<String>()
        val pushRcvDateStr = Prefs.getString("APP_INTRO_LIST","")
        val gson = Gson()
        val listType = object : TypeToken<List<AppIntro?>?>() {}.type
        val pushGcmList = gson.fromJson<List<AppIntro>>(pushRcvDateStr, listType)
        val currentTime = Date().time
        if(!pushRcvDateStr.isNullOrEmpty()) {
            for (item in pushGcmList) {
                    val formatter = SimpleDateFormat("yyyyMMddHHmmss")
                    val startDate = formatter.parse(item.postStartDtime)
                    val endDate = formatter.parse(item.postEndDtime)
                if(endDate.time < currentTime){
                    resNames.add("${item.postStartDtime}_${item.dispLoc}.${AirportTextUtils.fileExtension(item.fileUrl)}")
                }
            }
        }
        return resNames
    }

    /**
     * Counts entries per dispLoc in list order and returns only the third and later entry for each
     * location as (fileUrl, local file name) pairs. Example: four WC items yield the third and
     * fourth. Items with a null dispLoc are skipped, and an empty preference returns an empty
     * list.
     */
    fun getNextDownloadResources() : List<Pair<String?, String>> {
        val pushRcvDateStr = Prefs.getString("APP_INTRO_LIST","")
        val gson = Gson()
        val listType = object : TypeToken<List<AppIntro>?>() {}.type
        val pushGcmList = gson.fromJson<List<AppIntro>>(pushRcvDateStr, listType)

        val result = mutableListOf<Pair<String?, String>>()


        val map = mutableMapOf<String,Int>()


        pushGcmList?.forEach {
            val dispLoc = it.dispLoc ?: return@forEach
            map[dispLoc] = (map[dispLoc] ?: 0) + 1
            if(map[dispLoc]!! > 2){
                Logger.log("${dispLoc } appIntro ${it.fileUrl}")
                result.add(Pair(
                    it.fileUrl,
                    "${it.postStartDtime}_${dispLoc}.${AirportTextUtils.fileExtension(it.fileUrl)}"
                ))
            }

        }

        return result
    }

    /**
     * Builds a request body whose base info marks the site type as MA and the OS as ANDROID. The
     * user's adid is used as the session id.
     */
    fun createRequestBodyData(userInfo: UserInfo): RequestBodyData {
        val baseInfo = BaseInfo()
        baseInfo.siteType = "MA"
        baseInfo.sessionId = userInfo.adid
        baseInfo.loginId = userInfo.saveUserID
        baseInfo.regionCode = userInfo.regionCode
        baseInfo.langCode = userInfo.langCode
        baseInfo.osType = "ANDROID"

        return RequestBodyData().apply {
            setBaseInfo(baseInfo)
        }
    }

    // Reads the advertising id off the main thread; the callback gets null when it is unavailable
    fun fetchAdId(context: Context, callback: (String?) -> Unit) {
        // The callback runs on an IO dispatcher thread, not the main thread. Only IOException and
        // GooglePlayServicesNotAvailableException are turned into a null callback.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val adId = adInfo.id
                callback(adId)
            } catch (e: IOException) {
                callback(null)
            } catch (e: GooglePlayServicesNotAvailableException) {
                callback(null)
            }
        }
    }
}
