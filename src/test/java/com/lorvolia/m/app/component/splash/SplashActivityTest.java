/*
 * Checks through Robolectric that the manifest routes the launcher intent to SplashActivity, and
 * that starting it with that intent shows the three splash views and asks for the call-phone
 * permission.
 */
package com.lorvolia.m.app.component.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.lorvolia.m.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launcherIntentShowsTheSplashAndAsksForCallPermission() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		boolean declared = false;
		for (ResolveInfo ri : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			// The OR-assignment keeps declared true once any resolved activity matches, so the
			// order of results and any other launcher activities do not matter.
			declared |= ri.activityInfo.name.equals(SplashActivity.class.getName());
		}
		assertTrue("SplashActivity is a launcher activity", declared);

		// setClass pins the same launcher intent to SplashActivity, so the activity starts with
		// the action and category the launcher would give it; setup() takes it through create,
		// start and resume.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
				launcher.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get();

		assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_logo).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_sub).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_sub2).getVisibility());
		// assertArrayEquals compares the whole array, so the last request must hold exactly
		// CALL_PHONE and nothing more.
		assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
				shadowOf(splash).getLastRequestedPermission().requestedPermissions);
	}
}
