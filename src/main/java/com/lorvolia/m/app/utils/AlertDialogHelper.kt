package com.lorvolia.m.app.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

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

    /** An alert whose button closes it and then runs the action (it can only be closed by its button). */
    fun showAlertWithAction(
        context: Context?, title: String?, message: String?, button: String?,
        action: (Int) -> Unit
    ): AlertDialog? = showAlert(context, title, message, button, action)

    /** Two buttons: onConfirm or onCancel is told 0 once its button closed the dialog. */
    fun showConfirm(
        context: Context?, title: String?, message: String?, confirm: String?, cancel: String?,
        onConfirm: (Int) -> Unit, onCancel: (Int) -> Unit
    ): AlertDialog? {
        if (context == null) return null
        val dialog = AlertDialog.Builder(context)
            .setTitle(title ?: "")
            .setMessage(message ?: "")
            .setPositiveButton(confirm ?: "OK") { _, _ -> onConfirm(0) }
            .setNegativeButton(cancel ?: "Cancel") { _, _ -> onCancel(0) }
            .setCancelable(false)
            .create()
        dialog.show()
        return dialog
    }

    /**
     * A guide (message, then the question in label) whose buttons do not close it: the caller
     * closes it with dismissDialog once the step the button started is over.
     */
    fun showGuideDialog(context: Context, title: String?, message: String?, label: String?, button: String?): GuideDialog {
        val text = listOfNotNull(message?.takeIf { it.isNotEmpty() }, label?.takeIf { it.isNotEmpty() }).joinToString("\n\n")
        val dialog = AlertDialog.Builder(context)
            .setTitle(title ?: "")
            .setMessage(text)
            .setPositiveButton(button ?: "OK", null)
            .setNegativeButton(android.R.string.cancel, null)
            .setCancelable(false)
            .create()
        dialog.show()
        return GuideDialog(dialog)
    }

    class GuideDialog(private val dialog: AlertDialog) {
        fun setOnConfirmClickListener(listener: (Int) -> Unit) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { listener(0) }
        }

        fun setOnCancelClickListener(listener: (Int) -> Unit) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { listener(0) }
        }

        fun dismissDialog() {
            if (dialog.isShowing) dialog.dismiss()
        }
    }
}
