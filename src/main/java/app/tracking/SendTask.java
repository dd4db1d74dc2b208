/*
 * Runnable that holds one event's name, four JSON objects, a timestamp and a flag. On run it hands
 * them to the owner's seven-argument a method in constructor order, unless p.a on the owner's e
 * field returns true.
 */
package app.tracking;

import app.tracking.i_2;
import app.tracking.p;

import org.json.JSONObject;

public class SendTask implements Runnable {

    public final i_2 owner;

    public final String name;

    public final JSONObject body;

    public final JSONObject meta;

    public final JSONObject header;

    public final JSONObject config;

    public final long timestamp;

    public final boolean force;

    /**
     * Fields are renamed from the parameters: apiProperties goes to body, eventProperties to meta,
     * groups to header, groupProperties to config, and outOfSession to force.
     */
    public SendTask(i_2 client, String eventType, JSONObject apiProperties, JSONObject eventProperties, JSONObject groups, JSONObject groupProperties, long timestamp, boolean outOfSession) {
        owner = client;
        name = eventType;
        body = apiProperties;
        meta = eventProperties;
        header = groups;
        config = groupProperties;
        this.timestamp = timestamp;
        force = outOfSession;
    }

    public void run() {

        if (p.a(owner.e)) {
            return;
        }

        owner.a(name, body, meta, header, config, timestamp, force);

    }

}
