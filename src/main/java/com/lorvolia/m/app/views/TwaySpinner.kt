/*
 * Sizes a spinner's drop-down list from its adapter. Each setAdapter call measures the first row,
 * derives a height from the row count and writes it to the spinner's internal popup through
 * reflection in setDropDownHeight.
 */
package com.lorvolia.m.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SpinnerAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.ListPopupWindow
import logging.Logger

class TwaySpinner(context: Context?, set: AttributeSet?) : AppCompatSpinner(context!!, set){

    init {
        initialize()
    }

    private fun initialize() {

    }

    /**
     * The height is in pixels, as ListPopupWindow takes it.
     */
    fun setDropDownHeight(height: Int) {
        try {
            // Reads AppCompatSpinner's private mPopup, the drop-down it shows, by reflection. Any
            // failure listed below is logged, and the drop-down keeps its height.
            val popup = AppCompatSpinner::class.java.getDeclaredField("mPopup")
            popup.isAccessible = true

            val popupWindow = popup.get(this) as ListPopupWindow
            popupWindow.height = height

        } catch (ex: NoClassDefFoundError) {
            Logger.error(ex)

        } catch (ex: ClassCastException) {
            Logger.error(ex)

        } catch (ex: NoSuchFieldException) {
            Logger.error(ex)

        } catch (ex: IllegalAccessException) {
            Logger.error(ex)
        }
    }

    override fun setAdapter(adapter: SpinnerAdapter) {
        super.setAdapter(adapter)

        val adapterCount = adapter.count
        // Row 0 is measured as the height of every row. An empty adapter keeps the drop-down's height.
        if (adapterCount == 0) return
        // getAdapter returns what super.setAdapter stored. Row 0 is built without a recycled view
        // and measured with no size limit.
        val tempView = getAdapter().getView(0, null, this)
        tempView.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec)
        val couviewHeightInt = tempView.measuredHeight
        Logger.debug("TwaySpinner couviewHeightnt"+" : "+couviewHeightInt.toString())
        // Example with 120 px rows: 4 items give 360, which is at most 500, so 560. 6 items give
        // 600, which is left as is. 10 items give 1080, which is capped at 1000.
        var dropdownHeight: Int = (adapterCount-1)*couviewHeightInt
        if(dropdownHeight <= 500) {
            dropdownHeight = dropdownHeight + 200
        } else if(dropdownHeight > 1000) {
            dropdownHeight = 1000
        }
        setDropDownHeight(dropdownHeight)
    }

    companion object {
        /**
         * The size argument is the UNSPECIFIED constant, 0. In UNSPECIFIED mode the size is
         * ignored, so a row measures at its own preferred size.
         */
        private val unspecifiedMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    }

}
