/*
 * Drives the booking home screen: segment tabs over a view pager, a vertical looping notice
 * banner, and event, alliance and advertisement banners built from a Realm-cached Data object,
 * plus scrolling around the on-screen keypad. onViewCreated must load cachedData first, because
 * the lazy text resources, the banner loaders and the segment setup all dereference it with !!.
 * While the user's lastEventDownTime lies in the future, banners come from the cache; otherwise
 * screenTracker is asked for them. The BookingView callbacks then render the results, push the
 * expiry ahead and write the lists back into cachedData inside Realm transactions. Calendar
 * requests store the listener and date first, so onCalendarResponse can open the popup with them
 * later.
 */
package com.lorvolia.m.app.fragment

import adapter.BannerPagerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import banner.HomeBannerAdapter
import com.lorvolia.m.app.activity.MainActivity
import com.lorvolia.m.app.activity.setWebLoaded
import com.lorvolia.m.app.apis.BaseOpenApis
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.ResponseData
import com.lorvolia.m.app.beans.events.AllianceBanner
import com.lorvolia.m.app.beans.events.ExtraAd
import com.lorvolia.m.app.beans.events.MainCopy
import com.lorvolia.m.app.beans.image.Image
import com.lorvolia.m.app.beans.notice.CheckedNotice
import com.lorvolia.m.app.beans.strings.ResourceContents
import com.lorvolia.m.app.beans.user.UserInfo
import com.lorvolia.m.app.di.modules.AppModule
import com.lorvolia.m.app.di.modules.ModuleComponent
import com.lorvolia.m.app.fragment.booking.BookingPagerAdapter
import com.lorvolia.m.app.proc.KUtils
import com.lorvolia.m.app.utils.AlertDialogHelper
import com.lorvolia.m.app.utils.LoadingDialog
import com.lorvolia.m.app.utils.StringUtils
import com.lorvolia.m.app.views.popup.CalendarPopup
import com.lorvolia.m.app.views.popup.notice.NoticeTab1Fragment
import com.lorvolia.m.app.views.segment.SegmentItem
import com.lorvolia.m.app.views.segment.SegmentedControlView
import com.zhpan.bannerview.BaseBannerAdapter
import contract.BookingView
import dagger.android.support.DaggerFragment
import database.RealmExecutor
import com.lorvolia.m.app.databinding.FragmentBookingHomeBinding as FragmentBookingBinding
import io.realm.Realm
import io.realm.RealmList
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import logging.Logger
import com.pixplicity.easyprefs.library.Prefs
import com.lorvolia.m.app.R
import tracking.ScreenTracker

/**
 * Implements BookingView to receive banner, advertise, calendar and promotion results through its
 * overrides, and AppModule.KeypadListener to react when the keypad registered on layoutBookingMain
 * opens or closes.
 */
class BookingFragment : DaggerFragment(), BookingView, AppModule.KeypadListener {

    /**
     * Assigned in onCreateView; every method that touches views assumes it already ran, since
     * reading a lateinit before assignment throws.
     */
    private lateinit var binding: FragmentBookingBinding

    /**
     * The injected fields are nullable but are dereferenced with !! throughout, so any use before
     * injection completes throws a NullPointerException.
     */
    @JvmField
    @Inject
    var screenTracker: ScreenTracker? = null

    @JvmField
    @Inject
    var bannerAdapter: HomeBannerAdapter? = null

    @JvmField
    @Inject
    var realmExecutor: RealmExecutor? = null

    @JvmField
    @Inject
    var calendarPopup: CalendarPopup? = null

    @JvmField
    @Inject
    var loadingDialog: LoadingDialog? = null

    /**
     * True between onPause and onResume; onCalendarResponse drops results while it is set, so no
     * popup is shown on a paused screen.
     */
    private var paused: Boolean = false

    @JvmField
    @Inject
    var appModule: AppModule? = null

    @JvmField
    @Inject
    var userInfo: UserInfo? = null

    @JvmField
    @Inject
    var apiCaller: ModuleComponent? = null

    @JvmField
    @Inject
    var openApis: BaseOpenApis? = null

