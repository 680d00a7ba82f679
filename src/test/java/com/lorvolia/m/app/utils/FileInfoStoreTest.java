/*
 * Registers one Screen with the single FileInfoStore instance, posts a JSONObject and then a
 * String, and checks both the count that post returns and which fields changed; after unregister
 * the same instance reaches no receiver.
 */
package com.lorvolia.m.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The event bus: a posted event reaches the registered @x9.Subscribe methods that take its type. */
@RunWith(RobolectricTestRunner.class)
public class FileInfoStoreTest {

	/**
	 * Two marked receivers of different types and an unmarked JSONObject method that fails the
	 * test if called, so delivery must go by both mark and parameter type.
	 */
	public static class Screen {
		JSONObject passport;
		String text;

		@x9.Subscribe
		public void receiverBusOCR(JSONObject mrz) {
			passport = mrz;
		}

		@x9.Subscribe
		public void onText(String value) {
			text = value;
		}

		public void notMarked(JSONObject mrz) {
			throw new AssertionError("not a receiver");
		}
	}

	@Test
	public void postedEventsReachTheRegisteredReceiversOfTheirType() throws Exception {
		Screen screen = new Screen();
		FileInfoStore bus = FileInfoStore.getInstance();
		bus.register(screen);
		JSONObject mrz = new JSONObject().put("passportNo", "M12345678");
		// Only receiverBusOCR is marked and takes a JSONObject, so exactly one receiver runs and
		// notMarked is never called.
		assertEquals(1, bus.post(mrz));
		assertEquals(mrz, screen.passport);
		assertNull(screen.text);

		bus.unregister(screen);
		// After unregister the String reaches nobody, so the count is 0 and text stays null.
		assertEquals(0, bus.post("after"));
		assertNull(screen.text);
	}
}
