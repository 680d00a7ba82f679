package com.lorvolia.m.app.testing;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvolia.m.app.LorvoliaApplicaiton;
import com.lorvolia.m.app.common.maneger.LanguagePackManager;
import com.lorvolia.m.app.common.model.Language;
import com.lorvolia.m.app.common.model.languageResponse;
import com.lorvolia.m.app.common.parser.JSONParser;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The state SplashActivity leaves for Home: an English language pack saved, selected and applied
 * (its strings and preset messages), and, if given, a login session.
 */
public final class AppState {

    private AppState() {
    }

    public static LorvoliaApplicaiton afterSplash(String presetMessagesJson, String sessionToken) {
        LorvoliaApplicaiton app = (LorvoliaApplicaiton) RuntimeEnvironment.getApplication();
        Language english = Language.getAlternativeLanguage();
        languageResponse pack = JSONParser.parse("{\"resultCode\":200,\"strings\":{\"label_notice\":\"Notice\"},"
                + "\"presetMessage\":" + presetMessagesJson + "}", languageResponse.class);
        LanguagePackManager packs = LanguagePackManager.getInstance(app);
        packs.saveLanguagePack(english, pack);
        packs.setSelectedLanguage(english);
        packs.updateLanguagePack(app, english);
        if (sessionToken != null) {
            app.setUserId("traveller");
            app.setSessionToken(sessionToken);
        }
        return app;
    }

    /**
     * Forgets what a finished test's activities left in process-wide singletons that Robolectric
     * does not reset: Home registers its watch receiver with LocalBroadcastManager and never
     * unregisters it.
     */
    public static void endProcess() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
