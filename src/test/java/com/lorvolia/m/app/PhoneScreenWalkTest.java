/*
 * Walks the first screens by simulated touch, using native graphics on a 360 by 740 dp
 * configuration. The helpers find a shown view by id, text or predicate across all shown windows,
 * topmost first. touch asserts the view is shown, not 0 px and inside its window, then sends a
 * down and an up at its centre. One test goes from the home feed to a cast's detail, the drawer,
 * settings and about. The other goes from a launcher intent through region choice and permissions
 * to the booking fields, calendar and slide menu.
 */
package com.lorvolia.m.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lorvolia.m.app.activity.IntroActivity;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.activity.RegionActivity;
import com.lorvolia.m.app.component.group.fragment.CastDetailsFragment;
import com.lorvolia.m.app.component.setting.fragment.SettingsAboutFragment;
import com.lorvolia.m.app.component.setting.fragment.SettingsListFragment;
import com.lorvolia.m.app.testing.HomeFlow;
import com.lorvolia.m.app.testing.SlideMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import apistub.KotlinApi;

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
		// Each SlideMenu.frames call gets the activity, a condition and a limit in ms, and its
		// boolean result is asserted where the step must succeed.
		assertTrue("the feed shows a cast", SlideMenu.frames(home, () -> shownUnder(home.findViewById(R.id.twaycast_topic_list), withId(R.id.home_list_item_between)) != null, 20000));
		touch(shownUnder(home.findViewById(R.id.twaycast_topic_list), withId(R.id.home_list_item_between)));
		assertTrue("a cast row opens its detail", SlideMenu.frames(home, () -> top() instanceof CastDetailsFragment, 5000));
		home.onBackPressed();
		SlideMenu.frames(home, () -> false, 1000);

		touch(home.findViewById(R.id.action_bar_custom_base_action_left));
		DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
		assertTrue("the menu button opens the drawer", SlideMenu.frames(home, () -> drawer.isDrawerOpen(home.findViewById(R.id.left_drawer)), 3000));
		// The Settings row is found by its localized label rather than an id, so it matches
		// whatever language the string resolves to.
		touch(shownUnder(home.findViewById(R.id.slide_list), withText(home.getLocalizedString("label_setting"))));
		assertTrue("the Settings row opens the settings", SlideMenu.frames(home, () -> top() instanceof SettingsListFragment && top().getView() != null, 5000));
		SlideMenu.frames(home, () -> false, 1000);
		touch(view(R.id.setting_about_lay));
		assertTrue("the about row opens the app's page", SlideMenu.frames(home, () -> top() instanceof SettingsAboutFragment, 5000));
	}

	@Test
	public void theRegionTheBookingTabAndItsPopupsAreReachedByTouch() throws Exception {
		KotlinApi.start();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), IntroActivity.class);
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
		// Each next activity is built from the intent the previous one started, found by
		// started(), so every hop follows the real navigation intent.
		RegionActivity region = Robolectric.buildActivity(RegionActivity.class, started(intro)).setup().get();
		Spinner regions = region.findViewById(R.id.spinnerRegion);
		assertTrue("the regions load", SlideMenu.frames(region, () -> regions.getAdapter() != null && regions.getAdapter().getCount() > 0, 20000));
		touch(region.findViewById(R.id.btnConfirm));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started(region)).setup().get();

		assertTrue("the permission popup opens", SlideMenu.frames(main, () -> shown(R.id.btnPermissionConfirm) != null, 20000));
		touch(shown(R.id.btnPermissionConfirm));
		ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
		assertTrue("the confirm button asks for the permissions", asked != null);
		// Robolectric does not answer a permission request on its own. The test grants the asked
		// permissions and calls onRequestPermissionsResult itself. new int[n] holds zeros, which
		// is PERMISSION_GRANTED for each.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
		main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
		SlideMenu.frames(main, () -> false, 500);
		// The dialog shown after the grant is dismissed through its positive button, touched like
		// any other control.
		touch(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
		SlideMenu.frames(main, () -> false, 500);

		touch(shown(R.id.tvDepartureCity));
		assertTrue("the airport list opens", SlideMenu.frames(main, () -> shownText("Seoul/Gimpo(GMP)") != null, 5000));
		touch(shownText("Seoul/Gimpo(GMP)"));
		assertTrue(SlideMenu.frames(main, () -> shownText("Jeju(CJU)") != null, 5000));
		touch(shownText("Jeju(CJU)"));
		SlideMenu.frames(main, () -> false, 500);
		touch(shown(R.id.tvDepartureDate));
		assertTrue("the date field opens the calendar", SlideMenu.frames(main, () -> shown(R.id.btnCalendarConfirm) != null, 5000));
		touch(shown(R.id.imgCalendarClose));
		assertTrue(SlideMenu.frames(main, () -> shown(R.id.btnCalendarConfirm) == null, 5000));

		touch(shown(R.id.imgMenu));
		assertTrue("the menu button opens the slide menu", SlideMenu.frames(main, () -> shown(R.id.imgCloseMenu) != null, 3000));
		touch(shown(R.id.imgCloseMenu));
		assertTrue("its close button closes it", SlideMenu.frames(main, () -> shown(R.id.imgCloseMenu) == null, 3000));
	}

	private static Intent started(Activity from) {
		// The one-element array lets the lambda keep the intent it polled. The wait lasts up to
		// 20000 ms and fails the test if no activity is started.
		Intent[] next = new Intent[1];
		assertTrue(SlideMenu.frames(from, () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 20000));
		return next[0];
	}

	/** The windows shown, topmost first: the activities', dialogs' and popups'. */
	private static List<View> windows() {
		// Adding each root at index 0 reverses the order of the root names, so the newest window
		// is searched first; hidden roots are skipped.
		List<View> roots = new ArrayList<>();
		for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
			View root = WindowManagerGlobal.getInstance().getRootView(name);
			if (root != null && root.isShown()) {
				roots.add(0, root);
			}
		}
		return roots;
	}

	private static View shown(int id) {
		return shown(withId(id));
	}

	private static View shownText(String text) {
		return shown(withText(text));
	}

	/** The first shown view that matches, in the windows topmost first. */
	private static View shown(Predicate<View> match) {
		// Because a dialog or popup is searched before the activity under it, an id present in
		// both resolves to the one on top.
		for (View root : windows()) {
			View found = shownUnder(root, match);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Predicate<View> withId(int id) {
		return v -> v.getId() == id;
	}

	private static Predicate<View> withText(String text) {
		return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
	}

	/** A person's tap: the control is shown, not 0 px and inside its window; the touch goes to the window at its centre. */
	static void touch(View control) {
		assertTrue("nothing to touch", control != null && control.isShown());
		// Messages name the control by its id's resource name, or by its toString when it has no
		// id.
		String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : control.toString();
		int[] at = new int[2];
		control.getLocationInWindow(at);
		View window = control.getRootView();
		// For example, a 100 by 40 px button at (20, 600) passes in a window at least 120 px wide
		// and 640 px tall, and its tap lands at (70, 620).
		assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
		assertTrue(name + " lies off the screen", at[0] >= 0 && at[1] >= 0
				&& at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
		float x = at[0] + control.getWidth() / 2f;
		float y = at[1] + control.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Down and up share the down time, and the up comes 80 ms later, so the view sees one
		// short tap. Dispatching to the root view routes the tap by its coordinates.
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The first shown view under the group that matches. */
	static View shownUnder(View group, Predicate<View> match) {
		// A hidden group hides its whole subtree, so the search stops there. Each group is tested
		// before its children, depth first in child order.
		if (group == null || !group.isShown()) {
			return null;
		}
		if (match.test(group)) {
			return group;
		}
		for (int i = 0; group instanceof ViewGroup && i < ((ViewGroup) group).getChildCount(); i++) {
			View found = shownUnder(((ViewGroup) group).getChildAt(i), match);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
