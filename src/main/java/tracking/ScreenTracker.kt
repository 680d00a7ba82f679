package tracking

import analytics.AnalyticsHolder
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.proc.KUtils
import contract.BookingView
import logging.Logger
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The booking tab's presenter: it asks the API server for the banners, advertisements and fare
 * calendars the tab shows, hands each answer to its BookingView, and reports the screens seen.
 */
class ScreenTracker(
    private val view: BookingView,
    private val openApis: BaseOpenApis,
    private val apiCaller: ModuleComponent,
    private val userInfo: UserInfo,
) {

    /** Banner groups by type: MAIN (main copies), ALLIANCE, ADVERTISE (main advertisements). */
    fun requestBanners(vararg types: String) {
        val body = KUtils.createRequestBodyData(userInfo)
        body.bannerTypeList = ArrayList(types.asList())
        apiCaller.request(ResponseData::class.java, openApis.retrieveBannerList(body)) { _, _, response ->
            view.onBannerResponse(response)
        }
    }

    /** Advertisements of one place: MA_MAIN, MA_RES_LIST or MA_MENU_BAR. */
    fun requestAdvertise(position: String) {
        val body = KUtils.createRequestBodyData(userInfo)
        body.adPosition = position
        apiCaller.request(ResponseData::class.java, openApis.retrieveAdvertiseList(body)) { _, _, response ->
            when (position) {
                "MA_RES_LIST" -> view.onAdvertiseResResponse(response)
                "MA_MENU_BAR" -> view.onAdvertiseSlideResponse(response)
                else -> view.onAdvertiseResponse(response)
            }
        }
    }

    /**
     * Posts the form postParams (a=1&b=2) to the API server's path url and hands the fare calendar
     * to the view with the month (yyyyMM) and trip type it was asked for.
     */
    fun requestCalendar(url: String?, postParams: String?, items: String?, month: String?) {
        val form = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), postParams ?: "")
        apiCaller.request(ResponseData::class.java, openApis.postForm(url!!.trimStart('/'), form)) { _, _, response ->
            view.onCalendarResponse(response, month, items)
        }
    }

    /** Reports a screen view to analytics. */
    fun trackScreen(screenName: String?) {
        Logger.debug("trackScreen $screenName")
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        AnalyticsHolder.getFirebase()?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
