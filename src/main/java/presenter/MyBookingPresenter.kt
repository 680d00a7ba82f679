package presenter

import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.app.RequestBodyData
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.proc.KUtils
import retrofit2.Call
import view.MyBookingView

/**
 * The presenter of my booking, check-in and the departure/arrival and service tabs: it asks the API
 * server for reservations, a reservation by its booking number, the reservation calendar, flight
 * statuses and services, and hands each answer to its MyBookingView, with the loading indicator
 * shown meanwhile.
 */
class MyBookingPresenter(
    private val view: MyBookingView,
    private val openApis: BaseOpenApis,
    private val apiCaller: ModuleComponent,
    private val userInfo: UserInfo,
) {

    private fun body(): RequestBodyData {
        val body = KUtils.createRequestBodyData(userInfo)
        body.userToken = userInfo.userToken
        return body
    }

    private fun call(call: Call<ResponseData>, answer: (ResponseData?) -> Unit) {
        view.showLoading()
        apiCaller.request(ResponseData::class.java, call) { _, _, response ->
            view.hideLoading()
            answer(response)
        }
    }

    /**
     * The logged-in customer's reservations. The meal-order arguments narrow the list to the
     * flights that take meal orders (isMealCode) and carry the order being changed; initData asks
     * for the list from its start.
     */
    fun requestReservationList(initData: Boolean, isMealCode: Boolean, myTwayristNo: String?,
                               mealIteneraryTypeCodes: String?, mealBoardPointCodes: String?,
                               mealOffPointCodes: String?, updateOrder: String?,
                               selectedFliIds: ArrayList<*>?, selectedReservationLists: ArrayList<*>?) {
        val body = body()
        body.memberNo = myTwayristNo
        body.mealYn = if (isMealCode) "Y" else "N"
        body.itineraryTypeCodes = mealIteneraryTypeCodes
        body.boardPointCodes = mealBoardPointCodes
        body.offPointCodes = mealOffPointCodes
        body.updateOrder = if (initData) null else updateOrder
        body.fliIdList = selectedFliIds?.mapTo(ArrayList()) { it.toString() }
        body.pnrNumberList = selectedReservationLists?.mapTo(ArrayList()) { it.toString() }
        call(openApis.retrieveReservationList(body)) { view.onReservationListLoaded(it) }
    }

    /** The days with a reservation in up to four months (yyyyMM); empty months are left out. */
    fun requestCalendarDates(yearMonth1: String?, yearMonth2: String?, yearMonth3: String?, yearMonth4: String?) {
        val body = body()
        body.yearMonthList = listOf(yearMonth1, yearMonth2, yearMonth3, yearMonth4)
            .filterNot { it.isNullOrEmpty() }.mapTo(ArrayList()) { it!! }
        call(openApis.retrieveReservationCalendar(body)) { view.onCalendarRequested(it) }
    }

    /**
     * One reservation by its booking number and a passenger's name; the departure airport and day
     * narrow it when given (check-in asks with them).
     */
    fun requestReservationDetail(pnrNumber: String?, firstName: String?, lastName: String?,
                                 depAirport: String?, depDate: String?) {
        val body = body()
        body.pnrNumber = pnrNumber
        body.firstName = firstName
        body.lastName = lastName
        body.depAirport = depAirport
        body.depDate = depDate
        call(openApis.retrieveReservationDetail(body)) { view.onReservationDetailLoaded(it) }
    }

    /** The flights of a flight number on a day (yyyyMMdd). */
    fun requestFlightStatusByFlight(flightNumber: String?, depDate: String?) {
        val body = body()
        body.flightNumber = flightNumber
        body.depDate = depDate
        call(openApis.retrieveFlightStatus(body)) { view.onFlightStatusLoaded(it) }
    }

    /** The flights of a route on a day (yyyyMMdd). */
    fun requestFlightStatusByRoute(depAirport: String?, arrAirport: String?, depDate: String?) {
        val body = body()
        body.depAirport = depAirport
        body.arrAirport = arrAirport
        body.depDate = depDate
        call(openApis.retrieveFlightStatus(body)) { view.onFlightStatusLoaded(it) }
    }

    /** The services of the service tab. */
    fun requestServiceList() {
        call(openApis.retrieveServiceList(body())) { view.onServiceListLoaded(it) }
    }
}
