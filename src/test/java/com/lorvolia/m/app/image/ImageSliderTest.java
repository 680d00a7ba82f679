/*
 * Builds a MainActivity after setting the Realm user's country, region and language codes. It then
 * constructs ImageSlider directly with an ImageLoader and a Repository over RealmManager, and
 * checks the view createView returns. The header texts come from the items of the stored
 * BannerRequest, with the third item used. The pager has one page per EventItem, and tapping a
 * page's image ends as a load on the main screen's web view, as recorded by PostingWebView. With
 * no events and no stored items, the texts are empty and the pager has no adapter.
 */
package com.lorvolia.m.app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.activity.MainActivity;
import com.lorvolia.m.app.beans.BannerRequest;
import com.lorvolia.m.app.beans.detail.EventDetail;
import com.lorvolia.m.app.beans.event.EventItem;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.lorvolia.m.app.data.local.realm.RealmManager;
import com.lorvolia.m.app.data.local.repository.Repository;
import com.lorvolia.m.app.testing.BookingScreen;
import com.lorvolia.m.app.testing.PostingWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apistub.KotlinApi;
import io.realm.Realm;
import io.realm.RealmList;

/**
 * The event slider on the main screen: header texts from the third stored banner entry, one page
 * per event, a tap on a page's image opening its address in the main screen's web side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class ImageSliderTest {

	private MainActivity main;

	@Before
	public void openMain() throws Exception {
		KotlinApi.start();
		BookingScreen.host();
		Realm.getDefaultInstance().executeTransaction(realm -> {
			UserInfo user = realm.where(UserInfo.class).findFirst();
			user.setCountryCode("KR");
			user.setRegionCode("KR");
			user.setLangCode("ko-KR");
		});
		// setup() takes the activity through create, start and resume, so its web view exists for
		// the load check.
		main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
	}

	/**
	 * Each event's contents are its title plus " contents".
	 */
	private static EventItem event(String title, String url) {
		EventItem item = new EventItem();
		item.setTitle(title);
		item.setContents(title + " contents");
		item.setDate("2026.12.01 ~ 2026.12.31");
		item.setUrl(url);
		item.setImageUrl("http://127.0.0.1/none.png");
		return item;
	}

	/**
	 * Only the event detail is filled in. Its two texts are the ones the slider header shows.
	 */
	private static BannerRequest.Item entry(String tway, String goodEvent) {
		EventDetail detail = new EventDetail();
		detail.setTwayText(tway);
		detail.setGoodEventText(goodEvent);
		BannerRequest.Item entry = new BannerRequest.Item();
		entry.setEventDetail(detail);
		return entry;
	}

	private ImageSlider slider() {
		return new ImageSlider(main, new ImageLoader(), new Repository(new RealmManager()));
	}

	@Test
	public void theThirdStoredEntryTitlesTheSliderAndATapOpensTheEvent() {
		RealmList<BannerRequest.Item> items = new RealmList<>();
		items.add(entry("first", "first events"));
		items.add(entry("second", "second events"));
		items.add(entry("Our picks", "Good events"));
		BannerRequest stored = new RealmManager().findFirst(BannerRequest.class);
		// Realm objects can only be changed inside a write transaction, so the items are set on
		// the stored BannerRequest there.
		Realm.getDefaultInstance().executeTransaction(realm -> stored.setItems(items));
		// The second event's address ends in "?jeju", so a load ending with url can only come from
		// the first page.
		String url = "/event/7";
		ArrayList<EventItem> events = new ArrayList<>();
		events.add(event("Winter sale", url));
		events.add(event("Jeju", url + "?jeju"));

		ImageSlider slider = slider();
		View root = slider.createView(events);
		assertEquals(root, slider.getRootView());
		assertEquals("Our picks", ((TextView) root.findViewById(R.id.tvTway)).getText().toString());
		assertEquals("Good events", ((TextView) root.findViewById(R.id.tvGoodEvent)).getText().toString());
		LoopingViewPager pager = root.findViewById(R.id.loopingViewPager);
		assertEquals(2, pager.getAdapter().getCount());

		FrameLayout container = new FrameLayout(main);
		// Builds page 0 through the adapter in a throwaway FrameLayout, outside the pager. The
		// page keeps the event's address in tvBookingHiddenUrl.
		View page = (View) pager.getAdapter().instantiateItem(container, 0);
		assertEquals("Winter sale", ((TextView) page.findViewById(R.id.tvBookingEventImgTitle)).getText().toString());
		assertEquals(url, ((TextView) page.findViewById(R.id.tvBookingHiddenUrl)).getText().toString());
		page.findViewById(R.id.imgBookingEvent).performClick();
		List<String> loads = PostingWebView.of(main.getCustomWebView().getWebView()).loads();
		// Advances the main looper in 100 ms steps, up to 100 times (10 s of looper time), until a
		// recorded load ends with the first event's address.
		for (int i = 0; i < 100 && loads.stream().noneMatch(l -> l.endsWith(url)); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(loads.toString(), loads.stream().anyMatch(l -> l.endsWith(url)));
	}

	@Test
	public void withoutStoredEntriesTheSliderHasNoTextsAndNoPages() {
		// An empty event list with no stored entries gives a header with empty texts, and the
		// pager is never given an adapter.
		View root = slider().createView(new ArrayList<>());
		assertEquals("", ((TextView) root.findViewById(R.id.tvTway)).getText().toString());
		assertNull(((LoopingViewPager) root.findViewById(R.id.loopingViewPager)).getAdapter());
	}
}
