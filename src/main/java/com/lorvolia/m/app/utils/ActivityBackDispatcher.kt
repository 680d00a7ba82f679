package com.lorvolia.m.app.utils

import android.app.Activity
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns an edge swipe into a back gesture: a touch that starts within 24 dp of the screen's left
 * edge and ends at least a quarter of the screen width to the right (more sideways than up or down)
 * is handed to the callback as onBackGesture(activity, false) once the finger lifts. Touches reach
 * it through the attached activity's dispatchTouchEvent.
 */
class ActivityBackDispatcher(private val callback: ActivityCallback) {

    interface ActivityCallback {
        fun onBackGesture(activity: Activity?, isKeyBackEvent: Boolean)
    }

    private var activity: Activity? = null
    private var startX = 0f
    private var startY = 0f
    private var fromEdge = false

    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun onTouchEvent(ev: MotionEvent?) {
        val host = activity ?: return
        ev ?: return
        val metrics = host.resources.displayMetrics
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.rawX
                startY = ev.rawY
                fromEdge = ev.rawX <= EDGE_DP * metrics.density
            }
            MotionEvent.ACTION_UP -> {
                val dx = ev.rawX - startX
                val dy = ev.rawY - startY
                if (fromEdge && dx >= metrics.widthPixels / 4f && dx > abs(dy)) {
                    callback.onBackGesture(host, false)
                }
                fromEdge = false
            }
            MotionEvent.ACTION_CANCEL -> fromEdge = false
        }
    }

    companion object {
        private const val EDGE_DP = 24
    }
}
