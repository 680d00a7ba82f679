package view

import com.lorvolia.m.app.beans.ResponseData

/**
 * What MyBookingPresenter reports to: the loading indicator and the API server's answers. A screen
 * overrides the answers it asks for; the others are ignored.
 */
interface MyBookingView {
    fun showLoading() {}

    fun hideLoading() {}

    /** The customer's reservations (data.reservationList). */
    fun onReservationListLoaded(response: ResponseData?) {}

    /** One reservation found by its booking number (data.encPnrNumber, encGuestId), or the server's messageCode. */
    fun onReservationDetailLoaded(response: ResponseData?) {}

    /** The days of the months asked for that have a reservation (data.reservationDateList). */
    fun onCalendarRequested(response: ResponseData?) {}

    /** The flights of a flight number or a route on a day (data.flightStatusList). */
    fun onFlightStatusLoaded(response: ResponseData?) {}

    /** The services the service tab offers (data.serviceList). */
    fun onServiceListLoaded(response: ResponseData?) {}
}
