package com.lorvolia.m.app.di.modules

import android.app.Activity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * App-wide screen services: leaving the app, and the loading indicator of the screen that is
 * listening (its Listener is told when a server request starts and ends).
 */
@Singleton
class AppModule @Inject constructor() {

    interface Listener {
        fun showLoading()
        fun hideLoading()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun showLoading() {
        listener?.showLoading()
    }

    fun hideLoading() {
        listener?.hideLoading()
    }

    /** Closes every screen of the app's task. */
    fun exitApp(activity: Activity) {
        activity.finishAffinity()
    }
}
