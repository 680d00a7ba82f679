package com.lorvolia.m.app.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** The spinner shown over a screen while it waits for the server. */
class LoadingDialog(private val activity: Activity) {
    private var dialog: Dialog? = null

    fun show() {
        if (activity.isFinishing) return
        val d = dialog ?: Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog = this
        }
        if (!d.isShowing) d.show()
    }

    fun hide() {
        dialog?.takeIf { it.isShowing }?.hide()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
