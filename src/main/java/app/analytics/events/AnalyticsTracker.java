package app.analytics.events;

import c.a.a.a_2;
import c.a.a.i_2;
import c.a.a.p;

import j.a.b_2;

import org.json.JSONObject;

/**
 * Sends events through the Amplitude client and writes a log line for each call.
 */
public class AnalyticsTracker {

    /**
     *
     * @param eventTag tag
     * @param eventName Name to display
     * @param props Object/Properties
     */
    public void logEvent2(String eventTag, String eventName, JSONObject props) {
        // A null props is swapped for an empty object, so the client always gets a non-null
        // payload.
        if (props == null) {
            props = new JSONObject();
        }

        i_2 client = a_2.a();
        long timestamp = System.currentTimeMillis();

        boolean shouldProceed;
        // A blank event name is logged and dropped, not sent; the log line below is still written
        // either way.
        if ((p.a(eventName))) {
            i_2.a.a("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            shouldProceed = false;
        } else {
            shouldProceed = client.a("logEvent()");
        }

        if (shouldProceed) {
            // The timestamp is taken before the checks, so the event keeps the time logEvent2 was
            // called.
            client.b(eventName, props, null, null, null, timestamp, false);
        }

        //log
        String logMsg = c.b.b.a.a_2.a(
            eventTag,
            " : Logging the event > ",
            eventName
        );
        b_2.d.a(logMsg);
    }



    /**
     *
     *
     *  EVENT HELPERS
     *
     *
     */


    /**
     *
     * @return Event: Open Listing Photo Select
     */
    public OpenListingPhotoSelectEvent newOpenListingPhotoSelectEvent() {
        return new OpenListingPhotoSelectEvent(this);
    }



    /**
     *
     * @return Event: Finish Listing Photos Select
     */
    public FinishListingPhotosSelectEvent newFinishListingPhotosSelectEvent() {
        return new FinishListingPhotosSelectEvent(this);
    }

}
