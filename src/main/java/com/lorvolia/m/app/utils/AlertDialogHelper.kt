package com.lorvolia.m.app.utils

import android.app.AlertDialog
import android.content.Context

/**
 * The app's one-button alerts. The listener, when given, is told 0 once the button closes the
 * dialog; such an alert can only be closed by its button.
 */
object AlertDialogHelper {

    fun show(
        context: Context?, title: String?, message: String?, button: String?,
        listener: ((Int) -> Unit)? = null
    ): AlertDialog? = showAlert(context, title, message, button, listener)

    fun showAlert(
        context: Context?, title: String?, message: String?, button: String?,
        listener: ((Int) -> Unit)? = null
    ): AlertDialog? {
        if (context == null) return null
        val dialog = AlertDialog.Builder(context)
            .setTitle(title ?: "")
            .setMessage(message ?: "")
            .setPositiveButton(button ?: "OK") { _, _ -> listener?.invoke(0) }
            .setCancelable(listener == null)
            .create()
        dialog.show()
        return dialog
    }

    fun showConfirm(
        context: Context?, title: String?, message: String?, button: String?,
        listener: (Int) -> Unit
    ): AlertDialog? = showAlert(context, title, message, button, listener)
}
