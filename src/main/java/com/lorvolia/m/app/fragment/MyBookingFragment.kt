/*
 * Hosts a two-page booking pager and keeps it on the customer page only while the injected user
 * info reports a logged-in customer; otherwise it shows the guest page, checking again on every
 * resume and user-info change. List, calendar-date and detail requests go out through the injected
 * presenter, and results come back through the MyBookingView and BookingResponseListener
 * callbacks. The calendar flow has an order: loadCalendarDates stores the date to open and the
 * listener first, then onCalendarRequested reads them when the presenter answers. Opening a
 * booking detail builds an encoded query string, then uses two delayed main-thread posts to reset
 * the activity session and load the page.
 */
package com.lorvolia.m.app.fragment

import com.lorvolia.m.app.databinding.FragmentMybookingBinding as MyBookingBinding
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvolia.m.app.activity.MainActivity
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.strings.ResourceContents
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.fragment.mybooking.MyBookingPagerAdapter
import com.lorvolia.m.app.utils.AlertDialogHelper
import com.lorvolia.m.app.utils.LoadingDialog
import com.lorvolia.m.app.views.popup.CalendarPopup
import dagger.android.support.DaggerFragment
import database.RealmExecutor
import logging.Logger
import presenter.MyBookingPresenter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import view.MyBookingView
import listener.BookingResponseListener

class MyBookingFragment: DaggerFragment(), MyBookingView, BookingResponseListener {
    @Inject
    @JvmField
    var realm: RealmExecutor? = null

    private lateinit var binding: MyBookingBinding
    private lateinit var pagerAdapter: MyBookingPagerAdapter

    @Inject
    @JvmField
    var loadingDialog: LoadingDialog? = null

    @Inject
    @JvmField
    var userInfo: UserInfo? = null

    @Inject
    @JvmField
    var presenter: MyBookingPresenter? = null

    @Inject
    @JvmField
    var calendarPopup: CalendarPopup? = null

    private var dateSelectListener: CalendarPopup.DateSelectListener? = null

    /**
     * Each lazy slot reads the stored Data object on its first access only and keeps the entry at
     * its fixed index; a missing object, list or entry throws a NullPointerException at that first
     * access.
     */
    private val resourcesSlot2: ResourceContents? by lazy {
        (realm!!.findObject(Data::class.java)!! as Data).contentsArrayList!![2]!!.resourceContents
    }

    // 버튼
    private val resourcesSlot6: ResourceContents? by lazy {
        (realm!!.findObject(Data::class.java)!! as Data).contentsArrayList!![6]!!.resourceContents
    }

    // 알림
    private val resourcesSlot9: ResourceContents? by lazy {
        (realm!!.findObject(Data::class.java)!! as Data).contentsArrayList!![9]!!.resourceContents
    }

    /**
     * Reads through the lazy slot, so the first call triggers the store lookup.
     */
    private fun getButtonResources(): ResourceContents? {
        return resourcesSlot6
    }

    /**
     * Used only for the alert title in onReservationDetailLoaded.
     */
    private fun getNotificationResources(): ResourceContents? {
        return resourcesSlot9
    }

    /**
     * loadCalendarDates sets this, onCalendarRequested opens the popup on it, and
     * showCalendarPopup clears it after opening its own popup.
     */
    private var lastSelectedDate: String = ""


    companion object {
        /**
         * These values are pager positions and are passed straight to setCurrentTab.
         */
        const val TAB_CUSTOMER = 0

        const val TAB_GUEST = 1

        fun newInstance(): MyBookingFragment {
            return MyBookingFragment()
        }
    }


    /**
     * Passes this fragment to userInfo.add, which goes with the onUserInfoChanged override below.
     * The binding already exists here because onCreateView runs first. If the adapter throws
     * ArrayIndexOutOfBoundsException, it is only logged and pagerAdapter stays uninitialized.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        userInfo!!.add(this)

        try {
            pagerAdapter = MyBookingPagerAdapter(childFragmentManager, activity)
            binding.viewPagerMyBooking.adapter = pagerAdapter
        }  catch (e: ArrayIndexOutOfBoundsException) {
            Logger.error(e)
        }
    }

    /**
     * Every other member that touches binding depends on this having run; before that, the
     * lateinit access throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MyBookingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both conditions must hold for the customer page, so a logged-in guest-type user still lands
     * on the guest page.
     */
    override fun onResume() {
        super.onResume()
        if (userInfo!!.isLoggedIn && userInfo!!.isUserTypeCustomer) {
            setCurrentTab(TAB_CUSTOMER)
        } else {
            setCurrentTab(TAB_GUEST)
        }
    }

