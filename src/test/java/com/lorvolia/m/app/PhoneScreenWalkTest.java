package com.lorvolia.m.app;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.setting.fragment.SettingsAboutFragment;
import com.lorvolia.m.app.component.setting.fragment.SettingsListFragment;
import com.lorvolia.m.app.testing.HomeFlow;
import com.lorvolia.m.app.testing.SlideMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screens near the start on a phone of 360 by 740 dp, walked by touch: each control tapped is
 * laid out, not 0 px, inside its window, and the tap at its centre reaches it (the next screen opens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneScreenWalkTest extends HomeFlow {

	@Test
	public void homeTheDrawerAndSettingsAreReachedByTouch() {
		startHome(null);
		assertTrue("the feed shows a cast", SlideMenu.frames(home, () -> shownWithId(home.findViewById(R.id.twaycast_topic_list), R.id.home_list_item_between) != null, 20000));
		touch(shownWithId(home.findViewById(R.id.twaycast_topic_list), R.id.home_list_item_between));
		assertTrue("a cast row opens its detail", SlideMenu.frames(home, () -> top() instanceof CastDetailsFragment, 5000));
		home.onBackPressed();
		SlideMenu.frames(home, () -> false, 1000);

		touch(home.findViewById(R.id.action_bar_custom_base_action_left));
		DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
		assertTrue("the menu button opens the drawer", SlideMenu.frames(home, () -> drawer.isDrawerOpen(home.findViewById(R.id.left_drawer)), 3000));
		touch(shownText(home.findViewById(R.id.slide_list), home.getLocalizedString("label_setting")));
		assertTrue("the Settings row opens the settings", SlideMenu.frames(home, () -> top() instanceof SettingsListFragment && top().getView() != null, 5000));
		SlideMenu.frames(home, () -> false, 1000);
		touch(view(R.id.setting_about_lay));
		assertTrue("the about row opens the app's page", SlideMenu.frames(home, () -> top() instanceof SettingsAboutFragment, 5000));
	}

	/** A person's tap: the control is shown, not 0 px and inside its window; the touch goes to the window at its centre. */
	static void touch(View control) {
		assertTrue("nothing to touch", control != null && control.isShown());
		String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : control.toString();
		int[] at = new int[2];
		control.getLocationInWindow(at);
		View window = control.getRootView();
		assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
		assertTrue(name + " lies off the screen", at[0] >= 0 && at[1] >= 0
				&& at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
		float x = at[0] + control.getWidth() / 2f;
		float y = at[1] + control.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The first shown view with this id under the group. */
	static View shownWithId(View group, int id) {
		if (group == null || !group.isShown()) {
			return null;
		}
		if (group.getId() == id) {
			return group;
		}
		for (int i = 0; group instanceof ViewGroup && i < ((ViewGroup) group).getChildCount(); i++) {
			View found = shownWithId(((ViewGroup) group).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first shown text view under the group that shows this text. */
	static View shownText(View group, String text) {
		if (group == null || !group.isShown()) {
			return null;
		}
		if (group instanceof TextView && text.contentEquals(((TextView) group).getText())) {
			return group;
		}
		for (int i = 0; group instanceof ViewGroup && i < ((ViewGroup) group).getChildCount(); i++) {
			View found = shownText(((ViewGroup) group).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
