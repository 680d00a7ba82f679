package com.lorvolia.m.app.di.modules

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callback.PermissionCallback
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App-wide screen services: leaving the app, runtime permissions, the app's settings page, and the
 * loading indicator of the screen that is listening (its Listener is told when a server request
 * starts and ends).
 */
@Singleton
class AppModule @Inject constructor() {

    interface Listener {
        fun showLoading()
        fun hideLoading()
    }

    /** Told when the soft keyboard opens or closes over a screen. */
    interface KeypadListener {
        fun onKeypadVisibilityChanged(keypadVisible: Boolean)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** The screen whose loading indicator the server requests show, with its root view. */
    fun setup(view: View, listener: Listener) {
        this.listener = listener
    }

    fun showLoading() {
        listener?.showLoading()
    }

    fun hideLoading() {
        listener?.hideLoading()
    }

    /**
     * Watches the window the view is in: the keyboard counts as open while the visible part of
     * the window is more than a fifth shorter than the window, and the listener hears each change.
     */
    fun addKeypadListener(view: View, listener: KeypadListener) {
        var open = false
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val visible = Rect()
            view.getWindowVisibleDisplayFrame(visible)
            val height = view.rootView.height
            val nowOpen = height > 0 && height - visible.height() > height / 5
            if (nowOpen != open) {
                open = nowOpen
                listener.onKeypadVisibilityChanged(nowOpen)
            }
        }
    }

    /** Closes every screen of the app's task. */
    fun exitApp(activity: Activity) {
        activity.finishAffinity()
    }

    /**
     * Asks for runtime permissions and tells the callback whether all were granted. With
     * checkFirst, permissions already granted are not asked again.
     */
    fun requestPermissions(activity: Activity?, permissions: Array<String>, checkFirst: Boolean, callback: PermissionCallback) {
        if (activity !is FragmentActivity || activity.isFinishing) return
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (checkFirst && missing.isEmpty()) {
            callback.onResult(true)
            return
        }
        val request = PermissionRequest()
        request.arguments = Bundle().apply { putStringArray(PermissionRequest.PERMISSIONS, permissions) }
        request.callback = callback
        activity.supportFragmentManager.beginTransaction().add(request, PermissionRequest.TAG).commitAllowingStateLoss()
    }

    /** Opens this app's page of the system settings, where permissions are switched. */
    fun openAppSettings(activity: Activity?) {
        activity ?: return
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        )
    }

    /** A fragment without a view that asks for the permissions and hears the answer. */
    class PermissionRequest : Fragment() {
        var callback: PermissionCallback? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            retainInstance = true
            if (savedInstanceState != null) return
            val permissions = requireArguments().getStringArray(PERMISSIONS) ?: emptyArray()
            @Suppress("DEPRECATION")
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Fragment result API")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            callback?.onResult(granted)
        }

        companion object {
            const val TAG = "permission-request"
            const val PERMISSIONS = "permissions"
            private const val REQUEST_CODE = 77
        }
    }
}
