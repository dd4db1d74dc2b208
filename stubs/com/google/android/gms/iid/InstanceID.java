// Stand-in for Google Play services Instance ID's InstanceID (com.google.android.gms.iid), which no
// registry here serves. A token is made once per (sender, scope) and kept in the app's
// SharedPreferences, so it stays the same for the install until a token refresh (see
// InstanceIDListenerService) clears it.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.io.IOException;
import java.security.SecureRandom;

public class InstanceID {
    static final String PREFERENCES = "com.google.android.gms.appid";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = app.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * Works on any thread here, whereas the library's getToken does network I/O and throws
     * IOException with MAIN_THREAD when called on the main thread.
     */
    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String key = "token|" + authorizedEntity + "|" + scope;
        String token = preferences.getString(key, null);
        if (token == null) {
            String id = preferences.getString("id", null);
            if (id == null) {
                id = random(8);
                preferences.edit().putString("id", id).commit();
            }
            token = id + ":APA91b" + random(105);
            preferences.edit().putString(key, token).commit();
        }
        return token;
    }

    private static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /** Forgets the tokens of this install, so the next getToken makes new ones. */
    static void clearTokens(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith("token|")) {
                editor.remove(key);
            }
        }
        editor.commit();
    }
}
