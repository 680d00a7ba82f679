/*
 * Tests FingerHelper's availability check and its authenticate callback on a plain
 * AppCompatActivity, with Robolectric's biometric shadows setting enrollment and the prompt's
 * outcome. Before each test, setUp stores a bio_token preference so that a successful prompt can
 * be checked against getFingerToken. The callback writes into result, which stays null until the
 * prompt reports an outcome, so a null result means no outcome was reported.
 */
package com.lorvolia.m.app.finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvolia.m.app.R;
import com.lorvolia.m.app.utils.PrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** The biometric branches: no biometrics, a success (which unlocks the stored token), an error. */
@RunWith(RobolectricTestRunner.class)
public class FingerHelperTest {

	private AppCompatActivity host;
	/**
	 * Boxed so that null can mean the callback has not run yet, which is different from true or
	 * false.
	 */
	private Boolean result;

	@Before
	public void setUp() {
		host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		host.setTheme(R.style.AppTheme);
		PrefHelper.INSTANCE.putString(host, "bio_token", "TK-1001");
	}

	private void biometrics(boolean enrolled) {
		ShadowBiometricManager shadow = Shadow.extract(host.getSystemService(BiometricManager.class));
		// This decides whether BiometricManager reports that the device can authenticate, which is
		// what isAvailable is checked against.
		shadow.setCanAuthenticate(enrolled);
	}

	private void prompt() {
		FingerHelper.INSTANCE.authenticate(host, "Biometric login", "Cancel", success -> result = success);
		// Idling the main looper lets the prompt show before the test drives its session through
		// ShadowBiometricPrompt.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void withoutBiometricsNothingIsAvailable() {
		biometrics(false);
		assertFalse(FingerHelper.INSTANCE.isAvailable(host));
	}

	@Test
	public void aSuccessAnswersTrueAndUnlocksTheStoredToken() {
		biometrics(true);
		assertTrue(FingerHelper.INSTANCE.isAvailable(host));
		prompt();
		assertNull(result);
		// A single failed read must not reach the callback; only the later success calls it, with
		// true, and unlocks the token stored in setUp.
		ShadowBiometricPrompt.failCurrentSessionOnce();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull("one failed attempt leaves the prompt open", result);
		ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Boolean.TRUE, result);
		assertEquals("TK-1001", FingerHelper.INSTANCE.getFingerToken());
	}

	@Test
	public void anErrorAnswersFalse() {
		biometrics(true);
		prompt();
		// A lockout error ends the session and reaches the callback as false.
		ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, "Too many attempts");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Boolean.FALSE, result);
	}
}
