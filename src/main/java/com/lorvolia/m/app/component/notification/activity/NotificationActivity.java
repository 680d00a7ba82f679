/*
 * Acts as a pass-through screen that shows nothing: in onCreate it forwards to an app activity and
 * finishes itself. It scans up to 15 running tasks, and for the first one whose base activity is
 * SplashActivity or HomeActivity it starts that activity by class name. If no task matches, it
 * starts SplashActivity.
 */
package com.lorvolia.m.app.component.notification.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;

import com.lorvolia.m.app.common.activity.BaseActivity;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.splash.SplashActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationActivity extends BaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checLorvoliaActivity();
	}


	private void checLorvoliaActivity() {
		final Set<String> activityClassNames = new HashSet<String>();
		activityClassNames.add(SplashActivity.class.getName());
		activityClassNames.add(HomeActivity.class.getName());

		final ActivityManager activityManager =
				(ActivityManager)NotificationActivity.this.getSystemService(ACTIVITY_SERVICE);
		final List<ActivityManager.RunningTaskInfo> taskListInfo = activityManager.getRunningTasks(15);
		for (ActivityManager.RunningTaskInfo runningTaskInfo : taskListInfo) {
			final String runningActivityName = runningTaskInfo.baseActivity.getClassName();
			if (!activityClassNames.contains(runningActivityName)) {
				continue;
			}

			final Intent intent = new Intent();
			// The class name comes from the matching task, so a task based on HomeActivity brings
			// HomeActivity back instead of going through the splash screen.
			intent.setClassName(getPackageName(), runningActivityName);
			startActivity(intent);
			// Both paths finish right after starting the next activity, so this one does not stay
			// on the back stack.
			finish();
			return;
		}
		final Intent toSplash = new Intent(this, SplashActivity.class);
		startActivity(toSplash);
		finish();
	}
}
