/*
 * Builds and sends the finish-new-listing-creation analytics event. City and the two prices have
 * setters that return this, so calls can be chained. Usage, propertyType, neighborhood and
 * readyToActivate are set through their public fields. track copies the non-null values into a
 * JSON map and hands it to AnalyticsTracker.logEvent2; a JSON error goes to Crashlytics and Timber
 * instead of being thrown.
 */
package app.analytics.events;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class FinishNewListingCreationEvent implements AnalyticsEvent {
    public AnalyticsTracker tracker;
    public String usage;
    public String propertyType;
    public String neighborhood;
    public String city;
    /**
     * Prices are sent as strings built by String.valueOf, so the BigDecimal scale is kept: 1500.00
     * is sent as "1500.00", not as 1500.
     */
    public BigDecimal salePrice;
    public BigDecimal rentalPrice;
    public Boolean readyToActivate;


    /**
     *
     * @param tracker  analytics
     */
    public FinishNewListingCreationEvent(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }


    /**
     *
     * @param city city
     * @return FinishNewListingCreationEvent
     */
    public FinishNewListingCreationEvent setCity(String city) {
        this.city = city;
        // Returning this lets calls chain, as in setCity(c).setSalePrice(p).track().
        return this;
    }

    /**
     *
     * @param salePrice sale Price
     * @return FinishNewListingCreationEvent
     */
    public FinishNewListingCreationEvent setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
        return this;
    }

    /**
     *
     * @param rentalPrice rental Price
     * @return FinishNewListingCreationEvent
     */
    public FinishNewListingCreationEvent setRentalPrice(BigDecimal rentalPrice) {
        this.rentalPrice = rentalPrice;
        return this;
    }


    /**
     * Track event (send to amplitude)
     *  - FINISH_NEW_LISTING_CREATION
     */
    public void track() {
        try {
            JSONObject props = new JSONObject();

            //usage
            if (this.usage != null) {
                props.put("usage", this.usage);
            }
            //propertyType
            if (this.propertyType != null) {
                props.put("propertyType", this.propertyType);
            }
            //neighborhood
            if (this.neighborhood != null) {
                props.put("neighborhood", this.neighborhood);
            }
            //city
            if (this.city != null) {
                props.put("city", this.city);
            }
            //salePrice
            if (this.salePrice != null) {
                // A zero price in any scale, such as 0 or 0.00, has a doubleValue of 0 and is left
                // out the same way a null one is, so no salePrice key is sent.
                if (this.salePrice.doubleValue() != 0) {
                    props.put("salePrice", String.valueOf(this.salePrice));
                }
            }
            //rentalPrice
            if (this.rentalPrice != null) {
                // Same rule as the sale price: a null or zero rental price is not sent.
                if (this.rentalPrice.doubleValue() != 0) {
                    props.put("rentalPrice ", String.valueOf(this.rentalPrice));
                }
            }
            //readyToActivate
            if (this.readyToActivate != null) {
                props.put("readyToActivate", this.readyToActivate);
            }

            this.tracker.logEvent2("FINISH_NEW_LISTING_CREATION", "Finish New Listing Creation", props);

        } catch (JSONException e) {
            Crashlytics.log("Error sending analytics event > Finish New Listing Creation");
            Crashlytics.logException(e);
            Timber.e(e);
        }
    }

}
