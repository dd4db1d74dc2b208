/*
 * Builds and sends the open-listing-photo-select analytics event, created through
 * AnalyticsTracker.newOpenListingPhotoSelectEvent. Callers set the newListing and editListing
 * flags directly, and track sends only the non-null ones as properties through logEvent2. A JSON
 * error goes to Crashlytics and Timber rather than out of track.
 */
package app.analytics.events;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenListingPhotoSelectEvent implements AnalyticsEvent {
    public AnalyticsTracker tracker;
    public Boolean newListing;
    public Boolean editListing;


    /**
     *
     * @param tracker  analytics
     */
    public OpenListingPhotoSelectEvent(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }


    /**
     * Track event (send to amplitude)
     *  - OPEN_LISTING_PHOTO_SELECT
     */
    public void track() {
        try {
            JSONObject props = new JSONObject();

            //newListing
            if (this.newListing != null) {
                // Both flags may be set at once; nothing here makes them exclusive.
                props.put("newListing", this.newListing);
            }
            //editListing
            if (this.editListing != null) {
                props.put("editListing", this.editListing);
            }

            this.tracker.logEvent2("OPEN_LISTING_PHOTO_SELECT", "Open Listing Photo Select", props);

        } catch (JSONException e) {
            Crashlytics.log("Error sending analytics event > Open Listing Photo Select");
            Crashlytics.logException(e);
            Timber.e(e);
        }
    }

}
