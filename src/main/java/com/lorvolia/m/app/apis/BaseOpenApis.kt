package com.lorvolia.m.app.apis

import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.app.RequestBodyData
import retrofit2.Call
import retrofit2.http.Body
import okhttp3.RequestBody
import retrofit2.http.POST
import retrofit2.http.Url

/** The API server's open calls (no login needed), each with the caller's BaseInfo as its body. */
interface BaseOpenApis {
    @POST("api/open/retrieveRegionLangList")
    fun retrieveRegionLangList(@Body body: RequestBodyData): Call<ResponseData>

    /** The app status (7000 open, 7500 closed) and version settings for the body's region. */
    @POST("api/open/retrieveAppVersion")
    fun retrieveAppVersion(@Body body: RequestBodyData): Call<ResponseData>

    @POST("api/open/retrieveNoticeList")
    fun retrieveNoticeList(@Body body: RequestBodyData): Call<ResponseData>

    /** The airports by region with their routes, and the user's favourite airports (bookmarkList). */
    @POST("api/open/retrieveAirportList")
    fun retrieveAirportList(@Body body: RequestBodyData): Call<ResponseData>

    /** Removes the body's airportCode from the user's favourite airports. */
    @POST("api/open/deleteBookmarkAirport")
    fun deleteBookmarkAirport(@Body body: RequestBodyData): Call<ResponseData>

    /** Banner groups of the body's bannerTypeList (MAIN, ALLIANCE, ADVERTISE). */
    @POST("api/open/retrieveBannerList")
    fun retrieveBannerList(@Body body: RequestBodyData): Call<ResponseData>

    /** Advertisements of the body's adPosition (MA_MAIN, MA_RES_LIST, MA_MENU_BAR). */
    @POST("api/open/retrieveAdvertiseList")
    fun retrieveAdvertiseList(@Body body: RequestBodyData): Call<ResponseData>

    /** The reservations of the customer whose web session (userToken) the body carries. */
    @POST("api/open/retrieveReservationList")
    fun retrieveReservationList(@Body body: RequestBodyData): Call<ResponseData>

    /** One reservation by booking number and passenger name (and departure day, airport), for guests and check-in. */
    @POST("api/open/retrieveReservationDetail")
    fun retrieveReservationDetail(@Body body: RequestBodyData): Call<ResponseData>

    /** The days of the body's months (yearMonthList) on which the customer has a reservation. */
    @POST("api/open/retrieveReservationCalendar")
    fun retrieveReservationCalendar(@Body body: RequestBodyData): Call<ResponseData>

    /** Flight statuses on depDate, by flightNumber or by route (depAirport, arrAirport). */
    @POST("api/open/retrieveFlightStatus")
    fun retrieveFlightStatus(@Body body: RequestBodyData): Call<ResponseData>

    /** The services the service tab lists. */
    @POST("api/open/retrieveServiceList")
    fun retrieveServiceList(@Body body: RequestBodyData): Call<ResponseData>

    /** A form (application/x-www-form-urlencoded) posted to a path of the API server. */
    @POST
    fun postForm(@Url path: String, @Body form: RequestBody): Call<ResponseData>
}
