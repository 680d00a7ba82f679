/*
 * Builds a WebView from the custom_webview layout and configures it for the app's mobile site. The
 * constructor inflates and binds the layout, then setupWebView applies the settings, resets cache,
 * history and cookies, writes region and language cookies from the UserPreference, and mirrors
 * those two values into Prefs. Data URLs offered for download are decoded and saved to the
 * device's image collection through Glide and MediaStore. Callers then attach a JavaScript bridge
 * and clients, and load pages through thin wrappers around the WebView; rootView is what they
 * place on screen.
 */
package com.lorvolia.m.app.views;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.model.user.UserPreference;
import com.lorvolia.m.app.utils.CommonUtils;
import com.lorvolia.m.app.views.bridge.JsBridge;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class CustomWebView {
    @BindView(R.id.webView)
    WebView webView;

    /* 사용자 환경설정 */
    UserPreference session;

    /**
     * Used for the inflater, the cookie helpers, Glide and the content resolver; saving an image
     * also casts it to Activity to show the toast.
     */
    private Context context;
    /* Inflater */
    private LayoutInflater inflater;
    /* 레이아웃 */
    private View rootView;


    public CustomWebView(Context context, UserPreference session) {
        this.context = context;
        this.session = session;

        inflater = (LayoutInflater) this.context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
        );

        // Inflated without a parent, so the caller must attach getRootView() itself;
        // ButterKnife.bind has to run before setupWebView because bind is what fills webView.
        this.rootView = inflater.inflate(
                        R.layout.custom_webview,
                null
        );
        ButterKnife.bind(this, rootView);

        setupWebView();
    }

    private void setupWebView() {
        RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewLayoutParams);
        webView.setLongClickable(true);
        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, does not start.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setVerticalScrollBarEnabled(true);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else{
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings settings = webView.getSettings();
        webView.setDownloadListener(new DownloadListener() {
            // Parses a data URL by position. For "data:image/jpeg;base64,..." the text between the
            // first '/' and the first ';' gives "jpeg", and the file is named with the current
            // time in milliseconds plus ".jpeg". Everything after the first ',' is Base64-decoded.
            // A URL without ';' is ignored.
            public void saveBase64Image(String url) {
                int paramStart = url.indexOf(";");
                if (paramStart < 0) {
                    return;
                }
                String extension = url.substring(url.indexOf("/") + 1, paramStart);
                String fileName = System.currentTimeMillis() + "." + extension;
                byte[] decodedBytes = Base64.decode(url.substring(url.indexOf(",") + 1), 0);

                // Glide decodes the bytes into a Bitmap; submit() starts the load without a view
                // target, and the result arrives only through the listener below.
                RequestBuilder<Bitmap> target = Glide.with(context).asBitmap().load(decodedBytes);
                target.listener(new RequestListener<Bitmap>() {
                    private void showSavedToast() {
                        Toast.makeText(context, context.getString(R.string.save_gallery), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // The toast is posted with runOnUiThread so it runs on the main
                            // thread; any exception while saving, including one from a context
                            // that is not an Activity, is only printed.
                            if (saveBitmap(resource, fileName)) {
                                ((Activity)context).runOnUiThread(() -> showSavedToast());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false from either callback leaves Glide's normal handling in
                        // place; a failed load shows nothing to the user.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                });
                target.submit();
            }

            // Inserts a new image row first so the resolver returns a URI to write into, then
            // compresses the bitmap as PNG at quality 100 into its stream; the stored MIME type is
            // always image/png. Returns whether compression succeeded.
            public boolean saveBitmap(Bitmap bitmap, String displayName) throws IOException {
                ContentResolver resolver = context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                OutputStream stream = resolver.openOutputStream(uri);
                boolean compressSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                if (stream != null) {
                    stream.flush(); }

                if (stream != null) {
                    stream.close(); }

                return compressSuccess;
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only data: URLs are handled; any other download is ignored.
                if(url.startsWith("data:")) {
                    saveBase64Image(url);
                }
            }
        });


        // Allow only passive mixed content (e.g. http:// images on https:// pages)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setSupportZoom(true);

        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true); //웹뷰 로드 시 배율 최소화
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true); // local storage, session storage 사용 seetting
        settings.setDatabaseEnabled(true);

        settings.setAllowFileAccess(true);
        // 캐시 비활성화: WebSettings.setAppCacheEnabled is gone from API 33; LOAD_NO_CACHE below keeps pages uncached

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Appends a fixed marker to the platform's default user agent; the combined string is what
        // is logged below.
        String newUA = settings.getUserAgentString() + " Carrier/APP";
        settings.setUserAgentString(newUA);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // File URLs may be loaded, but scripts on them may not read other file URLs or other
            // origins.
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccess(true);
            settings.setAllowFileAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // From API 21, third-party cookies must be allowed for each WebView, so they are
            // enabled here for this instance.
            CookieManager webCookieManager = CookieManager.getInstance();
            webCookieManager.setAcceptCookie(true);
            webCookieManager.setAcceptThirdPartyCookies(webView ,true);
        }

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_INSET);
        // clearCache(true) removes cached files on disk as well as the in-memory cache.
        webView.clearCache(true);
        // WebView 히스토리 사용안함
        webView.clearHistory();

        // Cookies are cleared before the region, language and app-header cookies are written;
        // reversing the order would wipe them.
        clearCookies(context);
        CookieManager.getInstance().setCookie("https://m.carrier.example", "SETTINGS_REGION=" + session.getRegion());
        CookieManager.getInstance().setCookie("https://m.carrier.example", "SETTINGS_LANGUAGE=" + session.getLanguage());

        CookieManager.getInstance().setCookie("https://m.carrier.example", "TwayAppHeader=android");

        String userAgent = webView.getSettings().getUserAgentString();
        Logger.info("유저에이전트" + userAgent );

        // Prefs keeps its previous region and language when the session value is empty, so only
        // non-empty values overwrite the stored codes.
        if (CommonUtils.isNotEmpty(session.getRegion())) {
            Prefs.putString("region_code", session.getRegion());
        }

        if (CommonUtils.isNotEmpty(session.getLanguage())) {
            Prefs.putString("lang_code", session.getLanguage());
        }

    }

    /**
     * Exposes the bridge to page scripts as the global object android; it appears to JavaScript
     * from the next page load, so add it before loadUrl.
     */
    public void addJavascriptBridge(final JsBridge bridge) {
        webView.addJavascriptInterface(bridge, "android");
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    /**
     * From API 21, all cookies and session cookies are removed without waiting for the callbacks,
     * and flush writes the store to disk. Older releases do the same through CookieSyncManager
     * between startSync and sync, and only that path reads context.
     */
    public void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().removeSessionCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            CookieManager.getInstance().removeExpiredCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    public View getRootView() {
        return rootView;
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean hasChildViews() {
        return getWebView().getChildCount()> 0;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Sends an extra request header with the value android for this load only; loadUrl(String)
     * sends none.
     */
    public void loadUrlWithHeaders(String url) {
        Map<String, String> headers = new HashMap<>();
        headers.put("TwayApp", "android");
        webView.loadUrl(url, headers);
    }

    /**
     * Posts the body as bytes in the platform default charset, which is UTF-8 on Android.
     */
    public void postData(String url, String data) {
        webView.postUrl(url, data.getBytes());
    }

    public void setWebChromeClient(WebChromeClient chromeClient) {
        webView.setWebChromeClient(chromeClient);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

}
