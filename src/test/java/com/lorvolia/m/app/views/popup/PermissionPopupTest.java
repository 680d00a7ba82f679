/*
 * Checks the permission consent popup on a plain AppCompatActivity. Before each test, the contents
 * list from assets/resource.json is written into the stored Data row, and the popup is shown with
 * the main looper idled. confirm() checks the title and the three dangerous-permission rows, taps
 * confirm, and returns the permission request the activity recorded. Each test then answers that
 * request through onRequestPermissionsResult, granting all or denying all, and checks the
 * listener, the stored consent and the follow-up alert.
 */
package com.lorvolia.m.app.views.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.beans.Contents;
import com.lorvolia.m.app.beans.Data;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.utils.AssetReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import io.realm.Realm;
import io.realm.RealmList;

@RunWith(RobolectricTestRunner.class)
public class PermissionPopupTest {

	private AppCompatActivity host;
	private PermissionPopup popup;
	private boolean confirmed;

	@Before
	public void showPopup() {
		// The texts the intro screen stores from assets/resource.json.
		JsonObject json = new Gson().fromJson(AssetReader.INSTANCE.readAsset(RuntimeEnvironment.getApplication(), "resource.json"), JsonObject.class);
		// The TypeToken keeps the generic type, so Gson builds a RealmList of Contents rather than
		// a plain list of maps.
		RealmList<Contents> contents = new Gson().fromJson(json.getAsJsonObject("data").get("contents"),
				new TypeToken<RealmList<Contents>>() { }.getType());
		// A Data row must already exist in the default Realm, or findFirst() returns null and this
		// line throws; only its contents are replaced, inside a write transaction.
		Realm.getDefaultInstance().executeTransaction(realm -> realm.where(Data.class).findFirst().setContentsArrayList(contents));

		host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		host.setTheme(R.style.AppTheme);
		popup = new PermissionPopup();
		popup.setListener(() -> confirmed = true);
		popup.show(host.getSupportFragmentManager(), "permission");
		// DialogFragment.show commits its transaction asynchronously; idling the looper runs it,
		// so popup.getView() is not null in the tests.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ShadowActivity.PermissionsRequest confirm() {
		assertEquals("App permissions", ((TextView) popup.getView().findViewById(R.id.tvPermissionTitle)).getText().toString());
		assertEquals(3, ((RecyclerView) popup.getView().findViewById(R.id.recyclerPermissionDengerous)).getAdapter().getItemCount());
		popup.getView().findViewById(R.id.btnPermissionConfirm).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Consent is expected to be stored at the tap itself, before any permission answer comes
		// back.
		assertTrue(Realm.getDefaultInstance().where(UserInfo.class).findFirst().isAgreePermission());
		assertFalse(popup.isAdded());
		// ShadowActivity records each requestPermissions call; the last one is the request the
		// popup's confirm made.
		ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
		assertNotNull(request);
		assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CAMERA));
		return request;
	}

	@Test
	public void grantingTheRequestedPermissionsConfirms() {
		ShadowActivity.PermissionsRequest request = confirm();
		// A new int array is all zeros, and PERMISSION_GRANTED is 0, so every permission is
		// answered as granted.
		int[] granted = new int[request.requestedPermissions.length];
		// The answer is delivered straight to the host with the request's own code and names, as
		// the system would after the user answers.
		host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(confirmed);
	}

	/**
	 * A denial: consent stays stored, nothing is confirmed, and the host shows the alert of the
	 * essential permissions, whose button opens this app's page of the system settings.
	 */
	@Test
	public void aDenialShowsTheAlertThatLeadsToTheAppSettings() {
		ShadowActivity.PermissionsRequest request = confirm();
		int[] denied = new int[request.requestedPermissions.length];
		// PERMISSION_DENIED is -1, so every requested permission is refused.
		Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
		host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(confirmed);
		assertTrue(Realm.getDefaultInstance().where(UserInfo.class).findFirst().isAgreePermission());

		AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(alert);
		assertTrue(alert.isShowing());
		// The expected message is the alertEssAgree text of the seventh stored Contents entry, the
		// one written in showPopup.
		String expected = Realm.getDefaultInstance().where(Data.class).findFirst().getContentsArrayList().get(6)
				.getResourceContents().getAlertEssAgree();
		assertEquals(expected, shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Tapping the positive button should start the system's details screen for this package,
		// with a "package:" URI naming it.
		Intent settings = shadowOf(host).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + host.getPackageName(), settings.getDataString());
	}
}
