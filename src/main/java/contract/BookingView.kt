package contract

import com.lorvolia.m.app.beans.ResponseData

/**
 * The booking tab as its ScreenTracker sees it: the answers of the banner, advertisement, fare
 * calendar and promotion requests, and the loading indicator while one runs. A null response is a
 * request that failed.
 */
interface BookingView {
    /** Main copies, alliance banners and main advertisements. */
    fun onBannerResponse(response: ResponseData?)

    /** The fare calendar of month (yyyyMM) for the trip type itemType ("RT", "OW"). */
    fun onCalendarResponse(response: ResponseData?, month: String?, itemType: String?)

    /** Advertisements of the main screen (MA_MAIN). */
    fun onAdvertiseResponse(response: ResponseData?)

    /** Advertisements of the reservation list (MA_RES_LIST). */
    fun onAdvertiseResResponse(response: ResponseData?)

    /** Advertisements of the menu bar (MA_MENU_BAR). */
    fun onAdvertiseSlideResponse(response: ResponseData?)

    /** The explanation of a promotion code (data.promoExplain). */
    fun onPromotionResponse(response: ResponseData?)

    fun showLoading()

    fun hideLoading()
}
