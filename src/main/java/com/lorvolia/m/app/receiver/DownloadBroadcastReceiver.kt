/*
 * Turns DownloadManager's completion broadcast into a toast. It looks up the download id with the
 * download service, reads the status and title from the first row, and picks the success or
 * failure text with the title filled in. Other actions, missing ids and ids the service no longer
 * knows end without a toast.
 */
package com.lorvolia.m.app.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.lorvolia.m.app.R
import logging.Logger

/**
 * Announces a finished download of the main screen's web pages (DownloadManager's
 * ACTION_DOWNLOAD_COMPLETE): a toast with the file's title, saying whether it arrived.
 */
class DownloadBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        // A broadcast without the extra yields the -1 default and stops here, before any query.
        if (id < 0) return
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // If query returns null, nothing is shown; use closes the cursor even on the early return
        // below.
        manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            if (!cursor.moveToFirst()) return
            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
            val title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE)) ?: ""
            // Any status other than successful, such as failed, takes the failure text; the title
            // fills that string's format argument.
            val text = if (status == DownloadManager.STATUS_SUCCESSFUL) R.string.download_complete else R.string.download_failed
            Logger.d("download %s: %s", id, status)
            Toast.makeText(context, context.getString(text, title), Toast.LENGTH_LONG).show()
        }
    }
}
