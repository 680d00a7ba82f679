/*
 * Switches a text view between two looks as its text changes. The default size, color and style
 * are captured in the constructor after the XML attributes are applied, and the active ones come
 * from the view's own styled attributes. A TextWatcher added in the constructor applies the active
 * look while the text holds anything besides spaces, and the default look otherwise. Text set from
 * XML is applied before that watcher exists, so it keeps the default look until the next change.
 */
package com.lorvolia.m.app.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.lorvolia.m.app.R.styleable as Styleable

class TwayTextView : AppCompatTextView {

    /**
     *  Before entering value
     *  For Default or Blur UI
     */
    private var defaultTextSize: Float = 0f
    private var defaultTextColor: Int = 0
    private var defaultTextStyle: Int = 0

    /**
     *  After entering value
     */
    private var activeTextSize: Float = 0f
    private var activeTextColor: Int = 0
    private var activeTextStyle: Int = 0

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        readAttributes(attrs)
        addTextWatcher()
    }

    private fun readAttributes(attr: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attr, Styleable.TwayTextView)
        setTypeArray(attributes)
    }

    private fun addTextWatcher() {
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only space characters are removed, so "   " counts as empty while a tab or
                // newline counts as text.
                val currentText = getText().toString().replace(" ", "")
                if (currentText.length > 0) {
                    // activeTextSize is in dip, but defaultTextSize came from getTextSize, which
                    // is in pixels; this is why the two branches use different units.
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, activeTextSize)
                    setTextColor(activeTextColor)
                    setTypeface(typeface, activeTextStyle)
                } else {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
                    setTextColor(defaultTextColor)
                    setTypeface(typeface, defaultTextStyle)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun setTypeArray(attributes: TypedArray) {
        // Read after the superclass constructor has applied the XML, so these values reflect the
        // view's declared look. A null typeface leaves the default style at 0.
        defaultTextSize = getTextSize()
        defaultTextColor = getCurrentTextColor()
        if (typeface != null) {
            defaultTextStyle = typeface.style
        }

        // An unset size falls back to the default converted to dip: 42 px at density 3 gives 14.
        activeTextSize = if (attributes.hasValue(Styleable.TwayTextView_textSize)) {
            attributes.getInt(Styleable.TwayTextView_textSize, 0).toFloat()
        } else {
            defaultTextSize / resources.displayMetrics.density
        }
        // Color and style are read as plain ints; unset ones give opaque black and style 0.
        activeTextColor = attributes.getInt(Styleable.TwayTextView_textColor, Color.parseColor("#000000"))
        activeTextStyle = attributes.getInt(Styleable.TwayTextView_textStyle, 0)
        attributes.recycle()
    }

    /**
     * setText fires the watcher first, and the size, color and style given here then override its
     * look. A style of 0 or less is skipped, so the watcher's style stays.
     */
    fun setFormattedText(formattedText: CharSequence?, size: Int, color: Int, style: Int) {
        setText(formattedText)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        setTextColor(color)
        if (style > 0) setTypeface(typeface, style)
    }

    fun setFormattedString(formattedText: String?, size: Int, color: Int, style: Int) {
        setText(formattedText)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        setTextColor(color)
        if (style > 0) setTypeface(typeface, style)
    }
    /**
     * Unlike the two methods above, this one always applies the style and leaves the color as the
     * watcher set it.
     */
    fun setTextSizeAndStyle(formattedText: String?, size: Int, style: Int) {
        setText(formattedText)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
        setTypeface(typeface, style)
    }

    /**
     * Only sets the text; the watcher then picks the look.
     */
    fun setAfterText(text: String?) {
        setText(text)
    }
}