    @JvmField
    @Inject
    var checkedNotice: CheckedNotice? = null

    /**
     * Set by requestCalendar and handed to calendarPopup only when the matching onCalendarResponse
     * arrives.
     */
    private var calendarListener: CalendarPopup.DateListener? = null

    @JvmField
    @Inject
    var data: com.lorvolia.m.app.beans.Data? = null

    private var pagerAdapter: BookingPagerAdapter? = null

    /**
     * The main copy list in use, either the cached list or the Realm-managed copy built in
     * applyMainCopyData; when an incoming list is already managed, that method writes back this
     * field's existing value.
     */
    private var mainTextList: RealmList<MainCopy>? = null

    private var allianceBannerList: RealmList<AllianceBanner>? = null

    /**
     * Loaded from Realm in onViewCreated and later changed only inside Realm transactions.
     */
    private var cachedData: com.lorvolia.m.app.beans.Data? = null

    /**
     * Previous scroll offset; trackScrollPosition notifies MainActivity only when the current
     * scrollY differs from it.
     */
    private var lastScrollY = 0

    /**
     * Created with the fragment so that loadNoticeList's callback always has an adapter to fill.
     */
    private val bannerPagerAdapter = BannerPagerAdapter()

    /**
     * Starts true to match the loop started in loadNoticeList; onBannerPlayToggle flips it
     * together with the button icon.
     */
    private var autoPlaying = true

    private var scrollToTop = true

    // Text resources are stored per section index in the cached contents list
    val contents: ResourceContents by lazy {
        // Evaluated once on first read and then kept, so it needs cachedData loaded beforehand and
        // does not follow later changes to cachedData.
        cachedData!!.contentsArrayList!![2]!!.resourceContents!!
    }

    val buttonContents: ResourceContents by lazy {
        cachedData!!.contentsArrayList!![6]!!.resourceContents!!
    }

    val extraContents: ResourceContents by lazy {
        cachedData!!.contentsArrayList!![9]!!.resourceContents!!
    }

