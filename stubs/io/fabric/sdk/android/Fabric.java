// Stand-in for Fabric (io.fabric.sdk.android), which no registry here serves: keeps the kits it is
// started with, so Answers.getInstance() finds the one given here; it only logs.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {
    private static final Map<Class<?>, Kit> kits = new LinkedHashMap<>();
    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kitsToStart) {
        for (Kit kit : kitsToStart) {
            if (!kits.containsKey(kit.getClass())) {
                kits.put(kit.getClass(), kit);
                Log.d("Fabric", "Initializing " + kit.getClass().getName());
            }
        }
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }

    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        // Returns null before any with call; Fabric throws IllegalStateException instead.
        return type.cast(kits.get(type));
    }
}
