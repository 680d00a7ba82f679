package com.lorvolia.m.app.apis

import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.app.RequestBodyData
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The API server's calls for the main screen's web session and member (the web session's cookie or
 * the member's token identifies the caller), and its file downloads.
 */
interface BaseApis {
    /** The encrypted id of the web session whose SESSION cookie is sent. */
    @POST("api/session/getEncWebSession")
    fun getEncWebSession(@Header("Cookie") cookie: String): Call<ResponseData>

    /** The member's name and grade for the slide menu. */
    @FormUrlEncoded
    @POST("api/member/retrieveMenuUserInfo")
    fun retrieveMenuUserInfo(@Field("userToken") userToken: String, @Field("encWebSessionId") encWebSessionId: String): Call<ResponseData>

    @FormUrlEncoded
    @POST("api/member/retrieveSubscribingInfo")
    fun retrieveSubscribingInfo(@Field("userToken") userToken: String): Call<ResponseData>

    @FormUrlEncoded
    @POST("api/member/retrieveMemberInfo")
    fun retrieveMemberInfo(@Field("userToken") userToken: String): Call<ResponseData>

    /** A sign-in provider's access token, handed on to the web session. */
    @FormUrlEncoded
    @POST("api/member/sendAccessToken")
    fun sendAccessToken(@Field("userToken") userToken: String, @Field("accessToken") accessToken: String): Call<ResponseData>

    /** Biometric login (and auto login) switched on or off for the member: Y or N. */
    @FormUrlEncoded
    @POST("api/member/updateBioLogin")
    fun updateBioLogin(
        @Field("userToken") userToken: String,
        @Field("bioLoginYn") bioLoginYn: String,
        @Field("autoLoginYn") autoLoginYn: String?
    ): Call<ResponseData>

    /** The intro images and videos scheduled for the body's region. */
    @POST("api/open/retrieveAppIntroList")
    fun retrieveAppIntroList(@Body body: RequestBodyData): Call<ResponseData>

    /** The splash image for a screen density bucket (2, 3 or 4). */
    @GET("api/open/retrieveSplashImage")
    fun retrieveSplashImage(@Query("size") size: String): Call<ResponseBody>

    /** A file of the server (an intro image or video). */
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
