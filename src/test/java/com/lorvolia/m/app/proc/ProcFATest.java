/*
 * Checks that sending a GA4 event through ProcFA writes visit parameters into the caller's own
 * bundle, using a Robolectric application. A user with a session token is sent first, then the
 * same user with an empty token, so the login flag is compared in both states.
 */
package com.lorvolia.m.app.proc;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvolia.m.app.beans.user.UserInfo;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsHolder;

/** A GA4 event of the page: the visit parameters go into the event's bundle. */
@RunWith(RobolectricTestRunner.class)
public class ProcFATest {

	@Test
	public void theVisitParametersJoinTheEvent() {
		Application app = RuntimeEnvironment.getApplication();
		AnalyticsHolder.INSTANCE.setFirebase(FirebaseAnalytics.getInstance(app));
		Prefs.putString("UP_DATA", "{\"uid\":\"M1001\",\"gender\":\"F\",\"age\":\"30\",\"loginType\":\"ID\"}");
		UserInfo user = new UserInfo();
		user.setRegionCode("KR");
		user.setLangCode("ko-KR");
		user.setUserToken("TK-1001");
		user.setUserType(UserInfo.USERTYPE_CUSTOMER);

		Bundle event = new Bundle();
		event.putString("ep_menu", "booking");
		ProcFA.INSTANCE.sendGA4Event("select_menu", event, app, user);
		assertEquals("Y", event.getString("ep_visit_login_yn"));
		assertEquals("MA", event.getString("ep_visit_channel"));
		// Expected as the region code and language code joined by an underscore: KR + "_" + ko-KR.
		assertEquals("KR_ko-KR", event.getString("ep_region_language"));
		// The caller's own parameter must survive the added visit parameters.
		assertEquals("booking", event.getString("ep_menu"));

		Bundle anonymous = new Bundle();
		// A fresh bundle, so nothing set by the first event can satisfy the "N" check.
		user.setUserToken("");
		ProcFA.INSTANCE.sendGA4Event("page_view", anonymous, app, user);
		assertEquals("N", anonymous.getString("ep_visit_login_yn"));
	}
}
