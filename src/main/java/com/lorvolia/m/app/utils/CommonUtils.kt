package com.lorvolia.m.app.utils

import android.content.Context
import android.provider.Settings
import android.webkit.MimeTypeMap

/** Small checks the Kotlin screens share. */
object CommonUtils {
    @JvmStatic
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()

    /** "Y" in any case. */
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
