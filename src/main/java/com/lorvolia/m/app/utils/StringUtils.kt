package com.lorvolia.m.app.utils

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Text helpers of the Kotlin screens. */
object StringUtils {
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** A text size of sp in pixels on this screen. */
    fun getDimension(context: Context, sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)

    /** The server's HTML text (tags, entities, <br>) as styled text. */
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    /** Y (any case) counts as yes. */
    fun isYes(text: String?): Boolean = text.equals("Y", ignoreCase = true)

    /** The extension of a file's address without its query ("a/b/intro.mp4?v=2" gives "mp4"), or "". */
    fun getFileExtension(url: String?): String {
        val path = url?.substringBefore('?')?.substringBefore('#') ?: return ""
        val name = path.substringAfterLast('/')
        return if (name.contains('.')) name.substringAfterLast('.') else ""
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