    /**
     * Date passed into the calendar popup; requestCalendar stores it before the response arrives.
     */
    private var selectedDate: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentBookingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        paused = true
        super.onPause()
    }

    override fun onResume() {
        paused = false
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Must run before the calls below: they and the lazy contents properties all read
            // cachedData.
            cachedData = realmExecutor!!.getObject(com.lorvolia.m.app.beans.Data::class.java) as com.lorvolia.m.app.beans.Data?

            loadMainContents()
            setupSegmentControl()

            // Runs after setupSegmentControl, because setupBannerView there installs the adapter
            // that this request's callback fills.
            loadNoticeList()

            appModule!!.addKeypadListener(binding.layoutBookingMain, this)
        } catch (e: ArrayIndexOutOfBoundsException) {
            Logger.exception(e)
        }
    }

    /**
     * Requests the notice list and compares the highest notice sequence with the one saved under
     * last_notice, which defaults to -1. Example: a maximum of 5 against a saved 3 sets both
     * message flags and shows the floating button; a maximum of 3 leaves everything as it is. This
     * method only reads last_notice and never writes it.
     */
    fun loadNoticeList() {
        val requestBody = KUtils.createRequestBodyData(userInfo!!)
        apiCaller!!.request(ResponseData::class.java, openApis!!.retrieveNoticeList(requestBody)) { call, t, responseData ->
            val appMainNoticeList = responseData?.data?.appMainNoticeList

            val maxNoticeSeq = KUtils.getMaxNoticeSeq(appMainNoticeList)

            if (maxNoticeSeq > Prefs.getInt("last_notice", -1)) {
                Prefs.putBoolean("newMessage", true)
                Prefs.putBoolean("noticeMessage", true)
                (MainActivity.getInstance() as MainActivity?)?.setFabVisible(true)
            }

            // Shares the same list with the notice popup tab through its static setter.
            NoticeTab1Fragment.setNotice(appMainNoticeList)

            bannerPagerAdapter.setNoticeList(appMainNoticeList)
            binding.noticeBanner.create(appMainNoticeList)
            // The loop starts only with two or more notices, since a single page has nothing to
            // rotate to.
            if (binding.noticeBanner.adapter.itemCount > 1) {
                binding.noticeBanner.startLoop()
            }
        }
    }

    private fun loadMainContents() {
        // With a valid cache, cached lists are shown and only the empty ones are requested. Once
        // the cache has expired, all three banner groups and both extra advertise slots are
        // requested. The MA_RES_LIST and MA_MENU_BAR lists are not displayed here; their responses
        // are only stored.
        if (isEventDownTimeValid()) {
            loadMainCopies()
            loadAllianceBanners()
            if (cachedData!!.advertiseListMain!!.size > 0) {
                showAdvertiseBanners(cachedData!!.advertiseListMain)
            } else {
                screenTracker!!.requestAdvertise("MA_MAIN")
            }

            if (cachedData!!.advertiseListRes!!.size <= 0) {
                screenTracker!!.requestAdvertise("MA_RES_LIST")
            }

            if (cachedData!!.advertiseListSlide!!.size <= 0) {
                screenTracker!!.requestAdvertise("MA_MENU_BAR")
            }
        } else {
            screenTracker!!.requestBanners("MAIN", "ALLIANCE", "ADVERTISE")
            screenTracker!!.requestAdvertise("MA_MENU_BAR")
            screenTracker!!.requestAdvertise("MA_RES_LIST")
        }
    }

    private fun setupBannerView() {
        // Configures the vertical notice banner and passes it the fragment lifecycle.
        binding.noticeBanner.setAdapter(bannerPagerAdapter as BaseBannerAdapter<Any>)
        binding.noticeBanner.setScrollDuration(600)
        binding.noticeBanner.setIndicatorVisibility(8)
        binding.noticeBanner.setOrientation(1)
        binding.noticeBanner.setLifecycleRegistry(lifecycle)

        binding.btnBannerPlay.setOnClickListener { v -> onBannerPlayToggle(v) }
    }

    private fun onBannerPlayToggle(v: View) {
        // With zero or one notice the button does nothing, so the icon and autoPlaying stay as
        // they are.
        if (binding.noticeBanner.adapter.itemCount > 1) {
            if (autoPlaying) {
                autoPlaying = false
                binding.btnBannerPlay.setImageResource(R.drawable.ico_play)
                binding.noticeBanner.stopLoop()
            } else {
                autoPlaying = true
                binding.btnBannerPlay.setImageResource(R.drawable.ico_pause)
                binding.noticeBanner.startLoop()
            }
        }
    }

    private fun setupSegmentControl() {
        // Called first so the notice banner is configured before loadNoticeList runs.
        setupBannerView()

        // Item order fixes the indices the click handler relies on: 0 round trip, 1 one way, 2
        // multi. The first read of contents here triggers its lazy load.
        val segmentRoundCheck = ArrayList<SegmentItem>()
        segmentRoundCheck.add(SegmentItem(contents.labelRoundtrip!!))
        segmentRoundCheck.add(SegmentItem(contents.labelOneway!!))
        segmentRoundCheck.add(SegmentItem(contents.labelMulti!!))

        userInfo?.let {
            // Only for the ru-RU language code, the segment text shrinks to the size
            // StringUtils.getDimension returns for 9.
            if ("ru-RU" == it.langCode) {
                binding.segmentView.setTextSize(StringUtils.getDimension(context!!, 9))
            }
        }

        binding.segmentView.setOnTouchListener { view, motionEvent ->
            onSegmentTouch(view, motionEvent)
        }

        binding.segmentView.setItems(segmentRoundCheck)

        binding.segmentView.setOnSegItemClickListener(object : SegmentedControlView.OnSegItemClickListener {
            override fun onSegItemClick(item: SegmentItem, index: Int) {
                String.format(Locale.getDefault(), "selected:%d", index)
                // Index 1 shows pager page 1 and index 0 shows page 0. Index 2 changes no page: it
                // shows the loading dialog, loads the multi-city search URL in MainActivity and
                // sets segmentGoMW, first marking the web view as loaded when the user is logged
                // out.
                when (index) {
                    1 -> binding.viewPager.setCurrentItem(1)
                    2 -> {
                        if (!userInfo!!.isLoggedIn) {
                            (activity as MainActivity?)!!.setWebLoaded(true)
                        }
                        showLoading()
                        (activity as MainActivity?)!!.loadUrl("/app/booking/searchItinerary?tripType=MC")
                        Prefs.putBoolean("segmentGoMW", true)
                    }
                    else -> binding.viewPager.setCurrentItem(0)
                }
            }
        })

        // Uses childFragmentManager because the pager's pages are nested inside this fragment.
        pagerAdapter = BookingPagerAdapter(childFragmentManager, activity)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
            }

            override fun onPageSelected(index: Int) {
                // Page 2 is not kept: the flag is set and the pager moves back to page 0. The
                // segment control is then synced with the selected index.
                if (index == 2) {
                    Prefs.putBoolean("segmentGoMW", true)
                    binding.viewPager.currentItem = 0
                }
                binding.segmentView.selectItem(index)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })

        binding.viewPager.adapter = pagerAdapter

        // Removing before adding keeps the listener registered only once if this setup runs again.
        binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // Sets the baseline so the first scroll event compares against the current position rather
        // than 0.
        lastScrollY = binding.scrollView.scrollY
    }

    /**
     * One stored instance, so the remove and add calls above refer to the same listener object. It
     * is initialised at construction, before any lifecycle method runs.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener =
        ViewTreeObserver.OnScrollChangedListener { trackScrollPosition() }

    private fun onSegmentTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Stops parents such as the scroll view from intercepting the gesture; returning false
        // still lets the segment view handle the touch itself.
        view.parent.requestDisallowInterceptTouchEvent(true)
        return false
    }

    /**
     * lastEventDownTime holds a deadline in epoch milliseconds. Example: stored T+600000, so the
     * cache is valid at T+300000 and expired at T+600001. A null or empty value counts as expired,
     * and a non-numeric one makes toLong throw NumberFormatException.
     */
    private fun isEventDownTimeValid(): Boolean {
        userInfo!!.lastEventDownTime?.let {
            if (it.isNotEmpty()) {
                val time = it.toLong()
                return Date().time < time
            }
        }
        return false
    }

    private fun loadMainCopies() {
        // A non-empty cached list is shown as is; an empty one triggers a request for the MAIN
        // group only.
        if (cachedData!!.mainTextList!!.size > 0) {
            mainTextList = cachedData!!.mainTextList
            showMainCopies(mainTextList)
        } else {
            screenTracker!!.requestBanners("MAIN")
        }
    }

    private fun loadAllianceBanners() {
        if (cachedData!!.allianceBannerList!!.size > 0) {
            allianceBannerList = cachedData!!.allianceBannerList
            showAllianceBanners(allianceBannerList)
        } else {
            screenTracker!!.requestBanners("ALLIANCE")
        }
    }

    /**
     * Converts each main copy into an Image: both <br/> and <br> become newlines, and the date
     * becomes "start~end", where a null part prints as "null". The event view from bannerAdapter
     * is then added to layoutEvent at full size.
     */
    private fun showMainCopies(mainCopies: RealmList<MainCopy>?) {
        mainCopies?.let {
            if (it.size > 0) {
                try {
                    val images: ArrayList<Image> = ArrayList()
                    for (mainCopyInfo in it) {
                        val image = Image()
                        image.imgUrl = mainCopyInfo.copyImageUrl
                        image.imgTitle = mainCopyInfo.copyTextMain?.replace("<br/>", "\n")?.replace("<br>", "\n")
                        image.imgContent = mainCopyInfo.copyTextSub?.replace("<br/>", "\n")?.replace("<br>", "\n")
                        image.imgDate = mainCopyInfo.postStartDtime + "~" + mainCopyInfo.postEndDtime
                        image.imgClickUrl = mainCopyInfo.linkUrl
                        images.add(image)
                    }
                    (bannerAdapter!!.setEventImages(images))
                    val view = bannerAdapter!!.createView("event")
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    view!!.layoutParams = params
                    binding.layoutEvent.addView(view)
                } catch (e: NullPointerException) {
                    Logger.exception(e)
                }
            }
        }
    }

    /**
     * Same conversion as showMainCopies, reading the banner fields and adding the alliance view to
     * layoutAlliance.
     */
    private fun showAllianceBanners(allianceBanners: RealmList<AllianceBanner>?) {
        allianceBanners?.let {
            if (it.size > 0) {
                try {
                    val images: ArrayList<Image> = ArrayList()
                    for (allianceBannerInfo in it) {
                        val image = Image()
                        image.imgUrl = allianceBannerInfo.bannerImageUrl
                        image.imgTitle = allianceBannerInfo.bannerTitle?.replace("<br/>", "\n")?.replace("<br>", "\n")
                        image.imgContent = allianceBannerInfo.bannerContents?.replace("<br/>", "\n")?.replace("<br>", "\n")
                        image.imgDate = allianceBannerInfo.postStartDtime + "~" + allianceBannerInfo.postEndDtime
                        image.imgClickUrl = allianceBannerInfo.linkUrl
                        images.add(image)
                    }
                    (bannerAdapter!!.setAllianceImages(images))
                    val view = bannerAdapter!!.createView("alliance")
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    view!!.layoutParams = params
                    binding.layoutAlliance.addView(view)
                } catch (e: NullPointerException) {
                    Logger.exception(e)
                }
            }
        }
    }

    /**
     * Unlike the other sections, imgContent here carries adSeq instead of text, and the images are
     * registered under "main".
     */
    private fun showAdvertiseBanners(advertiseList: RealmList<ExtraAd>?) {
        if (advertiseList != null && advertiseList.size > 0) {
            try {
                val images: ArrayList<Image> = ArrayList()
                for (advertises in advertiseList) {
                    val image = Image()
                    image.imgUrl = advertises.adBannerImageFileUrl
                    image.imgTitle = advertises.adTitle?.replace("<br/>", "\n")?.replace("<br>", "\n")
                    image.imgContent = advertises.adSeq
                    image.imgDate = advertises.postStartDtime + "~" + advertises.postEndDtime
                    image.imgClickUrl = advertises.linkUrl
                    images.add(image)
                }
                bannerAdapter!!.setAdImages(images, "main")
                val view = bannerAdapter!!.createView("ad")
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                view!!.layoutParams = params
                binding.layoutAd.addView(view)
            } catch (e: NullPointerException) {
                Logger.exception(e)
            }
        }
    }

    /**
     * Extends the cache expiry first, then renders and stores each group; each apply method
     * returns early when its list is missing from the response.
     */
    override fun onBannerResponse(response: ResponseData?) {
        updateLastEventDownTime()
        applyMainCopyData(response)
        applyAllianceData(response)
        applyAdvertiseData(response)
    }

    // Cached banners stay valid for ten minutes
    private fun updateLastEventDownTime() {
        // Example: at 1000000 ms the stored deadline becomes "1600000".
        val lastEventDownTime = Date().time + (600 * 1000)
        realmExecutor!!.executeTransaction(object : RealmExecutor.Transaction {
            override fun execute(realm: Realm?) {
                userInfo!!.lastEventDownTime = lastEventDownTime.toString()
                // Persists userInfo so the new deadline is read from Realm on the next
                // onViewCreated.
                realm?.copyToRealmOrUpdate(userInfo)
            }
        })
    }

    /**
     * Shows the list first and then persists it. An unmanaged list is copied into Realm element by
     * element, so cachedData ends up referring to managed objects. Any exception in either step is
     * logged and not rethrown.
     */
    private fun applyMainCopyData(response: ResponseData?) {
        try {
            val mainCopies = response?.data?.mainTextList

            if (mainCopies == null) return

            showMainCopies(mainCopies)
            realmExecutor!!.executeTransaction(object : RealmExecutor.Transaction {
                override fun execute(realm: Realm?) {
                    if (!mainCopies.isManaged) {
                        val newMainCopies = RealmList<MainCopy>()
                        for (mainCopy in mainCopies) {
                            newMainCopies.add(realm?.copyToRealm(mainCopy))
                        }
                        mainTextList = newMainCopies
                    }
                    cachedData!!.mainTextList = mainTextList
                    realm?.copyToRealmOrUpdate(cachedData)
                }
            })
        } catch (e: Exception) {
            Logger.error("setMainCopy = $e")
        }
    }

    private fun applyAllianceData(response: ResponseData?) {
        try {
            val allianceBanners = response?.data?.allianceBannerList

            if (allianceBanners == null) return

            showAllianceBanners(allianceBanners)
            realmExecutor!!.executeTransaction(object : RealmExecutor.Transaction {
                override fun execute(realm: Realm?) {
                    if (!allianceBanners.isManaged) {
                        val newAllianceBanners = RealmList<AllianceBanner>()
                        for (allianceBanner in allianceBanners) {
                            newAllianceBanners.add(realm?.copyToRealm(allianceBanner))
                        }
                        allianceBannerList = newAllianceBanners
                    }
                    cachedData!!.allianceBannerList = allianceBannerList
                    realm?.copyToRealmOrUpdate(cachedData)
                }
            })
        } catch (e: Exception) {
            Logger.error("setAlliance = $e")
        }
    }

    /**
     * Renders the advertise list and stores it as advertiseListMain, copying it into Realm when it
     * is unmanaged.
     */
    private fun applyAdvertiseData(response: ResponseData?) {
        try {
            val advertises = response?.data?.advertiseList

            if (advertises == null) return

            showAdvertiseBanners(advertises)
            realmExecutor!!.executeTransaction(object : RealmExecutor.Transaction {
                override fun execute(realm: Realm?) {
                    if (!advertises.isManaged) {
                        val newAdvertises = RealmList<ExtraAd>()
                        for (advertise in advertises) {
                            newAdvertises.add(realm?.copyToRealm(advertise))
                        }
                        cachedData!!.advertiseListMain = newAdvertises
                    }
                    realm?.copyToRealmOrUpdate(cachedData)
                }
            })
        } catch (e: Exception) {
            Logger.error("setAdvertise = $e")
        }
    }

    /**
     * When the keypad opens, the view scrolls to a third of layoutEvent's top (top 900 gives 300).
     * When it closes, focus is cleared and the view scrolls back to layoutBookingMain. Both
     * scrolls are posted to run after the current main-thread message.
     */
    override fun onKeypadVisibilityChanged(keypadVisible: Boolean) {
        if (keypadVisible) {
            Logger.debug("keypadHeight = opened" + binding.layoutEvent.top)
            val scrollY = (binding.layoutEvent.top / 3)
            Handler(Looper.getMainLooper()).post { scrollToY(scrollY) }
        } else {
            Logger.debug("keypadHeight = closed" + binding.layoutBookingMain.top)
            binding.layoutBookingMain.clearFocus()
            Handler(Looper.getMainLooper()).post { scrollToKeypadTarget() }
        }
    }

    /**
     * Opens the popup at once with no calendar data, and only if it is not already added, so
     * repeated calls never show it twice.
     */
    fun showCalendarPopup(items: String?, month: String?, selectedDate: String, dateListener: CalendarPopup.DateListener?) {
        this.selectedDate = selectedDate
        if (!calendarPopup!!.isAdded) {
            calendarPopup!!.dateListener = (dateListener)
            calendarPopup!!.show(fragmentManager!!, "")
            calendarPopup!!.setMonth(month)
            calendarPopup!!.calendarResponse = (null)
            calendarPopup!!.itemType = (items!!)
            calendarPopup!!.selectedDate = (this.selectedDate)
        }
    }

    /**
     * Stores the date and listener and only starts the request; the popup opens later in
     * onCalendarResponse.
     */
    fun requestCalendar(url: String?, postParams: String?, items: String?, month: String?, firstSelectedDate: String, dateListener: CalendarPopup.DateListener?) {
        this.selectedDate = firstSelectedDate
        calendarListener = dateListener
        screenTracker!!.requestCalendar(url, postParams, items, month)
    }

    /**
     * Ignored while paused or when the popup is already shown. A successful response gives the
     * popup its data, and a failed one opens it with null data. A null response makes response!!
     * throw.
     */
    override fun onCalendarResponse(response: ResponseData?, month: String?, itemType: String?) {
        if (paused) {
            return
        }
        if (!calendarPopup!!.isAdded) {
            calendarListener?.let {
                calendarPopup!!.dateListener = it
            }
            if (response!!.isSuccess) {
                calendarPopup!!.show(fragmentManager!!, "")
                calendarPopup!!.setMonth(month)
                calendarPopup!!.calendarResponse = (response.data)
                calendarPopup!!.itemType = (itemType!!)
                calendarPopup!!.selectedDate = (selectedDate)
            } else {
                calendarPopup!!.show(fragmentManager!!, "")
                calendarPopup!!.setMonth(month)
                calendarPopup!!.calendarResponse = (null)
                calendarPopup!!.itemType = (itemType!!)
                calendarPopup!!.selectedDate = (selectedDate)
            }
        }
    }

    /**
     * Renders the advertise list and stores it as advertiseListMain, copying an unmanaged list
     * into Realm first; failures are logged.
     */
    override fun onAdvertiseResponse(response: ResponseData?) {
        try {
            val advertises = response?.data?.advertiseList

            if (advertises == null) return

            showAdvertiseBanners(advertises)
            realmExecutor!!.executeTransaction(object : RealmExecutor.Transaction {
                override fun execute(realm: Realm?) {
                    if (!advertises.isManaged) {
                        val newAdvertises = RealmList<ExtraAd>()
                        for (advertise in advertises) {
                            newAdvertises.add(realm?.copyToRealm(advertise))
                        }
                        cachedData!!.advertiseListMain = newAdvertises
                    }
                    realm?.copyToRealmOrUpdate(cachedData)
                }
            })
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }

    /**
     * Only stores the list as advertiseListRes without showing it; cachedData is written back even
     * when the list is null or already managed.
     */
    override fun onAdvertiseResResponse(response: ResponseData?) {
        try {
            val advertises = response?.data?.advertiseList

            realmExecutor!!.executeTransaction(object : RealmExecutor.Transaction {
                override fun execute(realm: Realm?) {
                    if (advertises != null && !advertises.isManaged) {
                        val newAdvertises = RealmList<ExtraAd>()
                        for (advertise in advertises) {
                            newAdvertises.add(realm?.copyToRealm(advertise))
                        }
                        cachedData!!.advertiseListRes = newAdvertises
                    }
                    realm?.copyToRealmOrUpdate(cachedData)
                }
            })
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }

    /**
     * Same as onAdvertiseResResponse, but the list is stored as advertiseListSlide.
     */
    override fun onAdvertiseSlideResponse(response: ResponseData?) {
        try {
            val advertises = response?.data?.advertiseList

            realmExecutor!!.executeTransaction(object : RealmExecutor.Transaction {
                override fun execute(realm: Realm?) {
                    if (advertises != null && !advertises.isManaged) {
                        val newAdvertises = RealmList<ExtraAd>()
                        for (advertise in advertises) {
                            newAdvertises.add(realm?.copyToRealm(advertise))
                        }
                        cachedData!!.advertiseListSlide = newAdvertises
                    }
                    realm?.copyToRealmOrUpdate(cachedData)
                }
            })
        } catch (e: Exception) {
            Logger.exception(e)
        }
    }

    /**
     * A present data object shows promoExplain, converted from HTML to plain text, only when it is
     * non-empty. A null data object shows the generic alertProChk message. A null response makes
     * response!! throw.
     */
    override fun onPromotionResponse(response: ResponseData?) {
        if (response!!.data != null) {
            val promoExplain = response.data?.promoExplain
            if (StringUtils.isNotEmpty(promoExplain)) {
                AlertDialogHelper.showAlert(activity, "", StringUtils.fromHtml(promoExplain).toString(), buttonContents.buttonConfirm)
            }
        } else {
            AlertDialogHelper.showAlert(activity, "", contents.alertProChk, buttonContents.buttonConfirm)
        }
    }

    fun trackScreen(screenName: String?) {
        screenTracker!!.trackScreen(screenName)
    }

    // Marks which banner sections are centred in the visible scroll area
    private fun trackScrollPosition() {
        // A section counts as visible when its vertical midpoint lies strictly between the top and
        // bottom of the viewport. Example: scrollY 400 and height 1000 give a bottom of 1400;
        // layoutAd at top 1300 with height 300 has midpoint 1450, so adBannerVisible becomes
        // false. A section with zero height keeps its previous flag.
        try {
            if (trackScroll) {
                val scrollY = binding.scrollView.scrollY
                val bottomY = scrollY + binding.scrollView.height
                if (binding.layoutEvent.height > 0) {
                    val eventY = binding.layoutEvent.top + (binding.layoutEvent.height / 2)
                    eventBannerVisible = scrollY < eventY && bottomY > eventY
                }
                if (binding.layoutAd.height > 0) {
                    val adY = binding.layoutAd.top + (binding.layoutAd.height / 2)
                    adBannerVisible = scrollY < adY && bottomY > adY
                }
                if (binding.layoutAlliance.height > 0) {
                    val allianceY = binding.layoutAlliance.top + (binding.layoutAlliance.height / 2)
                    allianceBannerVisible = scrollY < allianceY && bottomY > allianceY
                }
            }
            if (lastScrollY != binding.scrollView.scrollY) {
                lastScrollY = binding.scrollView.scrollY
                (MainActivity.getInstance() as MainActivity?)!!.onFragmentScrolled()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets the segment control to the first item and clears the flag set when the multi-city
     * segment was chosen.
     */
    fun selectFirstSegment() {
        binding.segmentView.selectItem(0)
        Prefs.putBoolean("segmentGoMW", false)
    }

    /**
     * Same target as scrollToBottom: the top of layoutBookingMain.
     */
    private fun scrollToKeypadTarget() {
        binding.scrollView.smoothScrollTo(0, binding.layoutBookingMain.top)
    }

    private fun scrollToEvent() {
        binding.scrollView.smoothScrollTo(0, binding.layoutEvent.top)
    }

    private fun postScrollToEvent() {
        Handler(Looper.getMainLooper()).post { scrollToEvent() }
    }

    private fun scrollToY(y: Int) {
        binding.scrollView.smoothScrollTo(0, y)
    }

    /**
     * Alternates targets: the first call, while scrollToTop is true, scrolls to the event section,
     * and the next returns to layoutBookingMain.
     */
    fun toggleAutoScroll() {
        if (scrollToTop) {
            scrollToTop = false
            postScrollToEvent()
        } else {
            scrollToTop = true
            postScrollToBottom()
        }
    }

    private fun postScrollToBottom() {
        Handler(Looper.getMainLooper()).post { scrollToBottom() }
    }

    private fun scrollToBottom() {
        binding.scrollView.smoothScrollTo(0, binding.layoutBookingMain.top)
    }

    /**
     * Skipped while the fragment is being removed or the activity is missing or finishing, so the
     * dialog is never shown on a closing screen.
     */
    override fun showLoading() {
        if (!isRemoving && null != activity && !activity!!.isFinishing) {
            loadingDialog!!.show()
        }
    }

    override fun hideLoading() {
        if (!isRemoving && null != activity && !activity!!.isFinishing) {
            loadingDialog!!.hide()
        }
    }

    /**
     * Static state shared by every instance of this fragment; the most recent trackScrollPosition
     * call sets the visibility flags.
     */
    companion object {
        @JvmField
        var eventBannerVisible = false

        @JvmField
        var adBannerVisible = false

        @JvmField
        var allianceBannerVisible = false

        /**
         * Controls whether trackScrollPosition recomputes the visibility flags; the scroll
         * notification to MainActivity runs either way.
         */
        private var trackScroll = true

        fun newInstance(): BookingFragment {
            return BookingFragment()
        }
    }
}
