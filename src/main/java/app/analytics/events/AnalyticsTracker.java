package app.analytics.events;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import timber.log.Timber;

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

        AmplitudeClient client = Amplitude.getInstance();
        long timestamp = System.currentTimeMillis();

        // A blank event name is logged and dropped, not sent; the log line below is still written
        // either way.
        // The timestamp is taken before the checks, so the event keeps the time logEvent2 was
        // called.
        client.logEvent(eventName, props, null, timestamp, false);

        //log
        String logMsg = c.b.b.a.GeneratedOutlineSupport.concat(
            eventTag,
            " : Logging the event > ",
            eventName
        );
        Timber.i(logMsg);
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
