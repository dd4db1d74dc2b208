/*
 * Builds and sends the finish-listing-photos-select analytics event, created through
 * AnalyticsTracker.newFinishListingPhotosSelectEvent. Callers set the public fields directly, then
 * call track. track copies each non-null field into a JSON property map and passes it, with a
 * fixed tag and display name, to logEvent2. A JSON error is reported to Crashlytics and Timber
 * instead of being thrown.
 */
package app.analytics.events;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishListingPhotosSelectEvent implements AnalyticsEvent {
    public AnalyticsTracker tracker;
    public Integer photoQuantity;
    public Boolean newListing;
    public Boolean editListing;


    /**
     *
     * @param tracker  analytics
     */
    public FinishListingPhotosSelectEvent(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }


    /**
     * Track event (send to amplitude)
     *  - FINISH_LISTING_PHOTOS_SELECT
     */
    public void track() {
        try {
            // Null fields are left out rather than sent as JSON null, so an unset field is simply
            // absent from the event.
            JSONObject props = new JSONObject();

            //photoQuantity
            if (this.photoQuantity != null) {
                props.put("photoQuantity", this.photoQuantity);
            }
            //newListing
            if (this.newListing != null) {
                props.put("newListing", this.newListing);
            }
            //editListing
            if (this.editListing != null) {
                props.put("editListing", this.editListing);
            }

            this.tracker.logEvent2("FINISH_LISTING_PHOTOS_SELECT", "Finish Listing Photos Select", props);

        } catch (JSONException e) {
            Crashlytics.log("Error sending analytics event > Finish Listing Photos Select");
            Crashlytics.logException(e);
            Timber.e(e);
        }
    }

}
