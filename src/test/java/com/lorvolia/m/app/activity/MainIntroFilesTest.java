package com.lorvolia.m.app.activity;

import static com.lorvolia.m.app.activity.MainSessionTest.runUntil;
import static com.lorvolia.m.app.activity.MainSessionTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorvolia.m.app.testing.PostingWebView;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import apistub.SessionApi;

/**
 * The main screen's intro and splash files, in a test class (and so a JVM) of its own: a main
 * screen left by an earlier test in the same JVM still hears its own late answers from the API
 * stand-in and stores the splash version (Prefs "splash_version") in this test's preferences, so
 * that this test's server version no longer reads as newer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class MainIntroFilesTest {

	private MainActivity main;

	@Before
	public void storeSignedInCustomer() {
		MainSessionTest.signedInCustomer();
	}

	private void open() {
		main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
				.setup().get();
		settle(500);
	}

	private String[] introFiles() {
		return main.getFilesDir().list((d, n) -> n.endsWith("_WC.png") || n.endsWith("_GB.png"));
	}

	@Test
	public void theServersIntroFilesAreDownloadedAndTheEndedOneDeletedNextStart() throws Exception {
		open();
		runUntil(() -> introFiles().length >= 3 && new File(main.getFilesDir(), "splash.png").length() > 0);
		assertFalse(Prefs.getString("APP_INTRO_LIST", "").isEmpty());
		String[] saved = introFiles();
		assertEquals(3, saved.length);
		// The server's splash version is newer than the stored one (1780): its image is saved too.
		assertTrue(new File(main.getFilesDir(), "splash.png").length() > 0);
		String ended = null;
		for (String name : saved) if (name.endsWith("_GB.png")) ended = name;
		assertNotNull(ended);

		// The next start deletes the file of the intro whose window has passed (the server has taken
		// it off its schedule by then).
		SessionApi.removeIntro("dutyfree.png");
		main.finish();
		open();
		File endedFile = new File(main.getFilesDir(), ended);
		runUntil(() -> !endedFile.exists());
		settle(500);
		assertFalse(endedFile.exists());
		assertEquals(2, introFiles().length);
	}
}
