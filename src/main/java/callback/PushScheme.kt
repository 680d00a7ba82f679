package callback

import com.lorvolia.m.app.beans.ResponseData

/**
 * The results of the main screen's web-session calls (WebSessionApi; imported also as
 * kb.PushScheme), each handed over on the main thread.
 */
interface PushScheme {
    /** The encrypted web session id for the cookie sent; reqParams is the caller's tag ("MENU"). */
    fun onEncWebSession(responseData: ResponseData?, orgUrl: String?, reqParams: String?)

    /** The member's subscription (subscrtPrdName, subscrtRegionCode). */
    fun onSubscribingInfo(responseData: ResponseData?)

    /** The intro images and videos the server schedules (appIntroList). */
    fun onAppIntroList(responseData: ResponseData?)

    /** A splash image or intro file fetched; its body is responseData.responseBody. */
    fun onSplashFileDownloaded(fileName: String?, responseData: ResponseData?)
}
