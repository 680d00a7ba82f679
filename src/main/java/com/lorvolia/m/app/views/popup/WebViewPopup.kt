/*
 * Shows a WebView supplied by the caller inside a translucent dialog without a frame. The caller
 * must assign webView before calling show, because show logs and returns when webView is null.
 * onCreateView then places that WebView into the inflated container.
 */
package com.lorvolia.m.app.views.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvolia.m.app.databinding.DialogWebviewBinding as PopupWebViewBinding
import com.lorvolia.m.app.BaseApplication
import logging.Logger

private val PopupWebViewBinding.webViewContainer get() = contentLayout

class WebViewPopup : DialogFragment() {

    var webView: WebView? = null
    private var binding: PopupWebViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        BaseApplication.getInstance()!!.appComponent!!.inject(this)

        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PopupWebViewBinding.inflate(inflater, container, false)
        // The WebView is attached only when the view is created, so assigning webView after that
        // point does not put it on screen.
        binding?.webViewContainer?.run { webView?.also { addView(it) } }
        return binding!!.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (webView == null) {
                Logger.logMessage(" WebView is Null! ")
                return
            }

            val ft = manager.beginTransaction()
            // Any fragment already held under this tag is removed in the same transaction that
            // adds this one.
            val existing = manager.findFragmentByTag(tag)
            if (existing != null) {
                ft.remove(existing)
            }

            ft.add(this, tag)
            ft.commit()

        } catch (e: IllegalStateException) {
            // A commit after the state is saved throws IllegalStateException, and this only logs
            // it.
            Logger.logMessage(e.toString())
        }
    }
}
