package com.lorvolia.m.app.utils

import android.content.Context
import android.webkit.MimeTypeMap
import com.lorvolia.m.app.beans.file.FileInfo
import com.pixplicity.easyprefs.library.Prefs
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Keeps a splash or intro file the server sent in the app's files folder (where the intro screen
 * looks for it) and remembers its version under the file's preference key.
 */
class SplashFileSaver @Inject constructor(private val context: Context) {

    /** Writes the body to filesDir; returns the file, or null when there was nothing to keep. */
    fun save(fileInfo: FileInfo): File? {
        val body = fileInfo.responseBody ?: return null
        if (!fileInfo.isLocal) return null
        val file = File(context.filesDir, fileName(fileInfo))
        try {
            body.byteStream().use { input ->
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
        } catch (e: Exception) {
            Logger.error(e)
            file.delete()
            return null
        }
        if (!fileInfo.key.isNullOrEmpty() && fileInfo.version != null) {
            Prefs.putString(fileInfo.key, fileInfo.version)
        }
        return file
    }

    /** The given name; a name without extension gets the one of its MIME type ("splash" → "splash.png"). */
    private fun fileName(fileInfo: FileInfo): String {
        val name = fileInfo.fileName?.substringAfterLast('/').takeUnless { it.isNullOrEmpty() } ?: "splash"
        if (name.contains('.')) return name
        val type = fileInfo.contentType?.substringBefore(';')?.trim()
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: return name
        return "$name.$extension"
    }
}
