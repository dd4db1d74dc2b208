// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase.remoteconfig),
// which no registry here serves. The values "on the server" are what a test or the start code sets
// with setServerValues (none by default; null makes every fetch fail). fetch() copies them into a
// fetched set, activateFetched() makes that set the active one, and the getters read the active
// set, else "" / false (this app sets no in-app defaults).
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;
    private static Map<String, String> serverValues = new HashMap<>();

    private Map<String, String> fetched;
    private Map<String, String> active;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Stand-in hook: the values the server hands out from now on; null = the server is unreachable. */
    public static synchronized void setServerValues(Map<String, String> values) {
        serverValues = values == null ? null : new HashMap<>(values);
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        final FirebaseRemoteConfigSettings current = settings;
        return new FirebaseRemoteConfigInfo() {
            @Override
            public FirebaseRemoteConfigSettings getConfigSettings() {
                return current;
            }
        };
    }

    /** Downloads the server values (in memory, at once); the Task is complete when returned. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // cacheExpirationSeconds is ignored, and every call reads the server values anew. Firebase
        // instead reuses the last fetch while it is younger than that age and throttles frequent
        // fetches. The task is also already complete when returned here, rather than after a
        // network round trip.
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        Map<String, String> server;
        synchronized (FirebaseRemoteConfig.class) {
            server = serverValues == null ? null : new HashMap<>(serverValues);
        }
        if (server == null) {
            Log.d(TAG, "fetch: server unreachable");
            source.setException(new FirebaseRemoteConfigFetchException("Fetch failed: the server could not be reached."));
        } else {
            synchronized (this) {
                fetched = server;
            }
            Log.d(TAG, "fetch: " + server.size() + " values");
            source.setResult(null);
        }
        return source.getTask();
    }

    /** Makes the last fetched values active; false when nothing new was fetched since. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        String value = value(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public synchronized boolean getBoolean(String key) {
        String value = value(key);
        if (value != null && TRUE.matcher(value).matches()) {
            return true;
        }
        if (value != null && !FALSE.matcher(value).matches()) {
            Log.w(TAG, "getBoolean: \"" + value + "\" for " + key + " is not a boolean");
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    private String value(String key) {
        return active != null ? active.get(key) : null;
    }
}
