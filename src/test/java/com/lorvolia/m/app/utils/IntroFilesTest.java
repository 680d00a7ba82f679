/*
 * The tests run against the stub endpoints at ApiServer.baseUrl(). The first test reads the intro
 * list, saves each file through save(), asks KUtils which intro is current and which has expired,
 * then deletes the expired one with FileCleaner. The second test fills filesDir with files of
 * three types, deletes them by content type, then saves a splash image whose name has no
 * extension. Prefs and the stub's record of file requests are read after the saves, so both test
 * the saver's side effects.
 */
package com.lorvolia.m.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorvolia.m.app.beans.file.FileInfo;
import com.lorvolia.m.app.beans.intro.AppIntro;
import com.lorvolia.m.app.proc.KUtils;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import apistub.ApiServer;
import apistub.KotlinApi;
import apistub.SessionApi;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The intro files' lifecycle without the main screen: the server's intro list, its files saved
 * into filesDir by SplashFileSaver under the names the intro screen looks for, the ended one
 * deleted by FileCleaner, and the splash image of code 1780.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroFilesTest {

	/**
	 * One client serves both the JSON posts and the file downloads.
	 */
	private final OkHttpClient http = new OkHttpClient();
	private Application app;

	@Before
	public void startServer() {
		// post() and save() both address ApiServer.baseUrl(), so this runs at the start of each
		// test.
		KotlinApi.start();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Sends an empty JSON object as the body and returns the response open. The caller must close
	 * it, as the first test does with try-with-resources.
	 */
	private Response post(String path) throws Exception {
		return http.newCall(new Request.Builder().url(ApiServer.baseUrl() + path)
				.post(RequestBody.create(MediaType.get("application/json"), "{}")).build()).execute();
	}

	/**
	 * Downloads url and passes the body to SplashFileSaver as a local file with key splash_version
	 * and version 1.0.0.7. The body's content type is passed as text; the second test shows it
	 * also supplies the extension when fileName has none.
	 */
	private File save(String url, String fileName) throws Exception {
		Response response = http.newCall(new Request.Builder().url(url).build()).execute();
		FileInfo info = FileInfo.builder().contentType(String.valueOf(response.body().contentType())).isLocal(true)
				.fileName(fileName).key("splash_version").version("1.0.0.7").responseBody(response.body()).build();
		return new SplashFileSaver(app).save(info);
	}

	@Test
	public void theServersIntrosAreSavedAndTheEndedOneDeleted() throws Exception {
		String json;
		try (Response response = post("/api/open/retrieveAppIntroList")) {
			json = response.body().string();
		}
		// The intros sit under data.appIntroList. The same raw array is stored in Prefs as
		// APP_INTRO_LIST before the KUtils checks below, and this test gives KUtils no other intro
		// list.
		JsonObject data = new Gson().fromJson(json, JsonObject.class).getAsJsonObject("data");
		List<AppIntro> intros = new Gson().fromJson(data.get("appIntroList"), new TypeToken<List<AppIntro>>() { }.getType());
		assertEquals(3, intros.size());
		Prefs.putString("APP_INTRO_LIST", data.get("appIntroList").toString());

		for (AppIntro intro : intros) {
			// Builds the name as start time, underscore, display location, dot, URL extension. A
			// start S, location WC and a .png URL give S_WC.png.
			String name = intro.getPostStartDtime() + "_" + intro.getDispLoc() + "." + AirportTextUtils.INSTANCE.fileExtension(intro.getFileUrl());
			File file = save(intro.getFileUrl(), name);
			assertEquals(new File(app.getFilesDir(), name), file);
			assertTrue(file.length() > 0);
		}
		assertEquals(3, SessionApi.fileRequests().size());
		assertEquals("1.0.0.7", Prefs.getString("splash_version", ""));

		// The intro screen shows the current WC intro from filesDir, for its display time.
		String current = intros.get(0).getPostStartDtime() + "_WC.png";
		// getFirst is the file name of the current intro and getSecond its display time, here 2000
		// ms.
		assertEquals(current, KUtils.INSTANCE.getCurrentIntroResourceString().getFirst());
		assertEquals(2000L, (long) KUtils.INSTANCE.getCurrentIntroResourceString().getSecond());

		// The duty-free intro ended yesterday: it is the one expired, and it is deleted.
		List<String> expired = KUtils.INSTANCE.getExpireIntroResources();
		// Only the third intro is listed as expired, and its name has the same start_location.png
		// form.
		assertEquals(List.of(intros.get(2).getPostStartDtime() + "_GB.png"), expired);
		FileCleaner cleaner = new FileCleaner();
		// deleteFile returns true for each file it removes.
		for (String name : expired) assertTrue(cleaner.deleteFile(app.getFilesDir(), name));
		assertFalse(new File(app.getFilesDir(), expired.get(0)).exists());
		assertTrue(new File(app.getFilesDir(), current).exists());
		// Three files were saved and one deleted, so two .png files remain in filesDir.
		assertEquals(2, app.getFilesDir().list((dir, name) -> name.endsWith(".png")).length);
	}

	@Test
	public void code1780ClearsTheMediaAndKeepsTheNewSplashImage() throws Exception {
		// Before cleanup filesDir holds one .png, one .mp4 and one .txt file.
		File old = new File(app.getFilesDir(), "20260101000000_WC.png");
		java.nio.file.Files.write(old.toPath(), new byte[] { 1, 2, 3 });
		File clip = new File(app.getFilesDir(), "20260101000000_WC.mp4");
		java.nio.file.Files.write(clip.toPath(), new byte[] { 4 });
		File other = new File(app.getFilesDir(), "notes.txt");
		java.nio.file.Files.write(other.toPath(), new byte[] { 5 });

		FileCleaner cleaner = new FileCleaner();
		// deleteByType returns how many files it removed. image/png and video/mp4 each remove
		// their one file, image/gif matches nothing and gives 0, and notes.txt survives all three
		// calls.
		assertEquals(1, cleaner.deleteByType(app.getFilesDir(), "image/png"));
		assertEquals(1, cleaner.deleteByType(app.getFilesDir(), "video/mp4"));
		assertEquals(0, cleaner.deleteByType(app.getFilesDir(), "image/gif"));
		assertFalse(old.exists());
		assertFalse(clip.exists());
		assertTrue(other.exists());

		// A name without extension takes the one of the body's type.
		File splash = save(ApiServer.baseUrl() + "/api/open/retrieveSplashImage?size=3", "splash");
		// The name splash comes back as splash.png, taking its extension from the body's type.
		assertEquals("splash.png", splash.getName());
		// The request is recorded as path plus query. It is at index 0, so this test made no
		// earlier file request.
		assertEquals("/api/open/retrieveSplashImage?size=3", SessionApi.fileRequests().get(0));
		assertTrue(splash.length() > 0);
	}
}
