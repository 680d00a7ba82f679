/*
 * A ConstraintLayout that shows a departure field, an arrival field and a swap image, and keeps
 * the chosen Airport objects in departureAirport and arrivalAirport next to the text shown in each
 * field. Construction first injects realmStore and airlineSelectPopup, then reads the XML
 * attributes, then inflates the layout, because initView reads the Realm-backed texts and the
 * attribute fields. Clicks go through onClick to the field handlers. Each handler registers a
 * callback on the shared popup, fills a Bundle and shows the popup. The callback writes both
 * airports and both texts, then notifies the listener. The getters and has-checks read the Airport
 * fields, not the text views.
 */
package com.lorvolia.m.app.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorvolia.m.app.databinding.ViewDepartureNArrivalBinding
import com.lorvolia.m.app.BaseApplication
import com.lorvolia.m.app.beans.Data
import com.lorvolia.m.app.beans.departure.Airport
import com.lorvolia.m.app.beans.strings.ResourceContents
import com.lorvolia.m.app.utils.AirportTextUtils
import com.lorvolia.m.app.utils.AlertDialogHelper
import com.lorvolia.m.app.views.popup.AirlineSelectPopup
import database.RealmExecutor
import logging.Logger
import javax.inject.Inject
import com.lorvolia.m.app.R.drawable as Drawables
import com.lorvolia.m.app.R.layout as Layout
import com.lorvolia.m.app.R.styleable as Styleable

private val ViewDepartureNArrivalBinding.departure get() = tvDepartureCity
private val ViewDepartureNArrivalBinding.arrival get() = tvArrivalCity
private val ViewDepartureNArrivalBinding.swap get() = imgDepartureNArrival

