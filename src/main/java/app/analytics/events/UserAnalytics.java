/*
 * Keeps the user's analytics profile in the app's default shared preferences and pushes it to
 * Amplitude. saveUser and saveGroup each replace one JSON string, GENERAL_USER_JSON or
 * GENERAL_USER_GROUP_JSON, and keep only non-empty values. The get methods parse those strings
 * back, and the has methods test them for known keys. identify2 uses those checks and sends
 * whichever part has data as the "user" and "group" properties of one Identify call. The query
 * methods go through the static instance rather than this, so an instance must exist before they
 * run.
 */
package app.analytics.events;

import android.preference.PreferenceManager;

import br.com.jalrelix.pro.global.ZapApplication;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAnalytics {
    /**
     * Set by getInstance and overwritten by every constructor call, so the most recently built
     * object is the one the query methods read.
     */
    public static UserAnalytics instance;



    /**
     * Creates the instance on the first call and returns that same object afterwards, unless the
     * constructor is called directly in between.
     */
    public static UserAnalytics getInstance() {
        if (UserAnalytics.instance == null) {
            UserAnalytics.instance = new UserAnalytics();
        }

        return UserAnalytics.instance;
    }

    public UserAnalytics() {
        UserAnalytics.instance = this;
    }


    /**
     *
     * Save user data in preferences
     *
     * @param email user.email
     * @param publisherId user.publisherId
     */
    public UserAnalytics saveUser(String email, String publisherId) {
        // The JSON is built fresh, so saving replaces all earlier user data: a key left out now
        // disappears from the stored copy. Null and empty strings are both skipped. With neither
        // value present, "{}" is stored, which hasUserData reports as no data.
        JSONObject user = new JSONObject();

        try {
            //email
            if (email != null) {
                if (email.length() > 0) {
                    user.put("EMAIL", email);
                }
            }
            //publisherId
            if (publisherId != null) {
                if (publisherId.length() > 0) {
                    user.put("PUBLISHER_ID", publisherId);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getUserJson call right after this sees the new value.
        PreferenceManager
            .getDefaultSharedPreferences(ZapApplication.instance)
            .edit()
            .putString("GENERAL_USER_JSON", user.toString())
            .apply()
            ;

        return this;
    }

    /**
     *
     * Clear User data from preferences
     */
    public void clearUser() {
        // With the key removed, getUserJson falls back to the "{}" default.
        PreferenceManager
            .getDefaultSharedPreferences(ZapApplication.instance)
            .edit()
            .remove("GENERAL_USER_JSON")
            .apply();
    }






    /**
     *
     * Retrieve current user data from preferences
     *
     * @return user-JSON
     */
    public final JSONObject getUserJson() {
        JSONObject user = new JSONObject();

        try {
            // A missing key yields the "{}" default. A stored string that fails to parse leaves
            // the empty object created above, so callers get an empty object rather than an
            // exception.
            user = new JSONObject(
                PreferenceManager
                    .getDefaultSharedPreferences(ZapApplication.instance)
                    .getString("GENERAL_USER_JSON", "{}")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }
    /**
     *
     * Retrieve current user-group data from preferences
     *
     * @return user-group-JSON
     */
    public final JSONObject getGroupJson() {
        JSONObject group = new JSONObject();

        try {
            // Same fallback as getUserJson, applied to the group key.
            group = new JSONObject(
                PreferenceManager
                    .getDefaultSharedPreferences(ZapApplication.instance)
                    .getString("GENERAL_USER_GROUP_JSON", "{}")
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return group;
    }

    /**
     *
     * identify
     */
    public void identify2() {
        // Nothing is sent when both stored objects lack every known key, so after clearUser and
        // clearGroup no identify call is made.
        boolean hasUserData = (
                UserAnalytics.instance.hasUserData()
                || UserAnalytics.instance.hasGroupData()
        );

        if (hasUserData) {
            JSONObject user = UserAnalytics.instance.getUserJson();
            JSONObject group = UserAnalytics.instance.getGroupJson();

            // Only the parts that have data are set, so an empty group is not sent as {} alongside
            // real user data.
            Identify id = new Identify();
            if (UserAnalytics.instance.hasUserData()) {
                id.set("user", user);
            }
            if (UserAnalytics.instance.hasGroupData()) {
                id.set("group", group);
            }

            Amplitude.getInstance().identify(id);

        }
    }

    /**
     *
     * Validate user data
     *
     * @return boolean
     */
    public final boolean hasUserData() {
        boolean found = false;

        // Only EMAIL and PUBLISHER_ID count; other keys in the stored JSON do not make this true.
        JSONObject user = UserAnalytics.instance.getUserJson();

        if (user.has("EMAIL")) {
            found = true;
        } else if (user.has("PUBLISHER_ID")) {
            found = true;
        }

        return found;
    }


    /***********************************************************
     *
     *
     * USER GROUPS
     *
     *
     ***********************************************************/


    /**
     *
     *
     * publisher.id/hasFeeds/publisherType/subscriptionPlan/paymentStatus/paymentType/accountStatus > group
     *
     * @param publisherId user.publisherId
     * @param hasFeeds hasFeeds
     * @param publisherType user.publisherType
     * @param subscriptionPlan plan
     * @param paymentStatus status
     * @param paymentType type
     * @param accountStatus account status
     *
     */
    public UserAnalytics saveGroup(String publisherId, String hasFeeds, String publisherType, String subscriptionPlan, String paymentStatus, String paymentType, String accountStatus) {
        // The local is named user but holds the group fields. Like saveUser, this replaces the
        // whole stored group and skips null or empty arguments, so passing an empty hasFeeds drops
        // any earlier value.
        JSONObject user = new JSONObject();

        try {
            //publisher-id
            if (publisherId != null) {
                // PUBLISHER_ID is stored in both the user JSON and the group JSON, and each copy
                // is written only by its own save method.
                if (publisherId.length() > 0) {
                    user.put("PUBLISHER_ID", publisherId);
                }
            }
            //hasFeeds
            if (hasFeeds != null) {
                if (hasFeeds.length() > 0) {
                    user.put("HAS_FEEDS", hasFeeds);
                }
            }
            //publisherType
            if (publisherType != null) {
                if (publisherType.length() > 0) {
                    user.put("PUBLISHER_TYPE", publisherType);
                }
            }
            //subscriptionPlan
            if (subscriptionPlan != null) {
                if (subscriptionPlan.length() > 0) {
                    user.put("SUBSCRIPTION_PLAN", subscriptionPlan);
                }
            }
            //paymentStatus
            if (paymentStatus != null) {
                if (paymentStatus.length() > 0) {
                    user.put("PAYMENT_STATUS", paymentStatus);
                }
            }
            //paymentType
            if (paymentType != null) {
                if (paymentType.length() > 0) {
                    user.put("PAYMENT_TYPE", paymentType);
                }
            }
            //accountStatus
            if (accountStatus != null) {
                if (accountStatus.length() > 0) {
                    user.put("ACCOUNT_STATUS", accountStatus);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PreferenceManager
            .getDefaultSharedPreferences(ZapApplication.instance)
            .edit()
            .putString("GENERAL_USER_GROUP_JSON", user.toString())
            .apply()
            ;

        return this;
    }

    /**
     *
     * Clear User's group data from preferences
     */
    public void clearGroup() {
        PreferenceManager
            .getDefaultSharedPreferences(ZapApplication.instance)
            .edit()
            .remove("GENERAL_USER_GROUP_JSON")
            .apply();
    }
    /**
     *
     * Validate user-group data
     *
     * @return boolean
     */
    public final boolean hasGroupData() {
        boolean found = false;

        JSONObject user = UserAnalytics.instance.getGroupJson();

        // Any one of the seven keys that saveGroup can write is enough.
        if (user.has("PUBLISHER_ID")) {
            found = true;
        } else if (user.has("HAS_FEEDS")) {
            found = true;
        } else if (user.has("PUBLISHER_TYPE")) {
            found = true;
        } else if (user.has("SUBSCRIPTION_PLAN")) {
            found = true;
        } else if (user.has("PAYMENT_STATUS")) {
            found = true;
        } else if (user.has("PAYMENT_TYPE")) {
            found = true;
        } else if (user.has("ACCOUNT_STATUS")) {
            found = true;
        }

        return found;
    }

}
