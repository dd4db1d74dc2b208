// Stand-in for Firebase Realtime Database's ServerValue (com.google.firebase.database), which no
// registry here serves: the TIMESTAMP placeholder, stored by the in-memory tree as the current
// time in epoch milliseconds (a Long).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    /**
     * Resolved from the device clock at the write, where Firebase uses server time.
     */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
