// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), whose implementation
// no registry here serves: values set on it go with every later hit; send() writes the hit to the
// log (android.util.Log), nothing else.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> values = new HashMap<>();
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public synchronized void set(String key, String value) {
        values.put(key, value);
    }

    public synchronized void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        hit.putAll(params);
        Log.d("GoogleAnalytics", "hit " + hit + (advertisingIdCollection ? " (advertising id on)" : ""));
    }
}
