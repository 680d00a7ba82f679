/*
 * Stand-in for Google Analytics v4 (play-services-analytics), which no registry serves in full
 * (its -impl part is missing): GoogleAnalytics makes Trackers and counts the activities reported
 * as started. Hits are never dispatched; no network.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {

    static final String TAG = "GAv4";

    private static GoogleAnalytics instance;

    private final Context context;
    private int startedActivities;

    private GoogleAnalytics(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /** A tracker for the property with this tracking id (e.g. "UA-XXXX-Y"). */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /**
     * A tracker configured by an XML resource (res/xml), whose tracking id is the element
     * {@code <string name="ga_trackingId">}. A resource without it gives a tracker with no id.
     */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        XmlResourceParser parser = null;
        try {
            parser = context.getResources().getXml(configResId);
            int event = parser.getEventType();
            boolean inTrackingId = false;
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    inTrackingId = "string".equals(parser.getName())
                            && "ga_trackingId".equals(parser.getAttributeValue(null, "name"));
                } else if (event == XmlPullParser.TEXT && inTrackingId) {
                    trackingId = parser.getText().trim();
                    inTrackingId = false;
                } else if (event == XmlPullParser.END_TAG) {
                    inTrackingId = false;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.w(TAG, "Tracker config " + configResId + " could not be read: " + e);
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return new Tracker(trackingId);
    }

    public void reportActivityStart(Activity activity) {
        synchronized (this) {
            startedActivities++;
        }
    }

    public void reportActivityStop(Activity activity) {
        synchronized (this) {
            if (startedActivities > 0) {
                startedActivities--;
            }
        }
    }
}
