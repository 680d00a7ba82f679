/*
 * Checks the push path under Robolectric. deliver sends the broadcast, confirms the receiver
 * started GcmIntentService, and runs that service on the same intent. One test follows a message
 * with a t_id from the posted notification through the PUSH action and NotificationActivity to
 * SplashActivity. The other checks that an init message removes the stored login id and session
 * token, relaunches Splash in a cleared task, and leaves one notification.
 */
package com.lorvolia.m.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lorvolia.m.app.common.model.ApplicationComponent;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.component.notification.NotificationPayload;
import com.lorvolia.m.app.component.notification.activity.NotificationActivity;
import com.lorvolia.m.app.component.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A GCM message delivered as the host delivers it: the c2dm RECEIVE broadcast to the manifest's
 * GcmBroadcastReceiver, which starts GcmIntentService.
 */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Sends the push broadcast and runs the service the receiver started with it. */
	private Intent deliver(Intent push) {
		// Idling the main looper after the ordered broadcast runs the receiver before its started
		// service is read.
		app.sendOrderedBroadcast(push, null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertNotNull("the receiver starts the push service", started);
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		// handleIntent runs the service's work on this thread with the started intent, so its
		// notification and activity starts exist when deliver returns. The last idle flushes
		// anything it posted.
		Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
		shadowOf(Looper.getMainLooper()).idle();
		return started;
	}

	private static Intent push() {
		// Carries the action, package and category of a GCM message; each test adds its own
		// payload extras.
		return new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage("com.lorvolia.m.app")
				.addCategory("com.lorvolia.m.app");
	}

	@Test
	public void castMessagePostsNotificationWhoseTapOpensTheCastThroughSplash() {
		Intent started = deliver(push().putExtra("msg", "New comment on your cast").putExtra("t_id", "42"));
		assertEquals("42", started.getStringExtra("t_id"));

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The service posts the message under notification id 1.
		Notification notification = shadowOf(nm).getNotification(1);
		assertNotNull("notification 1 is posted", notification);
		assertEquals("New comment on your cast", shadowOf(notification).getContentText().toString());

		// The app is not running: the tap goes to the PUSH action (NotificationActivity).
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals("com.lorvolia.m.app.action.PUSH", tap.getAction());
		// The tap carries the payload as JSON under INTENT_EXTRA. Parsing it shows that t_id
		// became the payload's id and that the component is Cast.
		NotificationPayload payload = JSONParser.parse(tap.getStringExtra(NotificationPayload.INTENT_EXTRA),
				NotificationPayload.class);
		assertEquals("42", payload.getId());
		assertEquals(ApplicationComponent.Cast, payload.getComponent());
		assertEquals(NotificationActivity.class.getName(),
				app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);

		// NotificationActivity relaunches Splash and hands the payload on (Splash → Home → detail).
		NotificationActivity trampoline = Robolectric.buildActivity(NotificationActivity.class,
				new Intent(tap).setClass(app, NotificationActivity.class)).create().get();
		// While being created, NotificationActivity starts Splash with the same payload id and
		// finishes itself, acting only as a pass-through.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
		NotificationPayload forwarded = JSONParser.parse(next.getStringExtra(NotificationPayload.INTENT_EXTRA),
				NotificationPayload.class);
		assertEquals("42", forwarded.getId());
		assertTrue(trampoline.isFinishing());
	}

	@Test
	public void initMessageClearsAppDataAndRelaunches() {
		// The login id and session token are set first so the init message has something to clear.
		SharedPreferences prefs = app.getSharedPreferences("com.lorvolia.m.app", Context.MODE_PRIVATE);
		prefs.edit().putString("com.lorvolia.m.app.PREF_KEY_LOGIN_ID", "traveller").commit();
		((LorvoliaApplicaiton) app).setSessionToken("session-1");

		// The app is running (Splash at the base of a task).
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, SplashActivity.class);
		task.topActivity = task.baseActivity;
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));

		deliver(push().putExtra("type", "init"));

		assertFalse("preferences are cleared", prefs.contains("com.lorvolia.m.app.PREF_KEY_LOGIN_ID"));
		assertEquals("", ((LorvoliaApplicaiton) app).getSessionToken());
		Intent relaunch = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TASK must be set so the relaunched Splash replaces the running task
		// instead of stacking on it.
		assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The init message still leaves exactly one notification posted.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}
}
