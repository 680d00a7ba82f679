package gb

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorvolia.m.app.activity.AirPlaneModeActivity
import com.lorvolia.m.app.utils.CommonUtils
import com.lorvolia.m.app.utils.NavigationHelper

/**
 * Follows airplane mode while a screen has it registered (imported also as
 * receivers.HomeBannerAdapter): switched on, the airplane-mode screen opens; switched off while
 * that screen shows, the app starts over from its first screen.
 */
class AirplaneModeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_AIRPLANE_MODE_CHANGED) return
        val on = intent.getBooleanExtra("state", CommonUtils.isAirplaneModeOn(context))
        if (on && context !is AirPlaneModeActivity) {
            val open = Intent(context, AirPlaneModeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is Activity) open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(open)
        } else if (!on && context is AirPlaneModeActivity) {
            NavigationHelper.goHome(context)
        }
    }
}
