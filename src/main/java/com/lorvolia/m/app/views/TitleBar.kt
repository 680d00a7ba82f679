package com.lorvolia.m.app.views

import android.view.View
import com.lorvolia.m.app.activity.MainActivity
import com.lorvolia.m.app.databinding.WebviewHeaderBinding

/**
 * The title bar over a web page of another site (webview_header): the page's title, the logo back
 * to the native screens, the slide menu, and a reload of the page.
 */
class TitleBar(private val activity: MainActivity) {

    private val binding = WebviewHeaderBinding.inflate(activity.layoutInflater)

    init {
        binding.imgMainLogo.setOnClickListener {
            activity.clearWebHistory()
            activity.switchToNative(true)
        }
        binding.imgMenu.setOnClickListener { activity.openSlideMenu() }
        binding.imgRefresh.setOnClickListener { activity.reloadWebView() }
    }

    fun getView(): View = binding.root

    fun setTitle(title: String?) {
        binding.tvMainTitle.text = title ?: ""
    }
}
