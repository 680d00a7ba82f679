package com.lorvolia.m.app.apis

import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.app.RequestBodyData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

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
}
