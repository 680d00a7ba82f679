package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.lorvolia.m.app.beans.webview.WebViewGa4

/**
 * The app's analytics handles: the Firebase instance (set by the intro screen), the ids it
 * reported (slot 0: the app instance id) and the member facts the web page last sent.
 */
object AnalyticsHolder {
    var firebaseAnalytics: FirebaseAnalytics? = null
        private set

    val firebaseIds = arrayOfNulls<String>(1)

    var webViewGa4: WebViewGa4? = null
        private set

    fun setFirebase(analytics: FirebaseAnalytics?) {
        firebaseAnalytics = analytics
    }

    fun getFirebase(): FirebaseAnalytics? = firebaseAnalytics

    fun getIds(): Array<String?> = firebaseIds

    fun setWebViewGa4(ga4: WebViewGa4?) {
        webViewGa4 = ga4
    }
}
