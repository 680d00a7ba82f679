package com.lorvolia.m.app.utils

import java.io.File

/** Deletes cached files (intro images and videos) from a folder of the app. */
class FileCleaner {

    /** Deletes the folder's files of the given MIME type (judged by extension); returns how many. */
    fun deleteByType(dir: File, mimeType: String): Int {
        var count = 0
        dir.listFiles()?.forEach { file ->
            if (file.isFile && CommonUtils.getMimeType(file.path) == mimeType && file.delete()) count++
        }
        return count
    }

    /** Deletes one file of the folder by name; false when there was none. */
    fun deleteFile(dir: File, fileName: String): Boolean {
        if (fileName.isEmpty()) return false
        val file = File(dir, fileName)
        return file.isFile && file.delete()
    }
}