class TwayDepartureNArrivalView(
    c: Context,
    attrs: AttributeSet,
) : ConstraintLayout(c, attrs), View.OnClickListener {
    /**
     * Holds the arrival text during swapAirports and keeps the last swapped value afterwards.
     */
    private var tempText: CharSequence? = null
    private var arrowDrawable: Drawable? = null
    /**
     * Filled from the canChange attribute. It only matters when no arrowResID drawable is given.
     */
    private var canChange = false

    private lateinit var binding: ViewDepartureNArrivalBinding

    @JvmField
    @Inject
    var realmStore: RealmExecutor? = null

    private var departureAirport: Airport? = null
    private var arrivalAirport: Airport? = null
    private var tempAirport: Airport? = null

    private var notificationLabel = ""
    private var alertText = ""

    // Resource texts are looked up by their position in the stored contents list
    private val resourceSettingContents: ResourceContents by lazy {
        // Reading this property throws NullPointerException if injection left realmStore null, if
        // no Data row exists, or if the entry or its contents are null.
        val data = realmStore!!.findFirst(Data::class.java)
        (data!! as Data).contentsArrayList!![9]!!.resourceContents!!
    }

    private val resourceBookingContents: ResourceContents by lazy {
        val data = realmStore!!.findFirst(Data::class.java)
        (data!! as Data).contentsArrayList!![2]!!.resourceContents!!
    }

    private val resourceCommonContents: ResourceContents by lazy {
        val data = realmStore!!.findFirst(Data::class.java)
        (data!! as Data).contentsArrayList!![6]!!.resourceContents!!
    }

    @JvmField
    @Inject
    var airlineSelectPopup: AirlineSelectPopup? = null

    interface DepartureNArrivalSelectedListener {
        fun onSelected()
    }

    private var listener: DepartureNArrivalSelectedListener? = null

    private val viewContext: Context

    /**
     * Injection must come first. The lazy resource properties run on first use inside initView and
     * dereference realmStore.
     */
    init {
        val application = BaseApplication.getInstance()!!
        application.appComponent!!.inject(this)

        // viewContext must be set before initView, which gets the inflater from it.
        viewContext = c
        // readAttributes must run before initView, which reads canChange and arrowDrawable.
        readAttributes(attrs)
        initView()
    }

    private fun initView() {
        val inflateService = Context.LAYOUT_INFLATER_SERVICE
        val inflater = viewContext.getSystemService(inflateService) as LayoutInflater
        binding = ViewDepartureNArrivalBinding.bind(inflater.inflate(Layout.view_departure_n_arrival, null))
        addView(binding.root)

        // This first read of resourceCommonContents triggers the Realm lookup.
        binding.departure.hint = resourceCommonContents.labelDep
        binding.arrival.hint = resourceCommonContents.labelArv

        binding.swap.setOnClickListener(this)
        binding.departure.setOnClickListener(this)
        binding.arrival.setOnClickListener(this)

        notificationLabel = resourceSettingContents.labelNotification
        alertText = resourceBookingContents.alertSelDep

        // A custom drawable wins and leaves isEnabled untouched. For example, arrowResID set with
        // canChange=true shows that drawable without the btn_change image. With no drawable,
        // canChange=false shows icon_arrow_right and disables the swap.
        if (arrowDrawable != null) {
            binding.swap.setImageDrawable(arrowDrawable)
        } else {
            if (canChange) {
                binding.swap.setImageResource(Drawables.btn_change)
                binding.swap.isEnabled = true
            } else {
                binding.swap.setImageResource(Drawables.icon_arrow_right)
                binding.swap.isEnabled = false
            }
        }
    }

    /**
     * Requires the view to be created with a FragmentActivity context. Any other context throws
     * ClassCastException when a popup is shown.
     */
    private val fragmentManager: FragmentManager
        get() = (viewContext as FragmentActivity).supportFragmentManager

    /**
     * Recycles the TypedArray, so the caller must not read it after this call.
     */
    private fun setTypeArray(typedArray: TypedArray) {
        canChange = typedArray.getBoolean(Styleable.TwayDepartureNArrivalView_canChange, false)
        arrowDrawable = typedArray.getDrawable(Styleable.TwayDepartureNArrivalView_arrowResID)

        typedArray.recycle()
    }

    private fun readAttributes(set: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(set, Styleable.TwayDepartureNArrivalView)
        setTypeArray(typedArray)
    }

    // 도착지역 선택 필드 클릭
    fun onArrivalFieldClick() {
        val departureCode = binding.departure.text.toString()
        // Arrival selection is refused until a departure is entered. Instead the user sees the
        // notification alert with the booking alert text.
        if (!AirportTextUtils.isNotEmpty(departureCode)) {
            AlertDialogHelper.show(viewContext, notificationLabel, alertText, resourceCommonContents.buttonConfirm)
        } else {
            // The popup is a single injected instance, so each registration replaces the previous
            // callback. The last clicked field decides what a selection does.
            airlineSelectPopup!!.setOnAirportSelectedListener(object : AirlineSelectPopup.OnAirportSelectedListener {
                // Both airports and their code and name are dereferenced with !!. The popup must
                // deliver both non-null, or this throws NullPointerException.
                override fun onAirportSelected(selectedDeparture: Airport?, selectedArrival: Airport?) {
                    departureAirport = selectedDeparture
                    arrivalAirport = selectedArrival
                    val mDepartureCode = departureAirport!!.airportCode!!
                    val mDepartureName = departureAirport!!.airportName!!
                    val departureText = AirportTextUtils.makeText(viewContext, mDepartureCode, mDepartureName, 14)
                    binding.departure.setFormattedText(departureText, 25, Color.parseColor("#1a1a1a"), 1)
                    val mArrivalCode = arrivalAirport!!.airportCode!!
                    val mArrivalName = arrivalAirport!!.airportName!!
                    val arrivalText = AirportTextUtils.makeText(viewContext, mArrivalCode, mArrivalName, 14)
                    binding.arrival.setFormattedText(arrivalText, 25, Color.parseColor("#1a1a1a"), 1)
                    listener?.onSelected()
                }
            })
            // If departure is filled but arrival is empty, the callback is registered and no popup
            // is shown.
            if (binding.arrival.text != null) {
                if (binding.arrival.text.toString().isNotEmpty()) {
                    val args = Bundle(3)
                    args.putString("tripType", "RT")
                    args.putParcelable("departureAirPort", departureAirport)
                    Logger.log("onClickArrivalCity : " + arrivalAirport!!.airportCode)
                    args.putParcelable("arrivalAirPort", arrivalAirport)
                    args.putInt("editMode", 2)
                    // Fragment.setArguments throws IllegalStateException once state is saved. In
                    // that case the popup keeps its earlier arguments and is still shown.
                    if (!airlineSelectPopup!!.isStateSaved) {
                        airlineSelectPopup!!.arguments = args
                    }
                    airlineSelectPopup!!.show(fragmentManager, "")
                }
            }
        }
    }

    // 출발지역 선택 필드 클릭
    fun onDepartureFieldClick() {
        airlineSelectPopup!!.setOnAirportSelectedListener(object : AirlineSelectPopup.OnAirportSelectedListener {
            override fun onAirportSelected(selectedDeparture: Airport?, selectedArrival: Airport?) {
                departureAirport = selectedDeparture
                arrivalAirport = selectedArrival
                val mDepartureCode = departureAirport!!.airportCode!!
                val mDepartureName = departureAirport!!.airportName!!
                val departureText = AirportTextUtils.makeText(viewContext, mDepartureCode, mDepartureName, 14)
                binding.departure.setFormattedText(departureText, 25, Color.parseColor("#1a1a1a"), 1)
                val mArrivalCode = arrivalAirport!!.airportCode!!
                val mArrivalName = arrivalAirport!!.airportName!!
                val arrivalText = AirportTextUtils.makeText(viewContext, mArrivalCode, mArrivalName, 14)
                binding.arrival.setFormattedText(arrivalText, 25, Color.parseColor("#1a1a1a"), 1)
                listener?.onSelected()
            }
        })
        // With departure text present, the popup gets the current departure airport and editMode
        // 1. Otherwise it gets only tripType.
        if (binding.departure.text != null) {
            if (binding.departure.text.toString().isNotEmpty()) {
                val args = Bundle(3)
                args.putString("tripType", "RT")
                args.putParcelable("departureAirPort", departureAirport)
                args.putInt("editMode", 1)

                if (!airlineSelectPopup!!.isStateSaved) {
                    airlineSelectPopup!!.arguments = args
                }
                airlineSelectPopup!!.show(fragmentManager, "")
                return
            }
        }

        val args = Bundle(1)
        args.putString("tripType", "RT")

        if (!airlineSelectPopup!!.isStateSaved) {
            airlineSelectPopup!!.arguments = args
        }
        airlineSelectPopup!!.show(fragmentManager, "")
    }

    fun swapAirports() {
        // Runs only when both airports are set, so a half-filled form ignores the swap. For
        // example, departure A with arrival B becomes departure B with arrival A. The listener is
        // not notified.
        if (arrivalAirport != null && departureAirport != null) {
            tempAirport = arrivalAirport
            tempText = binding.arrival.text
            arrivalAirport = departureAirport
            binding.arrival.setFormattedText(binding.departure.text, 25, Color.parseColor("#1a1a1a"), 1)
            departureAirport = tempAirport
            binding.departure.setFormattedText(tempText, 25, Color.parseColor("#1a1a1a"), 1)
        }
    }

    fun showConfirmAlert() {
        AlertDialogHelper.show(viewContext, notificationLabel, alertText, resourceCommonContents.buttonConfirm)
    }

    fun showAlertDialog(){
        AlertDialogHelper.show(viewContext, notificationLabel, alertText, resourceCommonContents.buttonConfirm)
    }

    /**
     * Returns "" both when no arrival is set and when its code is empty, so callers cannot tell
     * these cases apart.
     */
    fun getArrivalAirportCode(): String? {
        return if (arrivalAirport != null) {
            if (AirportTextUtils.isNotEmpty(arrivalAirport!!.airportCode)) arrivalAirport!!.airportCode else ""
        } else {
            ""
        }
    }

    fun getArrivalDomIntDiv(): String {
        return if (arrivalAirport != null) {
            if (AirportTextUtils.isNotEmpty(arrivalAirport!!.domIntDiv)) arrivalAirport!!.domIntDiv!! else ""
        } else {
            ""
        }
    }

    fun getDepartureAirportCode(): String? {
        return if (departureAirport != null) {
            if (AirportTextUtils.isNotEmpty(departureAirport!!.airportCode)) departureAirport!!.airportCode else ""
        } else {
            ""
        }
    }

    override fun onClick(v: View) {
        // Uses identity comparison against the bound views. Clicks from any other view are
        // ignored.
        if (v === binding.swap) {
            swapAirports()
        } else if (v === binding.departure) {
            onDepartureFieldClick()
        } else if (v === binding.arrival) {
            onArrivalFieldClick()
        }
    }

    /**
     * Reads indices 0 and 1, so the list needs at least two elements or it throws
     * IndexOutOfBoundsException. If either entry is null, nothing changes. The listener is not
     * notified.
     */
    fun setDepartureNArrivalAirport(airportArrayList: ArrayList<Airport?>) {
        if (airportArrayList[0] != null && airportArrayList[1] != null) {
            val departureText = AirportTextUtils.makeText(viewContext, airportArrayList[0]!!.airportCode!!, airportArrayList[0]!!.airportName!!, 14)
            binding.departure.setFormattedText(departureText, 25, Color.parseColor("#1a1a1a"), 1)
            val arrivalText = AirportTextUtils.makeText(viewContext, airportArrayList[1]!!.airportCode!!, airportArrayList[1]!!.airportName!!, 14)
            departureAirport = airportArrayList[0]
            binding.departure.setFormattedText(departureText, 25, Color.parseColor("#1a1a1a"), 1)
            arrivalAirport = airportArrayList[1]
            binding.arrival.setFormattedText(arrivalText, 25, Color.parseColor("#1a1a1a"), 1)
        }
    }

    fun setOnDepartureNArrivalSelectedListener(listener: DepartureNArrivalSelectedListener?) {
        this.listener = listener
    }

    /**
     * Empties both texts so their hints show again. It leaves tempAirport and the listener as they
     * were and does not notify the listener.
     */
    fun clear() {
        departureAirport = null
        arrivalAirport = null
        binding.departure.text = ""
        binding.arrival.text = ""
    }

    /**
     * Checks the stored Airport rather than the text view, so text set without an Airport does not
     * count.
     */
    fun hasArrivalAirport(): Boolean {
        return if (arrivalAirport != null) {
            AirportTextUtils.isNotEmpty(arrivalAirport!!.airportCode)
        } else {
            false
        }
    }

    fun hasDepartureAirport(): Boolean {
        return if (departureAirport != null) {
            AirportTextUtils.isNotEmpty(departureAirport!!.airportCode)
        } else {
            false
        }
    }

}
