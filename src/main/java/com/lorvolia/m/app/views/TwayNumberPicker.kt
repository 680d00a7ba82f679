/*
 * Shows a label with the chosen integer and, when the picker area is tapped, a popup list of every
 * integer from minValue to maxValue. The constructor reads the styled attributes first, because
 * initView builds everything from them: it inflates the label layout, fills displayValues, sets
 * the label text and creates the RecyclerView popup once. The adapter reads displayValues on each
 * bind, so the range setters replace that array and then notify the adapter. Tapping a row passes
 * its value to the listener and closes the popup. With exceed checking off it also sets the label,
 * and with it on, a value above the limit shows an alert instead.
 */
package com.lorvolia.m.app.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvolia.m.app.databinding.TwayPickerLabelBinding as NumberPickerBinding
import com.lorvolia.m.app.databinding.RowNumberPickerBinding
import com.lorvolia.m.app.utils.AirportTextUtils
import com.lorvolia.m.app.utils.AlertDialogHelper
import logging.Logger
import com.lorvolia.m.app.R.id as Id
import com.lorvolia.m.app.R.layout as Layout
import com.lorvolia.m.app.R.styleable as Styleable

/**
 * Short aliases for the binding's generated view fields, used by the rest of the class.
 */
private val NumberPickerBinding.layoutTitle get() = layoutPickerTitle
private val NumberPickerBinding.imgArrow get() = imgPickerArrow
private val NumberPickerBinding.txtSelectedValue get() = tvPickerSelectedValue
private val NumberPickerBinding.btnQues get() = imgPickerQues
private val NumberPickerBinding.layoutPicker get() = pickerLayout
private val RowNumberPickerBinding.txtNumber get() = numberText

class TwayNumberPicker(context: Context?, attrs: AttributeSet) : ConstraintLayout(context, attrs), View.OnClickListener{

    /**
     * Title passed to the exceed alert; it stays empty unless setAlertTitle is called.
     */
    private var alertTitle: String = ""
    private lateinit var binding: NumberPickerBinding

    private var layoutInflater: LayoutInflater? = null
    private var popupWindow: PopupWindow? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: NumberAdapter? = null

    /**
     * Style Attributes
     */
    private var pickerType: Int = 0
    private var maxValue: Int = 0
    private var minValue: Int = 0
    private var selectValue: Int = 0
    private var labelResId: Int = 0
    private var pickerTitle: String? = ""

    private var selectValueTxtSize: Int = 0
    private var titleVisibility: Int = 0

    // Check Exceed Value
    private var doCheckExceedValue: Boolean = false
    private var checkExceedValue: Int = 0
    private var checkExceedMessage: String? = ""
    private var positiveBtnTxt: String? = ""
    private var negativeBtnTxt: String? = ""

    private var onValueChangedListener: OnValueChangedListener? = null
    private var pickerContext: Context? = null

    /**
     * Every value the popup lists, ascending from minValue, with the array index as the row
     * position. It is rebuilt by initView and by each range setter.
     */
    private lateinit var displayValues: IntArray
    /**
     * Row the popup list is scrolled to when it is first built.
     */
    private var selectedIndex: Int = 0

    private var arrowDrawable: Drawable? = null

    init {
        pickerContext = context
        readAttributes(attrs)
        initView()
    }

    private fun initView() {
        // Inflate and add layout
        layoutInflater = pickerContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The label layout comes from the labelResID attribute, so it must hold every view the
        // binding expects, or bind fails. It is inflated without a parent and then added as this
        // view's child.
        binding = NumberPickerBinding.bind(layoutInflater!!.inflate(labelResId, null))
        addView(binding.root)

        // Picker Title Visible
        binding.layoutTitle.visibility = titleVisibility

        // Picker Arrow Drawable
        if (arrowDrawable != null) binding.imgArrow.setImageDrawable(arrowDrawable)

        // Min, Max, Select Value shown in initView
        /** Set Display Min, Max Value to selectValue value */
        displayValues = IntArray(maxValue - minValue + 1)
        var a = minValue
        // a is post-incremented, so a - 1 is the value just stored. Example: min 1, max 5 and
        // select 3 give [1,2,3,4,5], and the match at i = 2 sets the label to 3 and selectedIndex
        // to 1, one row before it and never below 0. A selectValue outside the range keeps the
        // layout's own label text and leaves selectedIndex at 0.
        for (i in 0 .. maxValue - minValue) {
            displayValues[i] = a++
            if (a -1 == selectValue) {
                selectedIndex = if (i <= 0) {
                    0
                } else {
                    i - 1
                }
                binding.txtSelectedValue.text = displayValues[i].toString()
            }
        }

        // The size attribute is a plain number taken as dip.
        binding.txtSelectedValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectValueTxtSize.toFloat())
        binding.tvPickerTitle.text = pickerTitle

        // Both clicks go to onClick, which tells the two views apart.
        binding.btnQues.setOnClickListener(this)
        binding.layoutPicker.setOnClickListener(this)

