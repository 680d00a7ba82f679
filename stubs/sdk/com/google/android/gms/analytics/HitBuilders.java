/*
 * Stand-in for Google Analytics v4 (play-services-analytics), which no registry serves in full
 * (its -impl part is missing): HitBuilders makes the field maps that Tracker.send takes. The app
 * only builds screen views (AppViewBuilder).
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /** A screen view hit; the screen name comes from Tracker.setScreenName. */
    public static class AppViewBuilder {

        public AppViewBuilder() {
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
