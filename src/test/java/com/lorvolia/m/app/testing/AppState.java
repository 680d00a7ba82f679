package com.lorvolia.m.app.testing;

import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.R;
import com.lorvolia.m.app.common.activity.BaseActivity;
import com.lorvolia.m.app.common.event.EventBuses;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.model.languageResponse;
import com.lorvolia.m.app.common.parser.JSONParser;
import com.lorvolia.m.app.common.util.AndroidDevice;
import com.lorvolia.m.app.common.view.WebViewFragment;
import com.lorvolia.m.app.component.setting.job.LoginJob;

import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import apistub.ApiServer;

/**
 * The state SplashActivity leaves for Home: an English language pack saved, selected and applied
 * (its strings and preset messages), and, if a login id is given, that user's session.
 */
public final class AppState {

    private AppState() {
    }

    /**
     * @param loginId a user of the API stand-in server (started by the test), or null for no login:
     *                logged in as Splash's login does, by the device-user mapping (the app's
     *                LoginJob) that makes the server know a new session token
     */
    public static LorvoliaApplicaiton afterSplash(String presetMessagesJson, String loginId)
            throws IOException, ReflectiveOperationException {
        // A new process: nothing left by the activities of earlier tests that did not end theirs.
        endProcess();
        LorvoliaApplicaiton app = (LorvoliaApplicaiton) RuntimeEnvironment.getApplication();
        Language english = Language.getAlternativeLanguage();
        languageResponse pack = JSONParser.parse("{\"resultCode\":200,\"strings\":{\"label_notice\":\"Notice\"},"
                + "\"presetMessage\":" + presetMessagesJson + "}", languageResponse.class);
        LanguagePackManager packs = LanguagePackManager.getInstance(app);
        packs.saveLanguagePack(english, pack);
        packs.setSelectedLanguage(english);
        packs.updateLanguagePack(app, english);
        if (loginId != null) {
            String token = UUID.randomUUID().toString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("deviceKey", AndroidDevice.getDeviceId(app));
            params.put("token", token);
            params.put("loginId", loginId);
            params.put("langCd", english.getLanguageCode());
            new LoginJob(app, String.format(app.getString(R.string.url_device_user_mapping), app.getString(R.string.url_main_host)),
                    params).run();
            if (!loginId.equals(ApiServer.sessionUser(token))) {
                throw new IllegalStateException("the server did not map a session to " + loginId);
            }
            app.setUserId(loginId);
            app.setSessionToken(token);
        }
        return app;
    }

    /**
     * Forgets what a finished test's activities left in process-wide singletons that Robolectric
     * does not reset: Home registers its watch receiver with LocalBroadcastManager and never
     * unregisters it, and BaseActivity keeps its fragment tag stack in a static field. The app's
     * event buses lose their subscribers (those activities and their fragments would still hear
     * the jobs' events) and get a new main-thread poster (one whose message a test ended before
     * it ran stays busy and never delivers again), WebViewFragment forgets its shared web view,
     * LanguagePackManager its instance (which keeps the packs of the first test's application), and
     * FileProvider the folders it found for the first test's application.
     */
    public static void endProcess() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field tags = BaseActivity.class.getDeclaredField("mFragmentTags");
        tags.setAccessible(true);
        ((Collection<?>) tags.get(null)).clear();
        for (EventBus bus : new EventBus[] {EventBuses.BUS_EXCEPTION, EventBuses.BUS_CONFIG, EventBuses.BUS_COMPONENTS,
                EventBuses.BUS_COMPONENTS_LIFE}) {
            for (String name : new String[] {"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
                Field subscribers = EventBus.class.getDeclaredField(name);
                subscribers.setAccessible(true);
                ((Map<?, ?>) subscribers.get(bus)).clear();
            }
            Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            Constructor<?> newPoster = poster.getType().getDeclaredConstructor(EventBus.class, Looper.class, int.class);
            newPoster.setAccessible(true);
            poster.set(bus, newPoster.newInstance(bus, Looper.getMainLooper(), 10));
        }
        WebViewFragment.mWebView = null;
        Field packs = LanguagePackManager.class.getDeclaredField("sLangPackManager");
        packs.setAccessible(true);
        packs.set(null, null);
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
    }
}