    /**
     * Checks the passed-in userInfo, not the injected field; a null argument throws at the !!.
     */
    override fun onUserInfoChanged(userInfo: UserInfo?) {
        if (userInfo!!.isLoggedIn && userInfo.isUserTypeCustomer) {
            setCurrentTab(TAB_CUSTOMER)
        } else {
            setCurrentTab(TAB_GUEST)
        }
    }

    fun getCurrentTabIndex(): Int {
        return binding.viewPagerMyBooking.currentItem
    }

    /**
     * All arguments go unchanged to the presenter; results come back through
     * onReservationListLoaded.
     */
    fun requestReservationList(initData: Boolean, isMealCode: Boolean, myTwayristNo: String?,
                               mealIteneraryTypeCodes: String?, mealBoardPointCodes: String?,
                               mealOffPointCodes: String?, updateOrder: String?,
                               selectedFliIds: ArrayList<*>?, selectedReservationLists: ArrayList<*>?) {
        presenter!!.requestReservationList(initData, isMealCode, myTwayristNo, mealIteneraryTypeCodes,
                mealBoardPointCodes, mealOffPointCodes, updateOrder,
                selectedFliIds, selectedReservationLists)
    }

    /**
     * The isAdded check stops a second show while the popup is already attached. Customers get a
     * range from ten years before today up to today; everyone else gets one year back to one year
     * ahead. Both ends are formatted as yyyyMMdd. A null dataType throws at the !!.
     */
    fun showCalendarPopup(dataType: String?, firstDate: String, lastDate: String, dateSelectListener: CalendarPopup.DateSelectListener?) {
        if (!calendarPopup!!.isAdded) {
            if (dateSelectListener != null) {
                calendarPopup!!.setDateSelectListener(dateSelectListener)
            }
            calendarPopup!!.show(fragmentManager!!, "")

            var startDate = Calendar.getInstance()
            var endDate = Calendar.getInstance()

            val beginDate: String
            val finishDate: String

            if (userInfo!!.isUserTypeCustomer) {
                val formatter = SimpleDateFormat("yyyyMMdd")
                startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 10)
                formatter.calendar = startDate
                beginDate = formatter.format(startDate.time)

                formatter.calendar = endDate
                finishDate = formatter.format(endDate.time)
            } else {
                val formatter = SimpleDateFormat("yyyyMMdd")
                startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 1)
                formatter.calendar = startDate
                beginDate = formatter.format(startDate.time)

                endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1)
                formatter.calendar = endDate
                finishDate = formatter.format(endDate.time)
            }

            val data = Data()
            data.setFlightStartCalendar(startDate)
            data.setFlightStartDate(beginDate)
            data.setFlightEndDate(finishDate)

            calendarPopup!!.setData(data)
            calendarPopup!!.setCalendarType(dataType!!, "PURCHASE_DATE")

            // 캘린더가 열려야 하는 달
            calendarPopup!!.setFirstDate(firstDate)

            Logger.debug("masdasdasd firstDate : $firstDate, lastDate : $lastDate")


            // Clearing this means a later onCalendarRequested will not reopen on a date picked in
            // an earlier flow unless loadCalendarDates sets it again.
            lastSelectedDate = ""

        }
    }

    /**
     * The date and listener must be stored before the presenter call, because onCalendarRequested
     * reads both fields when the response arrives. The four year-month values are passed through
     * unchanged.
     */
    fun loadCalendarDates(yearMonth1: String?, yearMonth2: String?, yearMonth3: String?, yearMonth4: String?
                          , prevSelectedDate: String, dateSelectListener: CalendarPopup.DateSelectListener?) {
        this.lastSelectedDate = prevSelectedDate
        this.dateSelectListener = dateSelectListener
        presenter!!.requestCalendarDates(yearMonth1, yearMonth2, yearMonth3, yearMonth4)
    }

    fun setCurrentTab(tabIndex: Int) {
        binding.viewPagerMyBooking.currentItem = tabIndex
    }

    /**
     * Opens the popup only if it is not already added, with the listener saved by
     * loadCalendarDates. In every branch the range runs from three years before today to one year
     * after it, formatted as yyyyMMdd.
     */
    override fun onCalendarRequested(response: ResponseData?) {
        if (!calendarPopup!!.isAdded) {
            if (dateSelectListener != null) {
                calendarPopup!!.setDateSelectListener(dateSelectListener)
            }
            calendarPopup!!.show(fragmentManager!!, "")

            var startDate = Calendar.getInstance()
            var endDate = Calendar.getInstance()

            val beginDate: String
            val finishDate: String

            if (userInfo!!.isUserTypeCustomer) {
                if (getCurrentTabIndex() == TAB_CUSTOMER) {
                    val formatter = SimpleDateFormat("yyyyMMdd")
                    startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 3)
                    formatter.calendar = startDate
                    beginDate = formatter.format(startDate.time)

                    endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1)
                    formatter.calendar = endDate
                    finishDate = formatter.format(endDate.time)

                } else {
                    val formatter = SimpleDateFormat("yyyyMMdd")
                    startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 3)
                    formatter.calendar = startDate
                    beginDate = formatter.format(startDate.time)

                    endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1)
                    formatter.calendar = endDate
                    finishDate = formatter.format(endDate.time)
                }
            } else {
                val formatter = SimpleDateFormat("yyyyMMdd")
                startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 3)
                formatter.calendar = startDate
                beginDate = formatter.format(startDate.time)

                endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1)
                formatter.calendar = endDate
                finishDate = formatter.format(endDate.time)
            }

            val data = Data()
            data.setFlightStartCalendar(startDate)
            data.setFlightStartDate(beginDate)
            data.setFlightEndDate(finishDate)

            calendarPopup!!.setData(data)
            // The calendar type is fixed here, unlike showCalendarPopup, where the caller supplies
            // it.
            calendarPopup!!.setCalendarType("MYBOOKING_OW", "PURCHASE_DATE")

            // Opens on the date that loadCalendarDates stored.
            calendarPopup!!.setFirstDate(lastSelectedDate)
        }
    }

    /**
     * A null response throws at the !!, is logged, and the method returns without doing anything
     * else.
     */
    override fun onReservationListLoaded(response: ResponseData?) {
        try {
            if (response!!.data?.reservationList != null) {
                response.data?.reservationList!!.size
            }

        } catch (e: NullPointerException) {
            Logger.error(e)
            return
        }

    }

    /**
     * A null data object or a null encPnrNumber shows an alert built from response.messageCode,
     * and so does an empty encPnrNumber in the else branch below.
     */
    override fun onReservationDetailLoaded(response: ResponseData?) {
        try {
            if ((response!!.data == null) || (response.data?.encPnrNumber == null)) {
                AlertDialogHelper.show(
                        activity,
                        getNotificationResources()!!.getLabelNotification(),
                        response.messageCode,
                        getButtonResources()!!.getButtonConfirm()
                )
                return
            }

            // 파라미터 예) ?encPnrNumber=...&encGuestId=...
            // 조합할 때 URL Encoding 해줘야함


            if (response.data?.encPnrNumber!!.isNotEmpty()) {
                // For a non-guest the query reads ?encPnrNumber=X&encGuestId=Y&authByApp=Y, and
                // guests omit the encGuestId part. Each value is URL-encoded as UTF-8, so a value
                // "a b" becomes "a+b". A null encGuestId makes URLEncoder.encode throw a
                // NullPointerException, which the handler at the end only logs.
                val builder = StringBuilder()
                builder.append("?encPnrNumber=")
                builder.append(URLEncoder.encode(response.data?.encPnrNumber, "UTF-8"))
                if (!userInfo!!.isUserTypeGuest) {
                    builder.append("&encGuestId=")
                    builder.append(URLEncoder.encode(response.data?.encGuestId, "UTF-8"))
                }
                builder.append("&authByApp=Y")

                // 예매 상세로 이동시 로그인 사용자인 경우 mainActivity의 세션을 제거한다.
                if (userInfo!!.isLoggedIn) {
                    // Both runnables are posted to the main looper, so the 100 ms session reset
                    // runs before the 500 ms page load, leaving a 400 ms gap between them.
                    Handler(Looper.getMainLooper()).postDelayed({
                        notifyMainActivity()
                    }, 100)
                }

                // resetSession()을 불러오는 시간을 충분히 주고 loadUrl 실행한다.
                Handler(Looper.getMainLooper()).postDelayed({
                    (activity as MainActivity?)?.loadUrl("/app/reservation/reservationDetail$builder")
                }, 500)

            } else {
                AlertDialogHelper.show(
                        activity,
                        getNotificationResources()!!.getLabelNotification(),
                        response.messageCode,
                        getButtonResources()!!.getButtonConfirm()
                )
                return
            }


        } catch (e: UnsupportedEncodingException) {
            Logger.error(e)
        } catch (e: NullPointerException) {
            Logger.error(e)
        }

    }

    /**
     * A null activity makes the safe call skip the reset.
     */
    private fun notifyMainActivity() {
        (activity as MainActivity?)?.resetSession()
    }
    /**
     * Skips the dialog while the fragment is being removed or the activity is gone or finishing.
     */
    override fun showLoading() {
        if (!isRemoving && activity != null) {
            if (!activity!!.isFinishing) {
                loadingDialog!!.show()
            }
        }
    }

    /**
     * Uses the same guard as showLoading, so a hide call that arrives after teardown does nothing.
     */
    override fun hideLoading() {
        if (!isRemoving && activity != null) {
            if (!activity!!.isFinishing) {
                loadingDialog!!.hide()
            }
        }
    }

}
