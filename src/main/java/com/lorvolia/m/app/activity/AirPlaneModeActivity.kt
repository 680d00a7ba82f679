/*
 * Fills its container with a centered message built in code and listens for airplane-mode changes
 * for as long as it exists. onCreate registers airplaneModeReceiver; onDestroy unregisters it.
 */
package com.lorvolia.m.app.activity

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife
import butterknife.Unbinder
import com.lorvolia.m.app.R
import gb.AirplaneModeReceiver

/**
 * Shown instead of the app while airplane mode is on: it says so, and when airplane mode is
 * switched off the app starts over from its first screen.
 */
class AirPlaneModeActivity : AppCompatActivity() {
    @JvmField
    var layoutWebViewContainer: ConstraintLayout? = null

    private var unbinder: Unbinder? = null
    private val airplaneModeReceiver = AirplaneModeReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_air_plane_mode)
        unbinder = ButterKnife.bind(this)
        val message = TextView(this).apply {
            id = R.id.tvAirplaneMode
            text = getString(R.string.alert_airplane_mode)
            gravity = Gravity.CENTER
        }
        // If the container is null the screen stays empty, but the receiver below is registered
        // anyway.
        layoutWebViewContainer?.addView(
            message, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
        registerReceiver(airplaneModeReceiver, IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED))
    }

    override fun onDestroy() {
        // Unregistered here because it was registered in onCreate; unregistering a receiver that
        // was never registered throws.
        unregisterReceiver(airplaneModeReceiver)
        unbinder?.unbind()
        super.onDestroy()
    }
}
