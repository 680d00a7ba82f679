package com.lorvolia.m.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start command (bash start NAME [steps]), not a test: mvn test leaves it out.
 * It starts the named launcher activity from the launcher intent with Robolectric as the host,
 * lets the main looper and the background jobs run, follows every activity the app starts, and
 * writes what each front screen shows under target/start/ (texts; a PNG where native graphics run).
 * Steps, one per line in target/start/steps.txt: --click ID (or a shown text, or positive/negative
 * for the open dialog), --type ID=TEXT, --back, --wait SECONDS.
 */
@RunWith(StartRunner.Runner.class)
@Config(shadows = PostingWebView.class)
public class StartRunner {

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
	/** Windows a dump has listed, and the last texts of those shown since that no dump has listed yet. */
	private final Set<View> listed = Collections.newSetFromMap(new IdentityHashMap<>());
	private final Map<View, String> unlisted = new IdentityHashMap<>();

	@Test
	public void start() throws Exception {
		apistub.ApiServer.start();
		// The host's clock: Robolectric starts Android's clock near 1970.
		android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		out.mkdirs();
		apistub.KotlinApi.start();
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
				front.onBackPressed();
			} else if (step.equals("--click")) {
				i++;
				View v = find(front, arg);
				if (v != null) {
					v.performClick();
				} else if (clickText(front, arg)) {
					note("clicked the text " + arg);
				} else {
					AlertDialog dialog = latestAlert();
					Button b = dialog == null ? null : dialog.getButton(arg.equals("negative") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE);
					if (b == null) {
						throw new IllegalArgumentException("nothing to click: " + arg);
					}
					b.performClick();
				}
			} else if (step.equals("--type")) {
				i++;
				String[] kv = arg.split("=", 2);
				((EditText) find(front, kv[0])).setText(kv.length > 1 ? kv[1] : "");
			} else if (step.equals("--wait")) {
				i++;
				settle((int) (Double.parseDouble(arg) * 2));
			} else {
				throw new IllegalArgumentException("unknown step " + step);
			}
			settle(8);
			dump(step.substring(2) + (step.equals("--back") ? "" : "-" + arg.replaceAll("[^A-Za-z0-9_]", "_")));
		}
	}

	private void open(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		stack.add(Robolectric.buildActivity(c, intent).setup());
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
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			draw(front());
			allowPermissions(front());
			watchWindows();
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
					|| (next = shadowOf(front()).getNextStartedActivity()) != null) {
				if (next.getComponent() == null || !next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
					note("started outside the app: " + next);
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
		a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
	}

	/**
	 * The view with this id name in the topmost window that has one: a shown one before a hidden
	 * one, and one on the screen before one scrolled off it (another page of a pager).
	 */
	private View find(Activity a, String idName) {
		int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
		List<View> roots = id == 0 ? new ArrayList<>() : windows();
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
	 * Taps the shown view with this text in the topmost window that shows it (else the first list
	 * that shows it when scrolled down), the topmost if several, one across the screen before one
	 * on another page of a pager: a list row as its list's item (so a slide menu row and a spinner's
	 * drop-down row work), otherwise the nearest view with a click listener.
	 */
	private boolean clickText(Activity a, String text) {
		List<View> found = new ArrayList<>();
		for (View root : windows()) {
			if (found.isEmpty()) {
				withText(root, text, found);
			}
		}
		for (View root : windows()) {
			if (found.isEmpty()) {
				scrollTo(root, text, found);
			}
		}
		if (found.isEmpty()) {
			return false;
		}
		for (View node = onScreen(found, true); node.getParent() instanceof View; node = (View) node.getParent()) {
			if (node.hasOnClickListeners()) {
				return node.performClick();
			}
			if (node.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) node.getParent();
				int position = list.getPositionForView(node);
				return list.performItemClick(node, position, list.getItemIdAtPosition(position));
			}
		}
		return false;
	}

	/** Scrolls the shown lists in this window down a page at a time until one shows the text. */
	private void scrollTo(View v, String text, List<View> found) {
		if (!v.isShown() || !found.isEmpty()) {
			return;
		}
		if (v instanceof RecyclerView || v instanceof AbsListView) {
			for (int i = 0; i < 100 && found.isEmpty() && v.canScrollVertically(1); i++) {
				if (v instanceof RecyclerView) {
					v.scrollBy(0, v.getHeight());
				} else {
					((AbsListView) v).scrollListBy(v.getHeight());
				}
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
		if (v instanceof TextView && (text.contentEquals(((TextView) v).getText()) || text.equals(oneLine(((TextView) v).getText())))) {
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
		if (Runner.nativeGraphics()) {
			View root = a.getWindow().getDecorView();
			if (root.getWidth() > 0 && root.getHeight() > 0) {
				Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
				root.draw(new Canvas(bm));
				try (FileOutputStream fos = new FileOutputStream(new File(out, base + ".png"))) {
					bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
				}
			}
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
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				String id = v.getId() > 0 ? safeName(v) : "";
				sb.append("  ").append(id).append(id.isEmpty() ? "" : ": ").append(oneLine(t)).append('\n');
			}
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
