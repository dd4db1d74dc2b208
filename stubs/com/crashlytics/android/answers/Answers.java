// Stand-in for Crashlytics Answers (com.crashlytics.android.answers), an analytics service no
// registry here serves: it writes each event to the log (android.util.Log), nothing else.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final String TAG = "Answers";
    private static Answers fallback;

    /** The instance given to Fabric.with, or one of its own when Fabric was not started. */
    public static synchronized Answers getInstance() {
        Answers kit = Fabric.getKit(Answers.class);
        if (kit != null) {
            return kit;
        }
        if (fallback == null) {
            fallback = new Answers();
        }
        return fallback;
    }

    public void logCustom(CustomEvent event) {
        Log.d(TAG, "logCustom: " + event);
    }

    public void logContentView(ContentViewEvent event) {
        Log.d(TAG, "logContentView: " + event);
    }
}
