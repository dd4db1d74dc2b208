// Stand-in for comScore's Analytics (com.comscore), an audience-measurement service no registry
// here serves: it writes each call to the log (android.util.Log), nothing else.
package com.comscore;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class Analytics {
    private static final String TAG = "comScore";

    public static void start(Context context) {
        Log.d(TAG, "start");
    }

    public static void notifyViewEvent(Map<String, String> labels) {
        Log.d(TAG, "notifyViewEvent " + labels);
    }

    public static void notifyEnterForeground() {
        Log.d(TAG, "notifyEnterForeground");
    }

    public static void notifyExitForeground() {
        Log.d(TAG, "notifyExitForeground");
    }
}
