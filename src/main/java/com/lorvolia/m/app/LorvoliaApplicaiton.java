package com.lorvolia.m.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.lorvolia.m.app.component.splash.SplashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Application of the Java generation (the name is spelled so in every caller). It keeps the
 * process-wide state the screens share: the login session, the display names, the booking flag and
 * the UI strings of the current language pack, which LanguagePackManager pushes in through
 * updateLanguage.
 */
public class LorvoliaApplicaiton extends BaseApplication {

	/**
	 * Analytics property the app tracker reports to.
	 */
	private static final String GA_PROPERTY_ID = "UA-00000000-1";

	/**
	 * The activity that last ran BaseActivity.onCreate. Held weakly so a finished activity can be
	 * collected.
	 */
	private static WeakReference<Activity> sCurrentActivity = new WeakReference<Activity>(null);

	/**
	 * Trackers used in the app. Only the app-wide one exists.
	 */
	public enum TrackerName {
		APP_TRACKER,
	}

	private final Map<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	// session
	private String mUserId = "";
	private String mSessionToken = "";
	private boolean mMyBookingList = false;
	private String mDisplayNameKo = "";
	private String mDisplayNameEn = "";

	// language pack
	private volatile Map<String, String> mLangStrings = Collections.emptyMap();
	private volatile boolean mLanguageReady = false;

	@Override
	public void onCreate() {
		super.onCreate();
		// Every list and pager loads images through the shared ImageLoader, which refuses to work
		// before it is configured.
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
	}

	// ------------------------------------------------------------------ session

	public String getUserId_2() {
		return mUserId;
	}

	public void setUserId(String userId) {
		mUserId = userId == null ? "" : userId;
	}

	public String getSessionToken() {
		return mSessionToken;
	}

	public void setSessionToken(String sessionToken) {
		mSessionToken = sessionToken == null ? "" : sessionToken;
	}

	/**
	 * True when the logged-in user has at least one booking (hasBooking of the login reply).
	 */
	public boolean isMyBookingList() {
		return mMyBookingList;
	}

	public void setMyBookingList(boolean myBookingList) {
		mMyBookingList = myBookingList;
	}

	public String getDisplayNameKo() {
		return mDisplayNameKo;
	}

	public void setDisplayNameKo(String displayNameKo) {
		mDisplayNameKo = displayNameKo == null ? "" : displayNameKo;
	}

	public String getDisplayNameEn() {
		return mDisplayNameEn;
	}

	public void setDisplayNameEn(String displayNameEn) {
		mDisplayNameEn = displayNameEn == null ? "" : displayNameEn;
	}

	// ------------------------------------------------------------------ language pack

	/**
	 * 언어팩의 문자열을 교체한다. The map is copied, so later changes to the caller's map do not
	 * reach the app. A null map empties the strings.
	 */
	public void updateLanguage(Map<String, String> strings) {
		Map<String, String> copy = new HashMap<String, String>();
		if (strings != null) {
			copy.putAll(strings);
		}
		mLangStrings = Collections.unmodifiableMap(copy);
	}

	/**
	 * Returns the pack's text for the key, or null when the pack has none. Callers that need a
	 * fallback use BaseActivity.getLocalizedString(key, default).
	 */
	public String getLocalizedString(String key) {
		if (key == null) {
			return null;
		}
		return mLangStrings.get(key);
	}

	/**
	 * Message for a numeric status (error) code, which the pack keeps under the code itself, e.g.
	 * "31". Never null: a code the pack lacks gives "".
	 */
	public String getLocalizedStatus(String code) {
		String status = getLocalizedString(code);
		return status == null ? "" : status;
	}

	public void setLanguageReady(boolean ready) {
		mLanguageReady = ready;
	}

	public int getLangSize() {
		return mLangStrings.size();
	}

	/**
	 * The current strings, read-only. Empty until a pack has been applied.
	 */
	public Map<String, String> getLangStrings() {
		return mLangStrings;
	}

	/**
	 * The app is usable once a language pack has been applied; after the process was killed and
	 * restored straight into a screen this is false until Splash has run again.
	 */
	public boolean isAppStateOK() {
		return mLanguageReady && !mLangStrings.isEmpty();
	}

	// ------------------------------------------------------------------ app state

	/**
	 * Wipes everything the app keeps: the in-memory session and strings, every SharedPreferences
	 * file (cleared through its editor too, so the cached copies in this process forget the values)
	 * and the files, databases and caches under the app's data folder. Native libraries stay.
	 */
	public void clearApplicationData() {
		mUserId = "";
		mSessionToken = "";
		mMyBookingList = false;
		mDisplayNameKo = "";
		mDisplayNameEn = "";
		updateLanguage(null);
		mLanguageReady = false;

		File dataDir = getCacheDir().getParentFile();
		if (dataDir == null || !dataDir.exists()) {
			return;
		}
		File prefsDir = new File(dataDir, "shared_prefs");
		String[] prefFiles = prefsDir.list();
		if (prefFiles != null) {
			for (String fileName : prefFiles) {
				if (fileName.endsWith(".xml")) {
					String prefName = fileName.substring(0, fileName.length() - ".xml".length());
					SharedPreferences pref = getSharedPreferences(prefName, Context.MODE_PRIVATE);
					pref.edit().clear().commit();
				}
			}
		}
		String[] children = dataDir.list();
		if (children != null) {
			for (String child : children) {
				if (!"lib".equals(child)) {
					deleteFile(new File(dataDir, child));
				}
			}
		}
	}

	private static boolean deleteFile(File file) {
		boolean deleted = true;
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleted = deleteFile(child) && deleted;
				}
			}
		}
		return file.delete() && deleted;
	}

	/**
	 * Called by every BaseActivity when it is created.
	 */
	public static void setCurrentActivity(Activity activity) {
		sCurrentActivity = new WeakReference<Activity>(activity);
	}

	/**
	 * Starts the app again from SplashActivity in a fresh task, closing the task that was running.
	 */
	public static void relaunch(Context context) {
		Activity current = sCurrentActivity.get();
		Intent intent = new Intent(context.getApplicationContext(), SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.getApplicationContext().startActivity(intent);
		if (current != null && !current.isFinishing()) {
			current.finish();
		}
	}

	// ------------------------------------------------------------------ analytics

	public synchronized Tracker getTracker(TrackerName trackerId) {
		Tracker tracker = mTrackers.get(trackerId);
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(this).newTracker(GA_PROPERTY_ID);
			mTrackers.put(trackerId, tracker);
		}
		return tracker;
	}
}
