/*
 * Runnable that calls the client's a method with its c_4 field, the stored tag and the two long
 * values given at construction.
 */
package app.tracking;

import app.tracking.i_2;

public class StartTask implements Runnable {

    public final i_2 client;

    public final String tag;

    public final long startMillis;

    public final long endMillis;

    /**
     * ms is stored as startMillis and adj as endMillis, and both are passed on in that order.
     */
    public StartTask(i_2 outer, String name, long ms, long adj) {
        client = outer;
        tag = name;
        startMillis = ms;
        endMillis = adj;
    }

    public void run() {
        client.a(client.c_4, tag, startMillis, endMillis);
    }

}
