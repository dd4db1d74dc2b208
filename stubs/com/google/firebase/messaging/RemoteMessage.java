// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging), which no
// registry here serves. Made from the push's fields (a Bundle, as the service receives them) or
// with RemoteMessage.Builder; getData() leaves out the transport keys (google.*, gcm.*, from,
// message_type, collapse_key), and a notification part is there when gcm.notification.* /
// gcm.n.* keys are.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                String value = bundle.getString(key);
                if (value != null) {
                    data.put(key, value);
                }
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            // Any gcm.notification.* or gcm.n.* key gives a Notification in this stub. Firebase's
            // RemoteMessage returns one only when gcm.n.e (or gcm.notification.e) is "1".
            if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(Bundle bundle) {
            title = first(bundle, "gcm.notification.title", "gcm.n.title");
            body = first(bundle, "gcm.notification.body", "gcm.n.body");
        }

        private static String first(Bundle bundle, String key, String shortKey) {
            String value = bundle.getString(key);
            return value != null ? value : bundle.getString(shortKey);
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    /** Builds a data message, e.g. new RemoteMessage.Builder("test").setData(map).build(). */
    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            if (to == null || to.isEmpty()) {
                throw new IllegalArgumentException("Invalid to: " + to);
            }
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            Bundle copy = new Bundle(bundle);
            for (Map.Entry<String, String> e : data.entrySet()) {
                copy.putString(e.getKey(), e.getValue());
            }
            return new RemoteMessage(copy);
        }
    }
}
