/*
 * Shared constants for the package: service addresses, fragments of a script call, cookie names
 * and markers, error messages, mode codes and timings in milliseconds. CookieManager,
 * TrackingSettings and WebViewPoller read several of them, so a change here alters their behavior.
 */
package com.comscore.android.vce;

/**
 *  This class contains constants used in the sdk.
 */
public class VceConstants
{  
    public static final String STATS_SCRIPT_URL = "http://b.metrics.example/rs/mobile/ntv/vce_st.js";
    public static final int TIMEOUT_MS = 60000;
    /**
     * Text placed between JS_PREFIX and JS_SUFFIX lands inside a single-quoted script string, so
     * an unescaped single quote in it would end that string early.
     */
    public static final String JS_PREFIX = "ns_.mvce.sO('";
    public static final String JS_SUFFIX = "');";
    public static final String JAVASCRIPT_PREFIX = "javascript:";
    /**
     * CookieManager deletes keys that start with this, and restoreCookies compares exactly the
     * first 3 characters of a key to it, so its length must stay 3 for that check to match.
     */
    public static final String COOKIE_PREFIX = "cs_";
    /**
     * CookieManager.applyEntry tests values with startsWith, so a value beginning with "-1"
     * deactivates an entry and a value beginning with ERROR_VALUE is ignored.
     */
    public static final String NO_VALUE = "-1";
    public static final String ERROR_VALUE = "-2";
    public static final String EQUALS = "=";
    /**
     * Cookie strings are split on this and then on EQUALS; e.g. "a=1; b=2" yields " b=2", whose
     * key is trimmed to "b".
     */
    public static final String SEMICOLON = ";";
    public static final String NONE = "none";
    public static final String STORE_NAME = "vce_sdk_store";
    public static final String STORE_PATH = "comscore/vce";
    public static final String AD_KEY_COOKIE = "vce_ns_ad_ak";
    public static final String INVALID_IDS_COOKIE = "vce_invalid_ids";
    public static final String LOG_TAG = "Analytics";
    public static final String ERR_NOT_WEBVIEW = "the view is not an instance of a WebView";
    public static final String ERR_NULL_VIEW = "The view tracking instance passed is null.";
    public static final String ERR_NULL_NATIVE = "The native tracking instance passed is null.";
    public static final String ERR_NULL_EVENT = "The event passed for native tracking passed is null.";
    public static final String ERR_NULL_URL = "The url passed for native tracking passed is null.";
    public static final String ERR_NULL_CONTEXT = "The appContext passed is null.";
    public static final String MODE_1 = "1";
    public static final String MODE_2_PREFIX = "2_";
    public static final String MODE_3_4M = "3_4m";
    public static final String MODE_3 = "3";
    public static final String MODE_4 = "4";
    public static final String MODE_5 = "5";
    public static final Integer SMALL_INTERVAL_MS = 200;
    public static final Integer LARGE_INTERVAL_MS = 1000;
    public static final Integer MEDIUM_INTERVAL_MS = 400;
    public static final Integer LONG_INTERVAL_MS = 5000;

    /**
     * SCAN_INTERVAL_MS and RETRY_INTERVAL_MS chain to this, which is LARGE_INTERVAL_MS, so all
     * three are 1000 and change with it.
     */
    public static final Integer DEFAULT_INTERVAL_MS = LARGE_INTERVAL_MS;

    public static final Integer SCAN_INTERVAL_MS = DEFAULT_INTERVAL_MS;

    public static final Integer RETRY_INTERVAL_MS = SCAN_INTERVAL_MS;

    public static final Integer MAX_RETRIES = 10;

    public static final Integer MIN_SAMPLES = 5;

    /**
     * WebViewPoller polls at this period and ignores calls within THROTTLE_MS of the last accepted
     * one.
     */
    public static final Integer POLL_PERIOD_MS = 500;

    public static final Integer THROTTLE_MS = 100;

    public static final String JS_INTERFACE_NAME = "VCEJSObj";

    public static final int SHORT_DELAY_MS = 300;

    public static final int DELAY_MS = 1000;

    public static final Integer DEFAULT_TIMEOUT_MS = SMALL_INTERVAL_MS;
    public static final Integer FAST_DELAY_MS = 250;

    /**
     * CookieManager reads, writes and deletes all its cookies under this address, so changing it
     * leaves cookies stored under the old one unreachable.
     */
    public static final String SANDBOX_PAGE_URL = "https://sb.tags.example/rs/sdk/b.html";
    public static final String SANDBOX_GG_URL = "https://sb.tags.example/rs/sdk/gg.js";
    public static final String SANDBOX_STATS_URL = "https://sb.metrics.example/rs/mobile/ntv/vce_st.js";
    public static final String GG_URL = "http://b.tags.example/rs/sdk/gg.js";
}
