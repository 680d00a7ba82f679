/*
 * Fetches the slide menu through ApiService after KotlinApi.start() and checks the answer and how
 * it is stored in Realm. setUp writes country, region and language into the stored UserInfo. fetch
 * builds the menu URL from UserPreference's country and language, waits for the callback, and
 * returns the parsed PushEvent. The second test adds an entry with MenuApi.item and expects it in
 * the next answer.
 */
package com.lorvolia.m.app.views.slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.data.service.ApiService;
import com.lorvolia.m.app.model.PushEvent;
import com.lorvolia.m.app.model.menu.MenuItem;
import com.lorvolia.m.app.model.menu.MenuStore;
import com.lorvolia.m.app.model.user.UserPreference;
import com.lorvolia.m.app.network.UrlBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import apistub.KotlinApi;
import apistub.MenuApi;
import io.realm.Realm;
import io.realm.RealmList;

/** The slide menu's tree comes from the API server for the user's country and language, and is stored. */
@RunWith(RobolectricTestRunner.class)
public class MenuTreeTest {

	/**
	 * Despite its name, this field is a RealmManager, not a Realm; the lambdas call the actual
	 * Realm r.
	 */
	private final RealmManager realm = new RealmManager();

	@Before
	public void setUp() {
		KotlinApi.start();
		Realm.getDefaultInstance().executeTransaction(r -> {
			UserInfo user = r.where(UserInfo.class).findFirst();
			user.setCountryCode("KR");
			user.setRegionCode("KR");
			user.setLangCode("ko-KR");
		});
	}

	private PushEvent fetch() throws InterruptedException {
		UserPreference session = realm.findFirst(UserPreference.class);
		// The URL comes from what UserPreference reads out of the UserInfo written in setUp. The
		// first test expects the request to be recorded as "KR/ko-KR".
		String url = new UrlBuilder().getMenuListUrl(session.getCountryCode(), session.getLanguageCode());
		// An AtomicReference carries the callback's answer back safely even if the callback runs
		// on another thread.
		AtomicReference<PushEvent> answer = new AtomicReference<>();
		new ApiService().request(PushEvent.class, url, (requestId, status, response) -> answer.set(response));
		runUntil(() -> answer.get() != null);
		// runUntil returns silently on timeout, so this assert is what fails when no answer came.
		assertNotNull(answer.get());
		return answer.get();
	}

	@Test
	public void theMenuTreeOfTheUsersLanguageComesFromTheServerAndIsStored() throws Exception {
		PushEvent event = fetch();
		assertEquals("KR/ko-KR", MenuApi.menuRequests().get(0));

		RealmList<MenuItem> menu = event.getResult().getMenuInfo().getMenuList();
		// The asserts expect ten entries in server order: entry 2 is a child of parent 110 and
		// entry 8 is marked hidden.
		assertEquals(10, menu.size());
		assertEquals("예약", menu.get(0).getTitle());
		assertEquals(3, menu.get(0).getMenuType());
		assertEquals(110, menu.get(2).getParentId());
		assertEquals("/app/booking/searchItinerary", menu.get(2).getUrl());
		assertEquals("Y", menu.get(8).getHiddenYn());

		MenuStore store = realm.findFirst(MenuStore.class);
		realm.executeTransaction(r -> {
			// setMenuList runs inside the transaction. copyToRealmOrUpdate then saves the store
			// whether or not it is already managed.
			store.setMenuList(menu);
			r.copyToRealmOrUpdate(store);
		});
		assertEquals(10, Realm.getDefaultInstance().where(MenuStore.class).findFirst().getMenuList().size());
		// Ten MenuItem rows in all shows that storing the list did not add duplicates beyond those
		// in the store.
		assertEquals(10, Realm.getDefaultInstance().where(MenuItem.class).findAll().size());
	}

	@Test
	public void aMenuEntryTheServerAddsIsInTheNextAnswer() throws Exception {
		MenuApi.item(400, 0, 3, "Lounge", "라운지", "/app/lounge");
		RealmList<MenuItem> menu = fetch().getResult().getMenuInfo().getMenuList();
		// The added entry is expected at the end, as the eleventh item.
		assertEquals(11, menu.size());
		assertEquals("라운지", menu.get(10).getTitle());
		assertEquals("/app/lounge", menu.get(10).getUrl());
	}

	/**
	 * Same polling as above: at most 100 rounds of a 30 ms sleep and 200 ms of looper time,
	 * returning on timeout without failing.
	 */
	private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(30);
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		}
	}
}
