package com.lorvolia.m.app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.webkit.MimeTypeMap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Small checks the app's screens share (imported by the Java views also as util.CommonUtils and m.CommonUtils). */
object CommonUtils {
    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    /** "Y" or "true" in any case. */
    @JvmStatic
    fun isTrue(flag: String?): Boolean = isYes(flag) || flag.equals("true", ignoreCase = true)

    /** Opens an address (a web page, a market: link) in the app that handles it. */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            logging.Logger.error(e)
        }
    }

    /** Today in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd". */
    @JvmStatic
    fun getCurrentDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())

    /** "Y" in any case. */
    @JvmStatic
    fun isYes(flag: String?): Boolean = flag.equals("Y", ignoreCase = true)

    /** The MIME type of a file by its extension, or "" when unknown. */
    fun getMimeType(path: String?): String {
        val extension = path?.substringAfterLast('.', "")?.lowercase() ?: return ""
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: when (extension) {
                "jpg", "jpeg" -> "image/jpeg"
                "png" -> "image/png"
                "gif" -> "image/gif"
                "mp4" -> "video/mp4"
                else -> ""
            }
    }

    fun isImageFile(mimeType: String?): Boolean = mimeType?.startsWith("image/") == true

    fun isVideoFile(mimeType: String?): Boolean = mimeType?.startsWith("video/") == true

    fun isAirplaneModeOn(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0
}
