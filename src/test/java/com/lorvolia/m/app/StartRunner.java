package com.lorvolia.m.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorvolia.m.app.testing.Album;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvolia.m.app.testing.PostingWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * The start command (bash start NAME [steps]), not a test: mvn test leaves it out.
 * It starts the named launcher activity from the launcher intent with Robolectric as the host,
 * lets the main looper and the background jobs run, follows every activity the app starts, and
 * writes what each front screen shows under target/start/ (texts; a PNG where native graphics run).
 * Steps, one per line in target/start/steps.txt: --click ID (ID@N: the Nth shown, or a shown text or content
 * description, or positive/negative for the open dialog), --type ID=TEXT, --back, --wait SECONDS, --repeat N (the next step N times, quickly),
 * --page-redirect URL (the front web page redirects to URL), --page-call METHOD ARGS... (the page's
 * script calls the app's JavaScript interface), --answer FILE (another app's answer to the app's last
 * request to it: the camera's, the album's or the crop's picture), --photo FILE (a picture on the device, in its album),
 * --gps LAT,LNG (the device's location fix).
 */
@RunWith(StartRunner.Runner.class)
@Config(shadows = {PostingWebView.class, StartRunner.KeyboardDisplay.class})
public class StartRunner {

	/**
	 * The display as the app's windows see it while the soft keyboard is open: the visible frame
	 * (View.getWindowVisibleDisplayFrame, which Robolectric takes from the display's size) loses the
	 * keyboard's height, as an SOFT_INPUT_ADJUST_RESIZE window's does on a device.
	 */
	@Implements(Display.class)
	public static class KeyboardDisplay extends ShadowDisplay {
		static int keyboardHeight;
		@RealObject
		Display display;

		@Implementation
		protected void getRectSize(Rect outRect) {
			Reflector.reflector(DisplayReflector.class, display).getRectSize(outRect);
			outRect.bottom -= keyboardHeight;
		}
	}

	@ForType(Display.class)
	interface DisplayReflector {
		@Direct
		void getRectSize(Rect outRect);
	}

	public static class Runner extends RobolectricTestRunner {
		static {
			if (nativeGraphics()) {
				System.setProperty("robolectric.graphicsMode", "NATIVE");
			}
		}

		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		static boolean nativeGraphics() {
			String arch = System.getProperty("os.arch").replace("amd64", "x86_64").replace("aarch64", "arm64");
			String os = System.getProperty("os.name").toLowerCase().startsWith("mac") ? "mac" : "linux";
			String base = "native/" + os + "/" + arch + "/librobolectric-nativeruntime.";
			ClassLoader cl = Runner.class.getClassLoader();
			return cl.getResource(base + "so") != null || cl.getResource(base + "dylib") != null;
		}
	}

	private final File out = new File("target/start");
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private int shot;
	private ShadowActivity.PermissionsRequest answered;
	/** The app's last request to another app (camera, album, crop) and the screen that asked. */
	private Intent outside;
	private Activity outsideFrom;
	/** --repeat N: taps left and the index of the repeated step; taps follow each other TAP_MS apart. */
	private int repeatLeft, repeatFrom;
	private static final int TAP_MS = 120;
	/** Windows a dump has listed, and the last texts of those shown since that no dump has listed yet. */
	private final Set<View> listed = Collections.newSetFromMap(new IdentityHashMap<>());
	private final Map<View, String> unlisted = new IdentityHashMap<>();
	/** Whether the soft keyboard is open (its height taken from the visible frame). */
	private boolean keyboardShown;

	@Test
	public void start() throws Exception {
		apistub.ApiServer.start();
		// A phone's screen, 360 by 740 dp, unless -Dstart.qualifiers names another.
		RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w360dp-h740dp"));
		// The host's clock: Robolectric starts Android's clock near 1970.
		android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		out.mkdirs();
		apistub.KotlinApi.start();
		// The device's media store (the album), with the pictures that --photo puts on the device.
		Album.install();
		String name = System.getProperty("start.activity", "SplashActivity");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String cls = null;
		for (ResolveInfo ri : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
			if (ri.activityInfo.name.endsWith("." + name)) {
				cls = ri.activityInfo.name;
			}
		}
		if (cls == null) {
			throw new IllegalArgumentException("no launcher activity named " + name);
		}
		launcher.setClassName(RuntimeEnvironment.getApplication(), cls);
		open(launcher);
		settle(20);
		dump("start");
		File stepsFile = new File(out, "steps.txt");
		List<String> steps = stepsFile.exists() ? Files.readAllLines(stepsFile.toPath()) : new ArrayList<>();
		for (int i = 0; i < steps.size(); i++) {
			String step = steps.get(i).trim();
			if (step.isEmpty()) {
				continue;
			}
			String arg = i + 1 < steps.size() ? steps.get(i + 1).trim() : "";
			Activity front = front();
			if (step.equals("--back")) {
				Dialog top = topDialog();
				if (keyboardShown) {
					// Back goes to the open keyboard first, which closes.
					note("back closes the keyboard");
					inputMethods().hideSoftInputFromWindow(front.getWindow().getDecorView().getWindowToken(), 0);
					keyboard();
				} else if (top != null) {
					top.onBackPressed();
				} else {
					front.onBackPressed();
				}
			} else if (step.equals("--click")) {
				i++;
				List<View> reach = reachable();
				View v = find(front, arg, reach);
				View text = v != null ? null : shownText(arg, reach, true);
				AlertDialog dialog = arg.equals("positive") || arg.equals("negative") ? latestAlert() : null;
				if (v != null) {
					tap(v, arg);
				} else if (text != null) {
					if (tap(text, arg)) {
						note("clicked the text " + arg);
					}
				} else if (dialog != null) {
					tap(dialog.getButton(arg.equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE), arg);
				} else if (!underModal(front, arg)) {
					throw new IllegalArgumentException("nothing to click: " + arg);
				}
			} else if (step.equals("--type")) {
				i++;
				String[] kv = arg.split("=", 2);
				EditText field = (EditText) find(front, kv[0], reachable());
				if (field != null) {
					focus(field); // a person taps the field first
					field.setText(kv.length > 1 ? kv[1] : "");
				} else if (!underModal(front, kv[0])) {
					throw new IllegalArgumentException("nothing to type into: " + kv[0]);
				}
			} else if (step.equals("--wait")) {
				i++;
				settle((int) (Double.parseDouble(arg) * 2));
			} else if (step.equals("--page-redirect")) {
				i++;
				pageRedirect(arg);
			} else if (step.equals("--page-call")) {
				i++;
				Method m = pageMethod(arg);
				List<String> args = new ArrayList<>();
				for (int k = 0; k < m.getParameterCount(); k++) {
					args.add(++i < steps.size() ? steps.get(i) : "");
				}
				pageCall(m, args);
			} else if (step.equals("--answer")) {
				i++;
				answer(arg);
			} else if (step.equals("--photo")) {
				i++;
				note("on the device: " + devicePicture(new File(arg)));
			} else if (step.equals("--gps")) {
				i++;
				String[] latLng = arg.split(",");
				gps(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
			} else if (step.equals("--repeat")) {
				i++;
				repeatLeft = Integer.parseInt(arg);
				repeatFrom = i + 1;
				continue;
			} else {
				throw new IllegalArgumentException("unknown step " + step);
			}
			if (repeatLeft > 1) {
				// --repeat N: the next step again after a quick tap's pause, as fast as a person taps
				repeatLeft--;
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TAP_MS));
				i = repeatFrom - 1;
				continue;
			}
			repeatLeft = 0;
			settle(8);
			dump(step.substring(2) + (step.equals("--back") ? "" : "-" + arg.replaceAll("[^A-Za-z0-9_]", "_")));
		}
	}

	/**
	 * Brings the intent's activity up as Android's task does: an instance that takes it (single top,
	 * single task, clear top) gets it as a new intent; otherwise the front one is paused, the new one
	 * created and resumed, then the one below stopped (and destroyed if it is finishing).
	 */
	private void open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		if (reuse(intent, c)) {
			return;
		}
		ActivityController<? extends Activity> below = top();
		if (below != null) {
			move(below, PAUSED);
		}
		ActivityController<? extends Activity> next = Robolectric.buildActivity(c, intent).create();
		stack.add(next);
		state.put(next, CREATED);
		note(name(next) + " created");
		if (!next.get().isFinishing()) {
			move(next, RESUMED);
			next.visible().topActivityResumed(true);
			if (below != null) {
				move(below, STOPPED);
			}
		}
		lifecycle();
	}

	/** Launch modes and flags: true when a running instance took the intent (onNewIntent). */
	private boolean reuse(Intent intent, Class<? extends Activity> c) throws Exception {
		int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
		int flags = intent.getFlags();
		ActivityController<? extends Activity> top = top();
		if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
			for (ActivityController<? extends Activity> ac : stack) {
				ac.get().finish();
			}
			return false;
		}
		ActivityController<? extends Activity> found = null;
		if (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
				|| (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (ActivityController<? extends Activity> ac : stack) {
				if (ac.get().getClass() == c && state.get(ac) != DESTROYED && !ac.get().isFinishing()) {
					found = ac;
				}
			}
		} else if ((mode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)
				&& top != null && top.get().getClass() == c) {
			found = top;
		}
		if (found == null) {
			return false;
		}
		for (int i = stack.indexOf(found) + 1; i < stack.size(); i++) {
			stack.get(i).get().finish();
		}
		if (mode == ActivityInfo.LAUNCH_MULTIPLE && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
			found.get().finish(); // clear top of a standard activity: a new instance replaces it
			return false;
		}
		if (top != null && top != found) {
			move(top, PAUSED);
		}
		if (state.get(found) == RESUMED) {
			move(found, PAUSED);
		}
		found.newIntent(intent);
		note(name(found) + " got a new intent");
		move(found, RESUMED);
		lifecycle();
		return true;
	}

	private static final int CREATED = 0, RESUMED = 1, PAUSED = 2, STOPPED = 3, DESTROYED = 4;
	private static final String[] STATES = {"created", "resumed", "paused", "stopped", "destroyed"};
	private final Map<ActivityController<? extends Activity>, Integer> state = new HashMap<>();

	/** The topmost activity that is not destroyed, or null. */
	private ActivityController<? extends Activity> top() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (state.get(stack.get(i)) != DESTROYED) {
				return stack.get(i);
			}
		}
		return null;
	}

	/**
	 * Ends each finishing activity (paused, stopped, destroyed) and brings the one left on top back
	 * (restarted and resumed), as Android does when the front activity finishes.
	 */
	private void lifecycle() throws Exception {
		boolean ended = false;
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> ac = stack.get(i);
			if (state.get(ac) != DESTROYED && ac.get().isFinishing()) {
				move(ac, DESTROYED);
				ended = true;
			}
		}
		ActivityController<? extends Activity> top = top();
		if (ended && top == null) {
			note("no activity left: the app is closed");
		}
		if (top != null && state.get(top) != RESUMED) {
			move(top, RESUMED);
		}
	}

	/** Steps an activity through Android's lifecycle callbacks to the given state, noting each in log.txt. */
	private void move(ActivityController<? extends Activity> ac, int to) throws Exception {
		int now = state.get(ac);
		if (now == to || now == DESTROYED) {
			return;
		}
		if (to == RESUMED) {
			if (now == CREATED) {
				ac.start().postCreate(null);
			} else if (now == STOPPED) {
				ac.restart().start();
				note(name(ac) + " restarted");
			}
			ac.resume().postResume();
		} else {
			if (now == RESUMED) {
				ac.pause();
				set(ac, PAUSED);
			}
			if (to == PAUSED) {
				return;
			}
			if (now == RESUMED || now == PAUSED) {
				ac.stop();
				set(ac, STOPPED);
			}
			if (to == STOPPED) {
				return;
			}
			ac.destroy();
		}
		set(ac, to);
	}

	private void set(ActivityController<? extends Activity> ac, int to) throws Exception {
		state.put(ac, to);
		note(name(ac) + " " + STATES[to]);
	}

	private static String name(ActivityController<? extends Activity> ac) {
		return ac.get().getClass().getSimpleName();
	}

	private Activity front() {
		for (int i = stack.size() - 1; i >= 0; i--) {
			Activity a = stack.get(i).get();
			if (!a.isFinishing() && !a.isDestroyed()) {
				return a;
			}
		}
		return stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper in half-second steps, with real time for the job threads, following started activities. */
	private void settle(int halfSeconds) throws Exception {
		for (int i = 0; i < halfSeconds; i++) {
			Thread.sleep(150);
			keyboard();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			draw(front());
			allowPermissions(front());
			watchWindows();
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
					|| (next = shadowOf(front()).getNextStartedActivity()) != null) {
				if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
					continue; // the host's permission dialog, which allowPermissions answers: no other app
				}
				if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
					note("started outside the app: " + next);
					outside = next;
					outsideFrom = front();
					continue;
				}
				dump("before-" + next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
				try {
					Class.forName(next.getComponent().getClassName());
				} catch (ClassNotFoundException e) {
					note("started, not in the build yet: " + next + " extras " + next.getExtras());
					continue;
				}
				open(next);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			}
			lifecycle();
		}
	}

	/** Draws the window as a screen does: views that move in draw (the slide menu) move only then. */
	private void draw(Activity a) {
		View root = a.getWindow().getDecorView();
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		}
	}

	/** Answers a runtime permission request as a person tapping "Allow" would. */
	private void allowPermissions(Activity a) throws Exception {
		ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
		if (request == null || request == answered) {
			return;
		}
		answered = request;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		int[] results = new int[request.requestedPermissions.length];
		note("allowed: " + String.join(", ", request.requestedPermissions));
		// As Android's answer does: the request is over (the next one is not refused as a second at a time).
		ReflectionHelpers.setField(a, "mHasCurrentPermissionsRequest", false);
		a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
	}

	/**
	 * The view with this id name in the topmost of these windows that has one: a shown one before a
	 * hidden one, and one on the screen before one scrolled off it (another page of a pager).
	 * ID@N is the Nth shown view with that id, in the order the dump lists them (rows of a list;
	 * rows below a list's fold count on, the list scrolled down to them).
	 */
	private View find(Activity a, String name, List<View> roots) {
		java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+)@(\\d+)").matcher(name);
		String idName = nth.matches() ? nth.group(1) : name;
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		if (id == 0) {
			return null;
		}
		if (nth.matches()) {
			return nth(roots, id, Integer.parseInt(nth.group(2)));
		}
		for (View root : roots) {
			List<View> found = new ArrayList<>();
			withId(root, id, found);
			if (!found.isEmpty()) {
				return onScreen(found, false);
			}
		}
		for (View root : roots) {
			View v = root.findViewById(id);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	private View nth(List<View> roots, int id, int n) {
		List<View> shown = new ArrayList<>();
		for (View root : roots) {
			withId(root, id, shown);
		}
		if (n <= shown.size() || shown.isEmpty()) {
			return n >= 1 && n <= shown.size() ? shown.get(n - 1) : null;
		}
		View list = shown.get(shown.size() - 1);
		while (list != null && !(list instanceof RecyclerView || list instanceof AbsListView)) {
			list = list.getParent() instanceof View ? (View) list.getParent() : null;
		}
		int count = shown.size();
		int lastRow = list == null ? 0 : row(list, shown.get(shown.size() - 1));
		for (int i = 0; list != null && i < 100 && list.canScrollVertically(1); i++) {
			scrollPage(list);
			List<View> more = new ArrayList<>();
			withId(list, id, more);
			for (View v : more) {
				int row = row(list, v);
				if (row > lastRow) {
					lastRow = row;
					if (++count == n) {
						return v;
					}
				}
			}
		}
		return null;
	}

	/** The adapter position of the list's row that holds the view. */
	private static int row(View list, View v) {
		while (v.getParent() != list) {
			v = (View) v.getParent();
		}
		return list instanceof RecyclerView ? ((RecyclerView) list).getChildAdapterPosition(v) : ((AbsListView) list).getPositionForView(v);
	}

	private static void scrollPage(View list) {
		if (list instanceof RecyclerView) {
			list.scrollBy(0, list.getHeight());
		} else {
			((AbsListView) list).scrollListBy(list.getHeight());
		}
	}

	private void withId(View v, int id, List<View> found) {
		if (!v.isShown()) {
			return;
		}
		if (v.getId() == id) {
			found.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			withId(((ViewGroup) v).getChildAt(i), id, found);
		}
	}

	/**
	 * The first (or last) of these views that lies across the window's width, not on another page
	 * of a pager (one below the fold counts: it is scrolled to), else the first (or last) of them.
	 */
	private View onScreen(List<View> views, boolean last) {
		for (int i = 0; i < views.size(); i++) {
			View v = views.get(last ? views.size() - 1 - i : i);
			int[] at = new int[2];
			v.getLocationInWindow(at);
			if (at[0] >= 0 ? at[0] < v.getRootView().getWidth() : at[0] + v.getWidth() > 0) {
				return v;
			}
		}
		return views.get(last ? views.size() - 1 : 0);
	}

	/**
	 * The roots of the windows shown over the front activity (its dialogs, popup windows, spinner
	 * drop-downs, and popups over those), topmost first, then the front activity's own window.
	 * Windows are taken in the order they were added, each whose token is the activity's or that
	 * of a window taken before it.
	 */
	private List<View> windows() {
		View frontDecor = front().getWindow().getDecorView();
		Set<IBinder> tokens = new HashSet<>(Arrays.asList(front().getWindow().getAttributes().token, frontDecor.getWindowToken()));
		List<View> roots = new ArrayList<>();
		WindowManagerGlobal global = WindowManagerGlobal.getInstance();
		for (String name : global.getViewRootNames()) {
			View root = global.getRootView(name);
			if (root != null && root != frontDecor && root.isShown() && activityOf(root) == null
					&& root.getLayoutParams() instanceof WindowManager.LayoutParams
					&& ((WindowManager.LayoutParams) root.getLayoutParams()).token != null
					&& tokens.contains(((WindowManager.LayoutParams) root.getLayoutParams()).token)) {
				roots.add(0, root);
				tokens.add(root.getWindowToken());
			}
		}
		roots.add(frontDecor);
		return roots;
	}

	/**
	 * The windows a person's tap can reach, topmost first: a modal dialog on top takes every touch
	 * (its window is touch-modal, as on Android), so then only it; otherwise all.
	 */
	private List<View> reachable() {
		List<View> roots = windows();
		Dialog top = topDialog();
		boolean modal = top != null && (top.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0;
		return modal ? roots.subList(0, 1) : roots;
	}

	/** True, noting it in log.txt, when what a step names is only under the modal dialog on top. */
	private boolean underModal(Activity a, String what) throws Exception {
		List<View> roots = windows();
		if (reachable().size() == roots.size() || (find(a, what, roots) == null && shownText(what, roots, false) == null)) {
			return false;
		}
		note("tapped nothing: " + what + " is under the " + windowName(roots.get(0)) + ", which takes every touch");
		return true;
	}

	/** The dialog whose window is topmost, if any: back goes to it first, as on Android. */
	private Dialog topDialog() {
		View top = windows().get(0);
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.getWindow() != null && d.getWindow().peekDecorView() == top) {
				return d;
			}
		}
		return null;
	}

	private Activity activityOf(View root) {
		for (ActivityController<? extends Activity> c : stack) {
			if (c.get().getWindow().peekDecorView() == root) {
				return c.get();
			}
		}
		return null;
	}

	/** A window's heading in the dump: the dialog's class (its DialogFragment's if it has one), or popup. */
	private String windowName(View root) {
		if (activityOf(root) != null) {
			return "activity window";
		}
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
				Fragment f = front() instanceof FragmentActivity ? owner(((FragmentActivity) front()).getSupportFragmentManager(), d) : null;
				return "dialog " + (f != null ? f : d).getClass().getSimpleName();
			}
		}
		return "popup";
	}

	private Fragment owner(FragmentManager fm, Dialog d) {
		for (Fragment f : fm.getFragments()) {
			Fragment found = f instanceof DialogFragment && ((DialogFragment) f).getDialog() == d ? f
					: f.isAdded() ? owner(f.getChildFragmentManager(), d) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The shown view with this text or content description in the topmost of these windows that
	 * shows it (else, when scroll is set, the first list that shows it when scrolled down), the
	 * topmost if several, one across the screen before one on another page of a pager; or null.
	 */
	private View shownText(String text, List<View> roots, boolean scroll) {
		List<View> found = new ArrayList<>();
		for (View root : roots) {
			if (found.isEmpty()) {
				withText(root, text, found);
			}
		}
		for (View root : roots) {
			if (found.isEmpty() && scroll) {
				scrollTo(root, text, found);
			}
		}
		List<View> taken = new ArrayList<>();
		for (View v : found) {
			if (taker(v) != null) {
				taken.add(v);
			}
		}
		return found.isEmpty() ? null : onScreen(taken.isEmpty() ? found : taken, true);
	}

	/**
	 * The WebViews of the front screen's windows, topmost window last, the shown ones after the hidden
	 * ones (a hidden page, such as the splash's login page, still talks to the app).
	 */
	private List<WebView> webViews() {
		List<WebView> all = new ArrayList<>();
		List<View> roots = windows();
		for (int i = roots.size() - 1; i >= 0; i--) {
			collectWebViews(roots.get(i), all);
		}
		List<WebView> ordered = new ArrayList<>();
		for (WebView w : all) {
			if (!w.isShown()) {
				ordered.add(w);
			}
		}
		for (WebView w : all) {
			if (w.isShown()) {
				ordered.add(w);
			}
		}
		return ordered;
	}

	private void collectWebViews(View v, List<WebView> found) {
		if (v instanceof WebView) {
			found.add((WebView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectWebViews(((ViewGroup) v).getChildAt(i), found);
			}
		}
	}

	/**
	 * The page's redirect to url: the front WebView's client hears it as a redirect of the page
	 * (shouldOverrideUrlLoading); a redirect the app does not take is a page that starts and ends loading.
	 */
	private void pageRedirect(String url) throws Exception {
		WebView web = null;
		for (WebView w : webViews()) {
			if (shadowOf(w).getWebViewClient() != null) {
				web = w;
			}
		}
		if (web == null) {
			throw new IllegalArgumentException("no web page on the screen for --page-redirect " + url);
		}
		WebViewClient client = shadowOf(web).getWebViewClient();
		WebResourceRequest request = new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url); }
			public boolean isForMainFrame() { return true; }
			public boolean isRedirect() { return true; }
			public boolean hasGesture() { return false; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
		};
		if (client.shouldOverrideUrlLoading(web, request)) {
			note("page redirect to " + url + ": taken by the app");
		} else {
			note("page redirect to " + url + ": the page goes on there (a WebView here loads nothing)");
			client.onPageStarted(web, url, null);
			client.onPageFinished(web, url);
		}
	}

	/** The JavaScript interfaces the app added to the front WebViews (addJavascriptInterface), topmost last. */
	private List<Object> pageInterfaces() {
		List<Object> found = new ArrayList<>();
		for (WebView w : webViews()) {
			Map<String, Object> named = ReflectionHelpers.getField(shadowOf(w), "javascriptInterfaces");
			found.addAll(named.values());
		}
		return found;
	}

	/** The page script's method of that name: a @JavascriptInterface method of an interface on the front WebView. */
	private Method pageMethod(String name) {
		List<Object> interfaces = pageInterfaces();
		for (int i = interfaces.size() - 1; i >= 0; i--) {
			for (Method m : interfaces.get(i).getClass().getMethods()) {
				if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)) {
					return m;
				}
			}
		}
		throw new IllegalArgumentException("no page interface method " + name + " on the screen");
	}

	/**
	 * The page's script calls the method as window.NAME.method(args): on the WebView's own thread
	 * (not the main thread), while the main looper goes on.
	 */
	private void pageCall(Method m, List<String> args) throws Exception {
		Object target = null;
		for (Object o : pageInterfaces()) {
			if (m.getDeclaringClass().isInstance(o)) {
				target = o;
			}
		}
		Object[] values = new Object[args.size()];
		Class<?>[] types = m.getParameterTypes();
		for (int k = 0; k < values.length; k++) {
			String v = args.get(k);
			values[k] = types[k] == int.class ? Integer.valueOf(v) : types[k] == long.class ? Long.valueOf(v)
					: types[k] == boolean.class ? Boolean.valueOf(v) : types[k] == double.class ? Double.valueOf(v)
					: types[k] == float.class ? Float.valueOf(v) : v;
		}
		Object bridge = target;
		Throwable[] failed = new Throwable[1];
		Thread script = new Thread(() -> {
			try {
				m.setAccessible(true);
				m.invoke(bridge, values);
			} catch (Throwable t) {
				failed[0] = t;
			}
		}, "JavaBridge");
		script.start();
		while (script.isAlive()) {
			script.join(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		note("page called " + m.getName() + args + (failed[0] == null ? "" : ": " + failed[0]));
	}

	/**
	 * The other app's answer (camera, album, crop) to the app's last request outside it, with the
	 * picture FILE as that app returns it: written to the output the app gave (EXTRA_OUTPUT, the
	 * crop's output), as the camera's small picture without one, or a picker's uri of the picture
	 * in the device's album. The app's onActivityResult does the rest.
	 */
	private void answer(String path) throws Exception {
		File file = new File(path);
		if (outside == null || !file.isFile()) {
			throw new IllegalArgumentException(outside == null ? "no request to another app to answer" : "no picture file " + path);
		}
		Intent request = outside;
		Intent asked = request;
		if (Intent.ACTION_CHOOSER.equals(request.getAction()) && request.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
			asked = request.getParcelableExtra(Intent.EXTRA_INTENT);
		}
		Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Intent result;
		if (output != null) {
			try (OutputStream os = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
					: RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
				Files.copy(file.toPath(), os);
			}
			result = MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()) ? null : new Intent().setData(output);
		} else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
			result = new Intent().putExtra("data", BitmapFactory.decodeFile(file.getPath()));
		} else {
			result = new Intent().setData(devicePicture(file));
		}
		outside = null;
		try {
			shadowOf(outsideFrom).receiveResult(request, Activity.RESULT_OK, result);
			note("answered " + asked.getAction() + " with " + path + (output != null ? " written to " + output : result.getData() != null ? ": " + result.getData() : ""));
		} catch (RuntimeException e) {
			note("answered " + asked.getAction() + ", but nothing in the app waits for it: " + e.getMessage());
		}
	}

	/** The picture copied onto the device (DCIM/Camera) and its row in the device's media store. */
	private Uri devicePicture(File file) throws Exception {
		File copy = new File(Album.dir("Camera"), file.getName());
		Files.copy(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return Album.add("Camera", copy);
	}

	/**
	 * A person's tap, as Android's touch dispatch takes it: the view, or else its nearest parent, that
	 * takes taps (clickable, or an editable text, which takes the focus and opens the keyboard); a
	 * list row is tapped as its list's item (so a slide menu row and a spinner's drop-down row work).
	 * On a hidden or disabled view or row, or where nothing takes it, it does nothing and log.txt says so.
	 * True when something took the tap.
	 */
	private boolean tap(View v, String what) throws Exception {
		View node = taker(v);
		if (!v.isShown() || node == null) {
			note("tapped nothing: " + (!v.isShown() ? what + " is hidden" : "neither " + what + " nor a view under it takes taps"));
			return false;
		}
		if (!takesTaps(node)) {
			AdapterView<?> list = (AdapterView<?>) node.getParent();
			int position = list.getPositionForView(node);
			if (list.getAdapter() instanceof ListAdapter && !((ListAdapter) list.getAdapter()).isEnabled(position)) {
				note("tapped nothing: " + what + " is a disabled row");
				return false;
			}
			list.performItemClick(node, position, list.getItemIdAtPosition(position));
			return true;
		}
		if (!node.isEnabled()) {
			note("tapped nothing: " + what + " is disabled");
			return false;
		}
		if (editable(node)) {
			focus(node);
		}
		if (node.isClickable()) {
			node.performClick();
		}
		return true;
	}

	/**
	 * The view a tap on v reaches: v or its nearest parent that takes taps, or the row of a list
	 * (ListView, GridView) that holds it; or null. A spinner's shown item reaches the spinner.
	 */
	private static View taker(View v) {
		for (View node = v; ; node = (View) node.getParent()) {
			if (takesTaps(node) || node.getParent() instanceof AbsListView) {
				return node;
			}
			if (!(node.getParent() instanceof View)) {
				return null;
			}
		}
	}

	private static boolean takesTaps(View v) {
		return v.isClickable() || v.isLongClickable() || editable(v);
	}

	private static boolean editable(View v) {
		return v instanceof TextView && ((TextView) v).onCheckIsTextEditor();
	}

	/** An editable field takes the focus and the keyboard opens, as on a tap. */
	private void focus(View field) throws Exception {
		field.requestFocus();
		inputMethods().showSoftInput(field, 0);
		keyboard();
	}

	private InputMethodManager inputMethods() {
		return (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Opens or closes the soft keyboard as the input method service shows it (a tap on a field, the
	 * app's showSoftInput and hideSoftInputFromWindow): the visible frame loses a phone keyboard's
	 * height, two fifths of the screen, and the windows lay out again, so that layout listeners see it.
	 */
	private void keyboard() throws Exception {
		boolean shown = shadowOf(inputMethods()).isSoftInputVisible();
		if (shown == keyboardShown) {
			return;
		}
		keyboardShown = shown;
		View root = front().getWindow().getDecorView();
		KeyboardDisplay.keyboardHeight = shown ? root.getHeight() * 2 / 5 : 0;
		for (View window : windows()) {
			window.requestLayout();
		}
		note(shown ? "keyboard opened (" + KeyboardDisplay.keyboardHeight + " px)" : "keyboard closed");
	}

	/** The device's location: GPS and network on, each with this fix as its last known location. */
	private void gps(double latitude, double longitude) throws Exception {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setLocationEnabled(true);
		for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
			shadowOf(locations).setProviderEnabled(provider, true);
			Location fix = new Location(provider);
			fix.setLatitude(latitude);
			fix.setLongitude(longitude);
			fix.setAccuracy(10);
			fix.setTime(System.currentTimeMillis());
			fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf(locations).simulateLocation(fix);
		}
		note("the device's location: " + latitude + "," + longitude);
	}

	/** Scrolls the shown lists in this window down a page at a time until one shows the text. */
	private void scrollTo(View v, String text, List<View> found) {
		if (!v.isShown() || !found.isEmpty()) {
			return;
		}
		if (v instanceof RecyclerView || v instanceof AbsListView) {
			for (int i = 0; i < 100 && found.isEmpty() && v.canScrollVertically(1); i++) {
				scrollPage(v);
				withText(v, text, found);
			}
			return;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			scrollTo(((ViewGroup) v).getChildAt(i), text, found);
		}
	}

	private void withText(View v, String text, List<View> found) {
		if (!v.isShown()) {
			return;
		}
		if ((v instanceof TextView && (text.contentEquals(((TextView) v).getText()) || text.equals(oneLine(((TextView) v).getText()))))
				|| text.equals(oneLine(v.getContentDescription()))) {
			found.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				withText(((ViewGroup) v).getChildAt(i), text, found);
			}
		}
	}

	/** The topmost alert dialog shown over the front activity. */
	private AlertDialog latestAlert() {
		for (View root : windows()) {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof AlertDialog && d.isShowing() && d.getWindow().peekDecorView() == root) {
					return (AlertDialog) d;
				}
			}
		}
		return null;
	}

	private void note(String line) throws Exception {
		Files.write(new File(out, "log.txt").toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
				java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
	}

	private void dump(String label) throws Exception {
		Activity a = front();
		String base = String.format("%02d-%s-%s", ++shot, a.getClass().getSimpleName(), label);
		StringBuilder sb = new StringBuilder("activity: " + a.getClass().getName() + "\n");
		windowTexts(sb);
		listed.addAll(windows());
		unlisted.keySet().removeAll(listed);
		if (ShadowToast.getTextOfLatestToast() != null) {
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		Files.write(new File(out, base + ".txt").toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
		note(base + "\n" + sb);
		System.out.println("== " + base + "\n" + sb);
		// Each shown view's size and place in its window, for a look at the layouts.
		StringBuilder places = new StringBuilder();
		List<View> roots = windows();
		for (int w = 0; w < roots.size(); w++) {
			places.append(windowName(roots.get(w))).append(":\n");
			places(roots.get(w), "", places);
			View root = roots.get(w);
			if (Runner.nativeGraphics() && root.getWidth() > 0 && root.getHeight() > 0) {
				Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
				root.draw(new Canvas(bm));
				String name = w == roots.size() - 1 ? base : base + "-window" + w;
				try (FileOutputStream fos = new FileOutputStream(new File(out, name + ".png"))) {
					bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
				}
			}
		}
		Files.write(new File(out, base + "-views.txt").toPath(), places.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A line per shown view: its id, class, size and place in the window, and its text. */
	private void places(View v, String indent, StringBuilder sb) {
		if (!v.isShown()) {
			return;
		}
		int[] at = new int[2];
		v.getLocationInWindow(at);
		String text = v instanceof TextView ? String.format(" #%08X \"%s\"", ((TextView) v).getCurrentTextColor(), oneLine(((TextView) v).getText())) : "";
		if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
			text = String.format(" on #%08X", ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor()) + text;
		} else if (v.getBackground() != null) {
			text = " on " + v.getBackground().getClass().getSimpleName() + text;
		}
		if (v.getAlpha() < 1) {
			text = " alpha " + v.getAlpha() + text;
		}
		sb.append(indent).append(v.getId() > 0 ? safeName(v) + " " : "").append(v.getClass().getSimpleName())
				.append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(" @").append(at[0]).append(',').append(at[1])
				.append(text).append('\n');
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			places(((ViewGroup) v).getChildAt(i), indent + "  ", sb);
		}
	}

	/**
	 * Writes a window that showed and closed again between two dumps (the queue popup, a progress
	 * dialog) as it was last seen, at a half-second step of settle.
	 */
	private void watchWindows() throws Exception {
		List<View> roots = windows();
		for (View gone : new ArrayList<>(unlisted.keySet())) {
			if (!roots.contains(gone)) {
				String seen = unlisted.remove(gone);
				Activity a = front();
				String base = String.format("%02d-%s-closed-%s", ++shot, a.getClass().getSimpleName(),
						seen.substring(0, seen.indexOf(':')).replaceAll("[^A-Za-z0-9_]", "_"));
				String text = "activity: " + a.getClass().getName() + "\n" + seen;
				Files.write(new File(out, base + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
				note(base + "\n" + text);
				System.out.println("== " + base + "\n" + text);
			}
		}
		for (View root : roots) {
			if (!listed.contains(root) && activityOf(root) == null) {
				StringBuilder sb = new StringBuilder(windowName(root)).append(":\n");
				texts(root, sb);
				unlisted.put(root, sb.toString());
			}
		}
	}

	/** The texts of every window shown, topmost first, each under its heading when there are several. */
	private void windowTexts(StringBuilder sb) {
		List<View> roots = windows();
		for (View root : roots) {
			if (roots.size() > 1) {
				sb.append(windowName(root)).append(":\n");
			}
			texts(root, sb);
		}
	}

	private void texts(View v, StringBuilder sb) {
		if (!v.isShown()) {
			return;
		}
		// A text; a check box's state before its text; a clickable view without text by its content description.
		String text = v instanceof TextView ? oneLine(((TextView) v).getText()) : "";
		if (v instanceof Checkable) {
			text = (((Checkable) v).isChecked() ? "[x]" : "[ ]") + (text.isEmpty() ? "" : " " + text);
		} else if (text.isEmpty() && v.isClickable() && !oneLine(v.getContentDescription()).isEmpty()) {
			text = "[" + oneLine(v.getContentDescription()) + "]";
		}
		if (!text.isEmpty()) {
			String id = v.getId() > 0 ? safeName(v) : "";
			sb.append("  ").append(id).append(id.isEmpty() ? "" : ": ").append(text).append('\n');
		}
		if (v instanceof WebView) {
			// A WebView here loads nothing: the page it was asked for.
			PostingWebView web = PostingWebView.of((WebView) v);
			if (web.getLastPostedUrl() != null) {
				sb.append("  web: POST ").append(web.getLastPostedUrl()).append(" ").append(web.getLastPostedData()).append('\n');
			} else if (web.getLastLoadedUrl() != null) {
				sb.append("  web: ").append(web.getLastLoadedUrl()).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), sb);
			}
		}
	}

	/** A text as the dump writes it and --click takes it: its line breaks as spaces. */
	private static String oneLine(CharSequence t) {
		return t == null ? "" : t.toString().replace('\n', ' ');
	}

	private String safeName(View v) {
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return "";
		}
	}
}
