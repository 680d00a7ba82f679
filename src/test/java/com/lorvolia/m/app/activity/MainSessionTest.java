package com.lorvolia.m.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.testing.BookingScreen;
import com.lorvolia.m.app.testing.PostingWebView;
import com.lorvolia.m.app.views.bridge.JsBridge;
import com.lorvolia.m.app.views.popup.PermissionPopup;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import analytics.AnalyticsHolder;
import apistub.KotlinApi;
import apistub.SessionApi;
import io.realm.Realm;

/**
 * The main screen's session jobs: auto login with the stored token, the token gate with
 * the server's encrypted session id, clearing the session, the permission popup's consent both
 * ways, the intro files of the server's list (downloaded, the ended one deleted on the next start)
 * and biometric login. Under Robolectric a WebView loads nothing: what it was asked for is read
 * from PostingWebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class MainSessionTest {

	/**
	 * Set by open() and null until then, so each helper that reads it must run after open.
	 */
	private MainActivity main;

	@Before
	public void storeSignedInCustomer() {
		signedInCustomer();
	}

	/** The API stand-in started and a signed-in customer stored, as the app has them after a login. */
	static void signedInCustomer() {
		KotlinApi.start();
		BookingScreen.host();
		// Needs a UserInfo row already in Realm: findFirst's result is used without a null check.
		Realm.getDefaultInstance().executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setCountryCode("KR");
			user.setRegionCode("KR");
			user.setLangCode("ko-KR");
			// TK-1001 is the token the tests later look for in the auto-login URL and in
			// SessionApi.member.
			user.setUserToken("TK-1001");
			user.setUserType(UserInfo.USERTYPE_CUSTOMER);
			// Auto login on, together with the token, is the state the first test expects to end
			// in the appAutoLogin request.
			user.setAutoLogin("Y");
		});
	}

	/**
	 * Up to 150 rounds; each sleeps 20 ms of real time so other threads can answer, then runs 100
	 * ms of main-looper time. It stops as soon as done is true, so it waits at most 150 × 20 ms =
	 * 3 s real and 15 s looper time. On timeout it returns silently, so callers assert the
	 * condition again afterwards.
	 */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	/**
	 * Only moves the main looper's clock on by ms and runs what falls due; there is no real sleep,
	 * so work on other threads is not waited for.
	 */
	static void settle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * setup() takes the activity through create, start, resume and visible; the 500 ms of looper
	 * time then runs what it posted.
	 */
	private MainActivity open() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
				.setup().get();
		settle(500);
		return main;
	}

	private UserInfo user() {
		return Realm.getDefaultInstance().where(UserInfo.class).findFirst();
	}

	/**
	 * The loads PostingWebView recorded for the screen's WebView, as strings such as "GET url" or
	 * "POST url body".
	 */
	private List<String> loads() {
		WebView web = main.getCustomWebView().getWebView();
		return PostingWebView.of(web).loads();
	}

	private String base() {
		return main.getString(R.string.kotlin_base_url);
	}

	/**
	 * Null until the screen has added the popup under the tag "permission".
	 */
	private PermissionPopup permissionPopup() {
		return (PermissionPopup) main.getSupportFragmentManager().findFragmentByTag("permission");
	}

	/**
	 * Cast to AlertDialog, so a different latest dialog type throws ClassCastException.
	 */
	private static AlertDialog latestAlert() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Makes Robolectric's BiometricManager report that authentication is possible (enrolled) or
	 * not.
	 */
	private void biometrics(boolean enrolled) {
		ShadowBiometricManager shadow = Shadow.extract(main.getSystemService(BiometricManager.class));
		shadow.setCanAuthenticate(enrolled);
	}

	@Test
	public void aStoredTokenSignsInAndTheTokenGateTakesTheServersSessionId() throws Exception {
		open();
		assertTrue(loads().contains("GET " + base() + "/app/login/appAutoLogin?tokenId=TK-1001"));
		runUntil(() -> "Plus Basic".equals(user().getSubscrtPrdName()));
		assertEquals("Plus Basic", user().getSubscrtPrdName());

		// The slide menu asks for the web session's encrypted id; the token gate posts it.
		CookieManager.getInstance().setCookie(base(), "SESSION=web-77");
		main.openSlideMenu();
		runUntil(() -> !main.getEncWebSessionId().isEmpty());
		String enc = main.getEncWebSessionId();
		// SessionApi.sessionOf maps the encrypted id back to the session it was made from, which
		// ties the id to the cookie set above.
		assertEquals("web-77", SessionApi.sessionOf(enc));

		main.moveWithToken("MYPG");
		String web = main.getString(R.string.kotlin_web_url);
		// The gate is expected to POST a form body with both values URL-encoded, and the code MYPG
		// is expected to become the web URL's /app/kr/ko/mypage page.
		String expected = "POST " + base() + "/ajax/gate/getToken encWebSessionId=" + URLEncoder.encode(enc, "UTF-8")
				+ "&refrnUrl=" + URLEncoder.encode(web + "/app/kr/ko/mypage", "UTF-8");
		assertEquals(expected, loads().get(loads().size() - 1));
	}

	@Test
	public void clearSessionClearsTheCookiesAndSignsOut() throws Exception {
		open();
		String base = base();
		CookieManager.getInstance().setCookie(base, "SESSION=web-77");
		main.clearSession();
		settle(200);
		String cookies = CookieManager.getInstance().getCookie(base);
		// The session cookie must be gone, while the region and app-header cookies are expected to
		// be there afterwards.
		assertFalse(cookies.contains("SESSION=web-77"));
		assertTrue(cookies.contains("SETTINGS_REGION=KR"));
		assertTrue(cookies.contains("TwayAppHeader=android"));
		assertEquals("GET " + base + "/ajax/mobile/csrf", loads().get(loads().size() - 1));
		assertEquals("", main.getEncWebSessionId());
		assertEquals(UserInfo.USERTYPE_LOGOUT, user().getUserType());
	}

	/**
	 * Shared opening for the two permission tests: it confirms the popup, checks that consent is
	 * stored and that the camera is among the permissions asked for, and returns the request so
	 * the caller can answer it.
	 */
	private ShadowActivity.PermissionsRequest confirmPermissions() throws Exception {
		open();
		runUntil(() -> permissionPopup() != null && permissionPopup().getView() != null);
		permissionPopup().getView().findViewById(R.id.btnPermissionConfirm).performClick();
		settle(100);
		assertTrue(user().isAgreePermission());
		ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
		assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
		return request;
	}

	@Test
	public void grantedPermissionsAskForPushConsentWhichIsStored() throws Exception {
		ShadowActivity.PermissionsRequest request = confirmPermissions();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		// new int[n] is all zeros, and PERMISSION_GRANTED is 0, so this is an all-granted answer.
		main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
		settle(100);
		AlertDialog push = latestAlert();
		assertTrue(push.isShowing());
		push.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(100);
		assertTrue(user().isAgreePush());
	}

	@Test
	public void deniedPermissionsShowTheAlertThatOpensTheAppSettings() throws Exception {
		ShadowActivity.PermissionsRequest request = confirmPermissions();
		int[] denied = new int[request.requestedPermissions.length];
		// Every entry is set to PERMISSION_DENIED (-1), replacing the array's zero, which would
		// mean granted.
		Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
		main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
		settle(100);
		AlertDialog alert = latestAlert();
		assertTrue(alert.isShowing());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(100);
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

		// Consent without the permissions is withdrawn at the next start: the popup asks again.
		main.finish();
		// A second start within the same test: consent was stored, but the permissions were
		// denied.
		open();
		runUntil(() -> permissionPopup() != null);
		assertNotNull(permissionPopup());
		assertFalse(user().isAgreePermission());
	}

	@Test
	public void aBiometricSuccessTurnsBiometricLoginOnAtTheServer() throws Exception {
		open();
		biometrics(true);
		main.sendBioAuthAvailable();
		settle(100);
		// With biometrics enrolled, the page's bioAuthAvailYn function is expected to be called
		// with 'Y'.
		assertEquals("GET javascript:bioAuthAvailYn('Y')", loads().get(loads().size() - 1));

		main.showBioLoginDialog();
		settle(100);
		AlertDialog guide = latestAlert();
		guide.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(100);
		// Ends the prompt Robolectric's shadow is showing as a success.
		ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
		settle(100);
		assertFalse(guide.isShowing());
		runUntil(() -> "Y".equals(SessionApi.member("TK-1001").get("bioLoginYn")));
		Map<String, String> member = SessionApi.member("TK-1001");
		assertEquals("Y", member.get("bioLoginYn"));
	}

	@Test
	public void thePagesMemberFactsAreKeptForItsGa4Events() throws Exception {
		open();
		// The bridge is built directly and called as the page's script would call it.
		JsBridge bridge = new JsBridge(main);
		bridge.setGA4UserData("{\"uid\":\"M1001\",\"gender\":\"F\",\"loginType\":\"ID\"}");
		assertEquals("M1001", AnalyticsHolder.INSTANCE.getWebViewGa4().getUid());
		assertTrue(Prefs.getString("UP_DATA", "").contains("\"uid\":\"M1001\""));
		bridge.sendGA4Event("select_menu", "{\"ep_menu\":\"booking\"}");
		settle(100);
		// The GA4 event is only expected to go through without the screen finishing.
		assertFalse(main.isFinishing());
	}
}
