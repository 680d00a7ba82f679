package com.lorvolia.m.app.views

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.lorvolia.m.app.R
import com.lorvolia.m.app.activity.MainActivity
import com.lorvolia.m.app.model.user.UserPreference
import com.lorvolia.m.app.views.bridge.JsBridge
import logging.Logger
import java.net.URLEncoder

/**
 * The main screen's web side: the app's WebView (CustomWebView: settings, cookies, user agent)
 * with the page's bridge (window.android), and what the screen needs around it. A page that
 * finishes loading while the screen asked for it (MainActivity.webLoading false) is shown with
 * switchToWeb; pages of other apps' schemes (tel:, mailto:, intent:, market:) open outside; a page's
 * window.open opens a child window over the page (closed by back); a file input hands its choice
 * back through the screen's filePathCallback (request code 0); downloads go to DownloadManager,
 * whose completion the screen announces, and data: images to the gallery.
 */
class WebViewWrapper(private val activity: MainActivity, session: UserPreference) {

    private val customWebView = CustomWebView(activity, session)

    val webView: WebView?
        get() = customWebView.webView

    init {
        val web = customWebView.webView
        customWebView.addJavascriptBridge(JsBridge(activity))
        customWebView.setWebViewClient(PageClient())
        customWebView.setWebChromeClient(ChromeClient())
        web.setDownloadListener { url, userAgent, contentDisposition, mimetype, _ ->
            if (url.startsWith("data:")) saveDataImage(url) else download(url, userAgent, contentDisposition, mimetype)
        }
    }

    fun getView(): View = customWebView.rootView

    fun loadUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        if (url.startsWith("javascript:")) customWebView.loadUrl(url) else customWebView.loadUrlWithHeaders(url)
    }

    fun postUrl(url: String, data: String) {
        customWebView.postData(url, data)
    }

    /** The token gate: posts the encrypted web session id and the page to go on to (refrnUrl). */
    fun loadWithToken(url: String, encSessionId: String, refrnUrl: String) {
        postUrl(url, "encWebSessionId=" + URLEncoder.encode(encSessionId, "UTF-8") + "&refrnUrl=" + URLEncoder.encode(refrnUrl, "UTF-8"))
    }

    /** A window a page opened (window.open) is showing over the page. */
    fun hasChildWindow(): Boolean = customWebView.hasChildViews()

    private inner class PageClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            openOutside(request.url.toString())

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = openOutside(url)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            activity.webLoaded = false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger.d("page finished %s", url)
            activity.webLoaded = true
            activity.hideLoading()
            // A page loaded in the background (the session's csrf page after a sign-out) stays hidden.
            if (activity.redirectFlag) {
                activity.redirectFlag = false
                return
            }
            if (!activity.webLoading && !activity.isWebViewShown()) activity.switchToWeb()
        }
    }

    /** http(s) and about: stay in the WebView; any other scheme is handed to the app that takes it. */
    private fun openOutside(url: String): Boolean {
        val scheme = Uri.parse(url).scheme ?: return false
        if (scheme == "http" || scheme == "https" || scheme == "about" || scheme == "javascript") return false
        try {
            val intent = if (scheme == "intent") Intent.parseUri(url, Intent.URI_INTENT_SCHEME) else Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (scheme == "intent") {
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
            }
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.e(e)
        } catch (e: Exception) {
            Logger.e(e)
        }
        return true
    }

    private inner class ChromeClient : WebChromeClient() {
        override fun onShowFileChooser(view: WebView?, callback: ValueCallback<Array<Uri>>?, params: FileChooserParams?): Boolean {
            activity.filePathCallback?.onReceiveValue(null)
            activity.filePathCallback = callback
            return try {
                @Suppress("DEPRECATION")
                activity.startActivityForResult(params!!.createIntent(), 0)
                true
            } catch (e: Exception) {
                activity.filePathCallback = null
                callback?.onReceiveValue(null)
                false
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            val child = WebView(activity)
            child.settings.javaScriptEnabled = true
            child.settings.domStorageEnabled = true
            child.webViewClient = WebViewClient()
            child.webChromeClient = object : WebChromeClient() {
                override fun onCloseWindow(window: WebView) {
                    view.removeView(window)
                }
            }
            view.addView(child, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            (resultMsg.obj as WebView.WebViewTransport).webView = child
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {
            webView?.removeView(window)
        }
    }

    private fun download(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?) {
        if (!URLUtil.isNetworkUrl(url)) return
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
        val request = DownloadManager.Request(Uri.parse(url))
            .setMimeType(mimetype)
            .addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url) ?: "")
            .addRequestHeader("User-Agent", userAgent ?: "")
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.enqueue(request)
        Toast.makeText(activity, activity.getString(R.string.download_started, fileName), Toast.LENGTH_SHORT).show()
    }

    /** A data:image/...;base64 address (a page's "save image") stored in the gallery as a PNG. */
    private fun saveDataImage(url: String) {
        try {
            val bytes = Base64.decode(url.substring(url.indexOf(",") + 1), Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis().toString() + ".png")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            }
            val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
            activity.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            Toast.makeText(activity, activity.getString(R.string.save_gallery), Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
