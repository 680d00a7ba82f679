/*
 * Fakes a running task whose base and top activity are HomeActivity. It then creates
 * NotificationActivity from a push intent carrying a JSON payload. Finally it checks that the
 * activity starts HomeActivity with the same payload and finishes itself.
 */
package com.lorvolia.m.app.component.notification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.home.HomeActivity;
import com.lorvolia.m.app.component.notification.NotificationPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The push tap while the app runs: NotificationActivity brings the running task's Home back with
 * the push payload (with no task running it starts Splash; see GcmIntentServiceTest).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

	@Test
	public void tapWhileHomeRunsRelaunchesHomeWithThePayload() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, HomeActivity.class);
		task.topActivity = task.baseActivity;
		// setTasks on the ActivityManager shadow makes the running-task list hold only this Home
		// task.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

		Intent tap = new Intent("com.lorvolia.m.app.action.PUSH").setClass(app, NotificationActivity.class)
				.putExtra(NotificationPayload.INTENT_EXTRA, "{\"id\":\"7\",\"component\":\"Cast\"}");
		// Only create() is run; the activity it starts is read afterwards from the application
		// shadow.
		NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, tap).create().get();

		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// The forwarded extra is parsed back with JSONParser, and its id must be the "7" that the
		// tap carried.
		assertEquals("7", JSONParser.parse(next.getStringExtra(NotificationPayload.INTENT_EXTRA),
				NotificationPayload.class).getId());
		assertTrue(activity.isFinishing());
	}
}
