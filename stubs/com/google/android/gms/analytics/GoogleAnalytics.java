// Stand-in for Google Analytics' GoogleAnalytics (com.google.android.gms.analytics): the served
// play-services-analytics 16 is an empty shell whose implementation no registry here serves. Its
// trackers write each hit to the log (android.util.Log), nothing else.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
