package com.lorvolia.m.app.utils

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.TypedValue

/** Text helpers of the Kotlin screens. */
object StringUtils {
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** A text size of sp in pixels on this screen. */
    fun getDimension(context: Context, sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)

    /** The server's HTML text (tags, entities, <br>) as styled text. */
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
}
