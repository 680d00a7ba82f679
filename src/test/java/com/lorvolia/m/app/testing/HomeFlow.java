package com.lorvolia.m.app.testing;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.lorvolia.m.app.common.fragment.BaseFragment;
import com.lorvolia.m.app.component.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * The base of the tests that start the app from Splash to Home, logged in or not, and work on the
 * fragment on top: the stand-in server and a cleared process around each test.
 */
public abstract class HomeFlow {

	protected HomeActivity home;

	@Before
	public void setUp() throws ReflectiveOperationException {
		AppFlow.startServer();
		AppState.endProcess();
	}

	@After
	public void tearDown() throws ReflectiveOperationException {
		AppFlow.endActivities();
		AppState.endProcess();
	}

	/** Home, logged in as the user (or not, for null), once its first screen is up. */
	protected void startHome(String loginId) {
		home = loginId == null ? AppFlow.splashToHome() : AppFlow.splashToHomeAs(loginId);
		assertTrue(AppFlow.runUntil(() -> top() != null && top().getView() != null, 5000));
	}

	protected BaseFragment top() {
		return home.lastFragment();
	}

	protected View view(int id) {
		return top().getView().findViewById(id);
	}

	protected String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	protected AlertDialog shownDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}
}