        val inflater = pickerContext!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The popup content is a separate layout that must hold a RecyclerView with id
        // recyclerPicker. It is built once here and reused for every showing.
        val layout = inflater.inflate(Layout.tway_picker, null)
        recyclerView = (layout.findViewById<View>(Id.recyclerPicker)) as RecyclerView
        adapter = NumberAdapter()
        recyclerView?.adapter = adapter
        recyclerView?.scrollToPosition(selectedIndex)

        popupWindow = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // -1 asks PopupWindow for its default animation.
        popupWindow?.animationStyle = -1

        popupWindow?.isOutsideTouchable = true
    }

    /**
     * Places the popup at the view's on-screen position, shifted by amounts that scale with the
     * density truncated to an Int. Example: density 3 gives x - 150 and yOffsetDp 7, so y - 350.
     * Density 2 gives x - 100 and y - 400. A fractional density such as 2.75 counts as 2.
     */
    private fun showPopup() {
        val intArray: IntArray = intArrayOf(0,0)
        this.getLocationOnScreen(intArray)
        val x = intArray[0]
        val y = intArray[1]

        val density = resources.displayMetrics.density.toInt()
        val yOffsetDp = 10 - density
        popupWindow?.showAtLocation(binding.layoutPicker, Gravity.NO_GRAVITY, x - density * 50, y - yOffsetDp * 50)
    }

    //*************************************************************************************
    /**
     * Available Styling Attributes described below
     */
    private fun setTypeArray(a: TypedArray) {
        // Must run before initView, which reads every field set here. An unset labelResID falls
        // back to the default label layout, an unset title gives null, and unset numbers give 0.
        labelResId = a.getResourceId(Styleable.TwayNumberPicker_labelResID, Layout.tway_picker_label)
        pickerTitle = a.getString(Styleable.TwayNumberPicker_pickerTitle)
        minValue = a.getInt(Styleable.TwayNumberPicker_minValue, 0)
        maxValue = a.getInt(Styleable.TwayNumberPicker_maxValue, 0)
        selectValue = a.getInt(Styleable.TwayNumberPicker_selectValue, 0)
        // Check Exceed Value
        checkExceedValue = a.getInt(Styleable.TwayNumberPicker_checkExceedValue, 0)
        doCheckExceedValue = a.getBoolean(Styleable.TwayNumberPicker_doCheckExceedValue, false)
        checkExceedMessage = a.getString(Styleable.TwayNumberPicker_checkExceedMessage)

        // Picker Text Size
        selectValueTxtSize = a.getInt(Styleable.TwayNumberPicker_selectValueTxtSize, 18)
        // Picker Title Visible
        titleVisibility = a.getInt(Styleable.TwayNumberPicker_pickerTitleVisible, View.VISIBLE)

        // Picker Arrow Drawable
        arrowDrawable = a.getDrawable(Styleable.TwayNumberPicker_pickerArrowResID)

        pickerType = a.getInt(Styleable.TwayNumberPicker_pickerType, 0)

        // The TypedArray goes back to the pool, so nothing may read it after this.
        a.recycle()
    }


    private fun readAttributes(attrs: AttributeSet) {
        val attributes = context.obtainStyledAttributes(attrs, Styleable.TwayNumberPicker)
        setTypeArray(attributes)
    }
    //*************************************************************************************

    inner class NumberAdapter : RecyclerView.Adapter<NumberAdapter.NumberViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
            val binding: RowNumberPickerBinding =
                RowNumberPickerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NumberViewHolder(binding)
        }

        /**
         * Follows the current displayValues, so once notified, a setter that swaps the array also
         * changes the count.
         */
        override fun getItemCount(): Int {
            return displayValues.size
        }

        override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
            holder.bindValue(displayValues[position])
        }

        inner class NumberViewHolder : RecyclerView.ViewHolder {
            private val binding: RowNumberPickerBinding

            /**
             * A tap on the number text selects this holder's row.
             */
            constructor(rowNumberPickerBinding: RowNumberPickerBinding) : super(rowNumberPickerBinding.root) {
                binding = rowNumberPickerBinding
                binding.txtNumber.setOnClickListener { onRowClicked(this, it) }
            }

            private fun onRowClicked(holder: NumberViewHolder, v: View) {
                holder.selectItem()
            }

            /**
             * Receives the value itself, not a row position.
             */
            fun bindValue(pos: Int) {
                Logger.debug("setMaxValue pos : $pos")
                binding.txtNumber.text = pos.toString()
            }

            /**
             * The check reads the value from the row's text, while the label and listener take it
             * from displayValues at the holder's position. Both name the same number while the row
             * is bound.
             */
            fun selectItem() {
                /** Check Exceed Value */
                if (doCheckExceedValue) {
                    val currentValue = binding.txtNumber.text.toString()
                    // A value is refused only when it is strictly above checkExceedValue and
                    // AirportTextUtils.isNotEmpty accepts the message. With a limit of 9, a row of
                    // 10 shows the alert, closes the popup and skips the listener, while 9 passes.
                    if (currentValue.toInt() > checkExceedValue && AirportTextUtils.isNotEmpty(checkExceedMessage)) {
                        AlertDialogHelper.showAlert(pickerContext, alertTitle, checkExceedMessage, positiveBtnTxt)
                        popupWindow?.dismiss()
                        return
                    }
                } else {
                    this@TwayNumberPicker.binding.txtSelectedValue.text = displayValues[adapterPosition].toString()
                }

                if (onValueChangedListener != null) {
                    onValueChangedListener!!.onValueChanged(displayValues[adapterPosition])
                }
                popupWindow?.dismiss()
            }
        }
    }

    interface OnValueChangedListener {
        fun onValueChanged(value: Int)
    }

    /**
     * Rebuilds the list from the new minimum up to the current maxValue, then stores the minimum.
     * The loop's range is fixed when the loop starts, so incrementing minVal does not shorten it.
     * Example: max 5 and setMinValue(2) give [2,3,4,5]. The label is not changed.
     */
    fun setMinValue(minValue: Int) {
        displayValues = IntArray(maxValue - minValue + 1)
        var minVal = minValue
        for (i in 0..maxValue - minVal) {
            displayValues[i] = minVal++
        }

        adapter!!.notifyDataSetChanged()

        this.minValue = minValue
    }

    /**
     * Works like setMinValue but keeps the current minValue: min 1 and setMaxValue(3) give
     * [1,2,3]. The adapter reads only displayValues, so storing maxValue after the notify does not
     * change what it shows.
     */
    fun setMaxValue(maxValue: Int) {
        var minVal = minValue
        displayValues = IntArray(maxValue - minVal + 1)
        var a = minVal
        for (i in 0..maxValue - minVal) {
            displayValues[i] = a++
        }

        adapter!!.notifyDataSetChanged()

        this.maxValue = maxValue
    }

    fun setAlertTitle(alertTitle: String) {
        this.alertTitle = alertTitle
    }

    /**
     * Sets both bounds and rebuilds the list in one step, with the same size rules as initView.
     */
    fun setRange(minVal: Int, maxVal: Int) {
        minValue = minVal
        maxValue = maxVal
        displayValues = IntArray(maxValue - minValue + 1)
        var a = minValue
        for (i in 0 .. maxValue - minValue) {
            displayValues[i] = a++
        }

        adapter!!.notifyDataSetChanged()
    }

    /**
     * Scans the current range for value and, on a match, shows it in the label, with selectedIndex
     * set one row before it as in initView. A value outside the range changes nothing. Indexing
     * displayValues relies on the array matching minValue and maxValue, which each range setter
     * restores before it returns.
     */
    fun setSelectedValue(value: Int) {
        var a = minValue
        for (i in 0 .. maxValue - minValue) {
            if (a == value) {
                selectedIndex = if (i <= 0) {
                    0
                } else {
                    i - 1
                }
                binding.txtSelectedValue.text = displayValues[i].toString()
                Logger.debug("selectValue value : $value, a : ${displayValues[i]}")
            }
            a++
        }
    }

    /**
     * Returns the label text, not a number. Before any selection it is whatever initView set, or
     * the layout's own text.
     */
    fun getSelectedValue(): String {
        val value = binding.txtSelectedValue.text.toString()
        return value
    }

    fun setDoCheckExceedValue(doCheck: Boolean) {
        this.doCheckExceedValue = doCheck
    }

    fun setCheckExceedValue(checkExceedValue: Int) {
        this.checkExceedValue = checkExceedValue
    }

    fun setPositiveBtnTxt(positiveTxt: String) {
        this.positiveBtnTxt = positiveTxt
    }

    fun setNegativeBtnTxt(negativeTxt: String) {
        this.negativeBtnTxt = negativeTxt
    }

    fun setCheckExceedMessage(message: String?) {
        this.checkExceedMessage = message
    }

    /**
     * A null listener is ignored, so a listener, once set, cannot be cleared this way.
     */
    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        if (listener != null) {
            this.onValueChangedListener = listener
        }
    }

    fun setQuesButtonVisible(visibility: Int) {
        binding.btnQues.visibility = visibility
    }

    fun setTvPickerTitle(title: String?) {
        binding.tvPickerTitle.text = title
    }

    /**
     * Replaces this view as the button's listener, after which onClick no longer receives button
     * taps; null is ignored.
     */
    fun setQuesButtonOnClickListener(listener: View.OnClickListener?) {
        if (listener != null) {
            binding.btnQues.setOnClickListener(listener)
        }
    }

    override fun onClick(v: View) {
        if (v == binding.btnQues) {
            onQuesButtonClicked()
        } else if (v == binding.layoutPicker) {
            showPopup()
        }
    }

    fun onQuesButtonClicked() {
    }

    companion object
}
