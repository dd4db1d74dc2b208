/*
 * Keeps one i_2 object per namespace after passing the name through p.b, creating it on first
 * request and returning the same object on later calls; getDefault asks for the null namespace.
 */
package app.tracking;

import app.tracking.i_2;
import app.tracking.p;

import java.util.HashMap;
import java.util.Map;

public class AmplitudeProvider {

    // One client per normalized instance name
    public static final Map<String, i_2> instances = new HashMap<>();

    public static i_2 getDefault() {
        return getInstance(null);
    }

    /**
     * Synchronized so two threads asking for a new namespace at once cannot both create and store
     * an object for it.
     */
    public synchronized static i_2 getInstance(String namespace) {
        namespace = p.b(namespace);
        i_2 client = instances.get(namespace);
        if (client == null) {
            client = new i_2(namespace);
            instances.put(namespace, client);
        }
        return client;
    }
}
