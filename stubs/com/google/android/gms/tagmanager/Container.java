// Stand-in for Google Tag Manager's Container (com.google.android.gms.tagmanager), which no
// registry here serves: the container's key -> value configuration.
package com.google.android.gms.tagmanager;

import java.util.Map;

public class Container {
    private final String containerId;
    private final Map<String, String> values;

    Container(String containerId, Map<String, String> values) {
        this.containerId = containerId;
        this.values = values;
    }

    /** The value for the key, or "" when the container has none. */
    public String getString(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    @Override
    public String toString() {
        return "Container " + containerId + " " + values;
    }
}
