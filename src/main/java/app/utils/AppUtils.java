/*
 * Collects static helpers shared across the app: lazily built Retrofit clients for two API hosts,
 * whose interceptor adds an origin query parameter, key headers and either an HMAC-signed
 * timestamp or Basic credentials; analytics event and screen hits sent through one lazily created
 * tracker; and preference, dialog and toast shortcuts. It also defines a compact Parcel field
 * format. Each writer emits an int header holding a field id and byte size, and each reader
 * consumes that header through readSize and then seeks past the field, so writers and readers must
 * agree on ids and order. Services, the tracker, device checks, the custom-tabs package and
 * reflection handles are cached in static fields and reused on later calls. The remaining methods
 * are standalone checks, JSON conversions, hex codecs and small version-gated wrappers around
 * platform calls.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.StrictMode;
import android.os.Trace;
import android.preference.PreferenceManager;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.global.ZapApplication;
import br.com.jalrelix.pro.retrofit.IZapRetrofitService;

import app.json.adapters.DateDeserializer;
import app.navigation.UriOpener;
import app.update.NetworkConstants;
import app.update.SessionManager;
import app.util2.AppUtil;

import com.amazonaws.AbortedException;
import com.comscore.Analytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Every member is static; nothing here is instance state.
 */
public class AppUtils {
    public static Field resourcesField;
    public static boolean resourcesFieldFetched;
    /**
     * Reflection handle paired with a flag recording that its lookup was already attempted; once
     * the flag is set, a failed lookup leaves the handle null and flushThemedResourceCache returns
     * false without trying again.
     */
    public static Class themedResourceCacheClass;
    public static boolean themedResourceCacheClassFetched;
    /**
     * Same pattern for the mUnthemedEntries field, which is made accessible once, when it is first
     * found.
     */
    public static Field unthemedEntriesField;
    public static boolean unthemedEntriesFieldFetched;
    public static Field cacheField;
    public static boolean cacheFieldFetched;
    /**
     * Most recent dialog from showProgressDialog or showCancelableProgressDialog; each call
     * overwrites it, so dismissProgress only reaches the latest one.
     */
    public static ProgressDialog progressDialog;
    /**
     * Cached result of the package search in openCustomTab; null means either not yet searched or
     * nothing suitable was found, and in both cases the search runs again.
     */
    public static String customTabsPackageName;
    /**
     * Milliseconds added to the device clock before the signed timestamp is computed for the api
     * host.
     */
    public static long apiTimeOffset;
    /**
     * Same offset for the mobile host's signing interceptor.
     */
    public static long mobileApiTimeOffset;
    /**
     * Cached authenticated services, built on first use and reset to null whenever the matching
     * resolve method is called with withoutAuth set.
     */
    public static IZapRetrofitService apiService;
    public static IZapRetrofitService mobileApiService;
    /**
     * Created lazily by getTracker and shared by every analytics helper here.
     */
    public static Tracker tracker;
    /**
     * Sent as custom dimension 2 by trackEvent and trackScreenView.
     */
    public static String analyticsDimension;
    public static ContainerHolder tagContainerHolder;
    /**
     * Dismissed by startUpdateScreen after it finishes the activity.
     */
    public static AlertDialog loadingDialog;
    /**
     * Tri-state caches: null until the first check, after which the stored answer is returned
     * without querying the package manager again.
     */
    public static Boolean cachedIsWearable;
    public static Boolean cachedIsChinaWearable;
    public static Boolean cachedDeviceFlag;
    public static ICameraUpdateFactoryDelegate cachedApiClient;

    @TargetApi(24)
    public static boolean isChinaWearable(Context context) {
        // Below API 24 the extra feature check is skipped and the answer is just isWearable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (cachedIsChinaWearable == null) {
                // Evaluated once and cached; on API 24+ isLollipopOrLater is always true, so only
                // the system feature decides.
                cachedIsChinaWearable = isLollipopOrLater() && context.getPackageManager().hasSystemFeature("cn.google");
            }
            // A device without the feature returns false; with it, the result still depends on
            // isWearable.
            if (!cachedIsChinaWearable) {
                return false;
            }
        }
        return isWearable(context);
    }

    public static IZapRetrofitService getMapiService() {
        // Returns the cached authenticated mobile-host service, building it on first call.
        return resolveMobileApiService(false);
    }

    public static void trackOfferEvent(String category) {
        Tracker analyticsTracker = getTracker();
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        // Uses the tracker's parameter keys for event category and action; the action is fixed, so
        // only the category varies per call.
        builder.set("&ec", category);
        builder.set("&ea", "oferta");
        analyticsTracker.send(builder.build());
        // Logs the same category and action that were just sent.
        Timber.i("\nAnalytics\nCategoria: %s\nA\u00e7\u00e3o: %s", new Object[]{category, "oferta"});
    }

    public static void trackViewEvent(String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        // Forwards a single name entry to the imported Analytics view-event call; no tracker hit
        // is sent here.
        Analytics.notifyViewEvent(map);
    }

    public static void checkMainThread(String message) {
        // Compares loopers by identity; any thread without a looper also fails this check and
        // throws.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNotMainThread(String message) {
        // Inverse of checkMainThread: only the main looper's thread throws, so background threads
        // pass whether or not they have a looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    public static String getStringPref(String key) {
        // Missing keys return the empty string rather than null.
        return getDefaultPreferences().getString(key, "");
    }

    public static Map<String, String> getUserInfoMap() {
        Map<String, String> map = new HashMap<>();
        // Both entries are added only when SessionManager reports an operator id; otherwise
        // callers get an empty map, never null.
        if (!SessionManager.hasNoOperatorId()) {
            // Client and operator codes are stored in their toString form.
            map.put("CodCliente", SessionManager.getOperador().getCodCliente().toString());
            map.put("CodOperador", SessionManager.getOperador().getId().toString());
        }
        return map;
    }

    public static IZapRetrofitService resolveMobileApiService(boolean withoutAuth) {
        // The unauthenticated path builds a brand-new client on every call, with logging only,
        // plain Gson and no header interceptor.
        if (withoutAuth) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(NetworkConstants.LOG_BODY_FILTER);
            interceptor.setLevel(NetworkConstants.LOG_LEVEL);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(interceptor);
            OkHttpClient client = clientBuilder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(client);
            RxJavaCallAdapterFactory callAdapterFactory = RxJavaCallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
            retrofitBuilder.addConverterFactory(converterFactory);
            retrofitBuilder.baseUrl(System.getProperty("zap.mobile.api.url", "https://mobile-api.example"));
            // Clearing the cache here means the next authenticated call rebuilds the signed client
            // from scratch.
            mobileApiService = null;
            return retrofitBuilder.build().create(IZapRetrofitService.class);
        }
        // Logging is added before the signing interceptor, so OkHttp runs it first and it sees the
        // request before the extra headers and query parameter are applied.
        if (mobileApiService == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(NetworkConstants.LOG_BODY_FILTER);
            interceptor.setLevel(NetworkConstants.LOG_LEVEL);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(interceptor);
            // Rewrites every request: appends the origem query parameter, sets the key and
            // User-Agent headers, then authenticates either by signature or by Basic credentials.
            Interceptor authInterceptor = chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                HttpUrl.Builder urlBuilder = url.newBuilder();
                // The parameter is appended to any existing query, and newUrl is what gets signed
                // below, so the signature covers the URL including origem.
                urlBuilder.addQueryParameter("origem", AppUtil.getOrigin());
                HttpUrl newUrl = urlBuilder.build();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("X-ZAP-ApiKey", System.getProperty("zap.api.key", "API_KEY_PLACEHOLDER"));
                String userAgent = AppUtil.getOrigin();
                requestBuilder.header("User-Agent", userAgent);
                // The ping test looks at the URL before origem is added; a /ping URL that already
                // carries a query string does not match and is signed instead.
                if (!url.toString().endsWith("/ping")) {
                    // Signed request: HMAC over method, URL and the server-adjusted timestamp
                    long timestamp = (System.currentTimeMillis() + mobileApiTimeOffset) / TimeUnit.SECONDS.toMillis(1L);
                    // Example: a device clock of 10,500 ms with an offset of 1,000 ms gives 11,500
                    // / 1,000 = 11 whole seconds; integer division drops the remainder, and the
                    // same seconds string is sent in X-ZAP-Timestamp so the receiver can rebuild
                    // the signed message.
                    String signature = encodeHMAC(request.method(), newUrl.toString(), String.valueOf(timestamp));
                    String timestampValue = String.valueOf(timestamp);
                    requestBuilder.header("X-ZAP-Timestamp", timestampValue);
                    requestBuilder.header("X-ZAP-Autenticacao", signature);
                } else {
                    // The ping path sends key and secret as Basic credentials instead of a
                    // signature.
                    String credentials = String.format("%s:%s", System.getProperty("zap.api.key", "API_KEY_PLACEHOLDER"),
                            System.getProperty("zap.api.secret", "API_SECRET_PLACEHOLDER"));
                    // Flag 2 is Base64.NO_WRAP, so the header value carries no trailing newline.
                    String authorization = "Basic " + Base64.encodeToString(credentials.getBytes(), 2);
                    requestBuilder.header("Authorization", authorization);
                }
                requestBuilder.header("Accept", "application/json");
                requestBuilder.url(newUrl);
                // Method and body are carried over unchanged; only the URL and headers differ from
                // the incoming request.
                requestBuilder.method(request.method(), request.body());
                Request newRequest = requestBuilder.build();
                return chain.proceed(newRequest);
            };
            clientBuilder.addInterceptor(authInterceptor);
            OkHttpClient client = clientBuilder.build();
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Only the authenticated services parse Date fields with DateDeserializer; the
            // withoutAuth path uses plain Gson defaults.
            gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(client);
            RxJavaCallAdapterFactory callAdapterFactory = RxJavaCallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gsonBuilder.create());
            retrofitBuilder.addConverterFactory(converterFactory);
            retrofitBuilder.baseUrl(System.getProperty("zap.mobile.api.url", "https://mobile-api.example"));
            mobileApiService = retrofitBuilder.build().create(IZapRetrofitService.class);
        }
        return mobileApiService;
    }

    public static IZapRetrofitService getZapiService() {
        // Returns the cached authenticated api-host service, building it on first call.
        return resolveApiService(false);
    }

    public static Tracker getTracker() {
        // Built once from the application instance; advertising id collection is switched on for
        // every hit sent through it afterward.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(ZapApplication.instance).newTracker("GA_TRACKING_ID_PLACEHOLDER");
            AppUtil.isStage();
            Timber.d("Util:isStage", new Object[0]);
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }

    /**
     * Mirrors resolveMobileApiService for the api host: same interceptor logic, but it reads
     * apiTimeOffset and the zap.api.url base URL and caches into apiService.
     */
    public static IZapRetrofitService resolveApiService(boolean withoutAuth) {
        if (withoutAuth) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(NetworkConstants.LOG_BODY_FILTER);
            interceptor.setLevel(NetworkConstants.LOG_LEVEL);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(interceptor);
            OkHttpClient client = clientBuilder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(client);
            RxJavaCallAdapterFactory callAdapterFactory = RxJavaCallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
            retrofitBuilder.addConverterFactory(converterFactory);
            retrofitBuilder.baseUrl(System.getProperty("zap.api.url", "https://api.example"));
            // Clears the cached signed service, so the next resolveApiService(false) rebuilds it.
            apiService = null;
            return retrofitBuilder.build().create(IZapRetrofitService.class);
        }
        if (apiService == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(NetworkConstants.LOG_BODY_FILTER);
            interceptor.setLevel(NetworkConstants.LOG_LEVEL);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(interceptor);
            Interceptor authInterceptor = chain -> {
                Request request = chain.request();
                HttpUrl url = request.url();
                HttpUrl.Builder urlBuilder = url.newBuilder();
                urlBuilder.addQueryParameter("origem", AppUtil.getOrigin());
                HttpUrl newUrl = urlBuilder.build();
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("X-ZAP-ApiKey", System.getProperty("zap.api.key", "API_KEY_PLACEHOLDER"));
                String userAgent = AppUtil.getOrigin();
                requestBuilder.header("User-Agent", userAgent);
                if (!url.toString().endsWith("/ping")) {
                    // Signed request: HMAC over method, URL and the server-adjusted timestamp
                    long timestamp = (System.currentTimeMillis() + apiTimeOffset) / TimeUnit.SECONDS.toMillis(1L);
                    String signature = encodeHMAC(request.method(), newUrl.toString(), String.valueOf(timestamp));
                    String timestampValue = String.valueOf(timestamp);
                    requestBuilder.header("X-ZAP-Timestamp", timestampValue);
                    requestBuilder.header("X-ZAP-Autenticacao", signature);
                } else {
                    String credentials = String.format("%s:%s", System.getProperty("zap.api.key", "API_KEY_PLACEHOLDER"),
                            System.getProperty("zap.api.secret", "API_SECRET_PLACEHOLDER"));
                    String authorization = "Basic " + Base64.encodeToString(credentials.getBytes(), 2);
                    requestBuilder.header("Authorization", authorization);
                }
                requestBuilder.header("Accept", "application/json");
                requestBuilder.url(newUrl);
                requestBuilder.method(request.method(), request.body());
                Request newRequest = requestBuilder.build();
                return chain.proceed(newRequest);
            };
            clientBuilder.addInterceptor(authInterceptor);
            OkHttpClient client = clientBuilder.build();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(client);
            RxJavaCallAdapterFactory callAdapterFactory = RxJavaCallAdapterFactory.create();
            retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
            GsonConverterFactory converterFactory = GsonConverterFactory.create(gsonBuilder.create());
            retrofitBuilder.addConverterFactory(converterFactory);
            retrofitBuilder.baseUrl(System.getProperty("zap.api.url", "https://api.example"));
            apiService = retrofitBuilder.build().create(IZapRetrofitService.class);
        }
        return apiService;
    }

    /**
     * On API 19+ this delegates to Objects.equals; older versions apply the same null-safe rule
     * inline, where two nulls are equal and otherwise first.equals decides.
     */
    public static boolean equalsCompat(Object first, Object second) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(first, second);
        }
        return first == second || first != null && first.equals(second);
    }

    /**
     * Throws a NullPointerException with no message; checkNotNull below is the same check with a
     * fixed message.
     */
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(ZapApplication.instance);
    }

    /**
     * Builds a US-locale pattern from DateFormat style codes (0 full, 1 long, 2 medium, 3 short);
     * any other code throws. Example: dateStyle 2 with timeStyle 3 gives "MMM d, yyyy h:mm a".
     */
    public static DateFormat getDateFormat(int dateStyle, int timeStyle) {
        StringBuilder builder = new StringBuilder();
        String datePattern;
        if (dateStyle != 0) {
            if (dateStyle != 1) {
                if (dateStyle != 2) {
                    if (dateStyle != 3) {
                        throw new IllegalArgumentException("Unknown DateFormat style: " + dateStyle);
                    }
                    datePattern = "M/d/yy";
                } else {
                    datePattern = "MMM d, yyyy";
                }
            } else {
                datePattern = "MMMM d, yyyy";
            }
        } else {
            datePattern = "EEEE, MMMM d, yyyy";
        }
        builder.append(datePattern).append(" ");
        String timePattern;
        // Full and long time styles share one pattern with the zone; medium keeps seconds and
        // short drops them.
        if (timeStyle != 0 && timeStyle != 1) {
            if (timeStyle != 2) {
                if (timeStyle != 3) {
                    throw new IllegalArgumentException("Unknown DateFormat style: " + timeStyle);
                }
                timePattern = "h:mm a";
            } else {
                timePattern = "h:mm:ss a";
            }
        } else {
            timePattern = "h:mm:ss a z";
        }
        String pattern = builder.append(timePattern).toString();
        // A new instance is made on each call; SimpleDateFormat is not thread-safe, so sharing one
        // would need outside locking.
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * Decodes two hex digits per byte with Integer.parseInt; example "0aFF" gives {10, -1}. An odd
     * length sizes the array for the extra digit, but the final substring runs past the end and
     * throws, and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[(hex.length() + 1) / 2];
        int position = 0;
        int index = 0;
        while (position < hex.length()) {
            int next = position + 2;
            bytes[index] = (byte) Integer.parseInt(hex.substring(position, next), 16);
            position = next;
            index++;
        }
        return bytes;
    }

    /**
     * Clears the unthemed entries of a ThemedResourceCache reached by reflection; returns true
     * only when that array was read and cleared, and false if the class, the field or its value is
     * missing.
     */
    public static boolean flushThemedResourceCache(Object cache) {
        if (!themedResourceCacheClassFetched) {
            try {
                themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache");
            } catch (ClassNotFoundException e) {
                Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e);
            }
            // The flag is set whether or not the lookup succeeded, so a missing class is logged
            // once and never looked up again.
            themedResourceCacheClassFetched = true;
        }
        Class cacheClass = themedResourceCacheClass;
        if (cacheClass == null) {
            return false;
        }
        if (!unthemedEntriesFieldFetched) {
            try {
                unthemedEntriesField = cacheClass.getDeclaredField("mUnthemedEntries");
                unthemedEntriesField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e);
            }
            unthemedEntriesFieldFetched = true;
        }
        Field entriesField = unthemedEntriesField;
        if (entriesField == null) {
            return false;
        }
        LongSparseArray entries;
        try {
            // Field.get is applied to the given cache object; an object of the wrong type makes it
            // throw IllegalArgumentException, which is not caught here.
            entries = (LongSparseArray) entriesField.get(cache);
        } catch (IllegalAccessException e) {
            Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e);
            entries = null;
        }
        if (entries != null) {
            entries.clear();
            return true;
        }
        return false;
    }

    public static void requireArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Category is always set; action and label are added only when non-null and non-empty, so an
     * empty string behaves like null.
     */
    public static void trackEvent(String category, String action, String label) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.set("&ec", category);
        // Dimension 2 carries analyticsDimension on every event.
        builder.setCustomDimension(2, analyticsDimension);
        if (action != null && !action.equals("")) {
            builder.set("&ea", action);
        }
        if (label != null && !label.equals("")) {
            builder.set("&el", label);
        }
        getTracker().send(builder.build());
        // The label is sent but not logged.
        Timber.i("\nAnalytics\nCategoria: %s\nA\u00e7\u00e3o: %s", new Object[]{category, action});
    }

    public static void endSection() {
        // Trace sections exist from API 18; below that both section calls do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }

    /**
     * Maps layout type to orientation: -1 passes through, even types 0, 2 and 4 give 0, and odd
     * types 1, 3 and 5 give 1; anything else throws. Example: 3 gives 1.
     */
    public static int layoutTypeToOrientation(int layoutType) {
        switch (layoutType) {
            case -1:
                return -1;
            case 0:
            case 2:
            case 4:
                return 0;
            case 1:
            case 3:
            case 5:
                return 1;
            default:
                throw new IllegalArgumentException("Unknown layout type (= " + layoutType + ")");
        }
    }

    public static void showLoadingDialog(Context context) {
        // Uses the waiting and loading string resources with no cancel listener and lets the user
        // cancel; the dialog is stored in progressDialog like the other progress helpers.
        showCancelableProgressDialog(context, R.string.aguarde, R.string.carregando, null, true);
    }

    public static boolean getBooleanPref(String key) {
        // Missing keys read as false.
        return getDefaultPreferences().getBoolean(key, false);
    }

    public static void showToast(Context context, int messageRes) {
        // Duration 1 is Toast.LENGTH_LONG; showLongToast below uses the same duration with a plain
        // string.
        Toast.makeText(context, messageRes, 1).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, 1).show();
    }

    public static void showNotification(Notification notification) {
        ZapApplication application = ZapApplication.instance;
        // Every notification uses id 123, so each call replaces the previous one posted with that
        // id instead of adding another.
        NotificationManagerCompat.from(application).notify(123, notification);
    }

    public static void showProgressDialogRes(Context context, int titleRes, int messageRes) {
        // Resolves both resources and delegates to showProgressDialog.
        showProgressDialog(context, context.getString(titleRes), context.getString(messageRes));
    }

    @SuppressLint("CommitPrefEdits")
    public static void putStringPref(String key, String value, boolean synchronous) {
        // commit writes on the calling thread and its boolean result is ignored; apply queues the
        // disk write. The in-memory value is visible immediately either way.
        if (synchronous) {
            getDefaultPreferences().edit().putString(key, value).commit();
        } else {
            getDefaultPreferences().edit().putString(key, value).apply();
        }
    }

    public static void showProgressDialog(Context context, String title, String message) {
        // Not indeterminate, and cancelable by back press with no listener; the returned dialog
        // replaces whatever progressDialog held.
        progressDialog = ProgressDialog.show(context, title, message, false, true);
    }

    /**
     * Appends a short class name, an opening brace and the hex identity hash, for example
     * "Foo{1b6d3586"; a null object appends "null". No closing brace is appended.
     */
    public static void buildShortClassTag(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // '.' (char 46); for example "a.b.Outer$1" becomes "Outer$1".
            if (simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int lastDot = simpleName.lastIndexOf(46);
                if (lastDot > 0) {
                    lastDot++;
                    simpleName = simpleName.substring(lastDot);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    public static void putIntPref(String key, int value) {
        // Applied asynchronously, unlike putStringPref's optional commit; putBooleanPref below
        // does the same.
        getDefaultPreferences().edit().putInt(key, value).apply();
    }

    public static void putBooleanPref(String key, boolean value) {
        getDefaultPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Pair each call with endSection on the same thread; on API 18+ the sections nest.
     */
    public static void beginSection(String sectionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(sectionName);
        }
    }

    public static void showCancelableProgressDialog(Context context, int titleRes, int messageRes,
            DialogInterface.OnCancelListener listener, boolean cancelable) {
        // The listener and cancelable flag pass straight to ProgressDialog.show; the dialog is
        // stored for dismissProgress.
        progressDialog = ProgressDialog.show(context, context.getString(titleRes), context.getString(messageRes), false,
                cancelable, listener);
    }

    /**
     * Opens uri in a Custom Tab through a cached browser package, or hands it to fallback when no
     * package supports the custom-tabs service; with no fallback, nothing happens.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, UriOpener fallback) {
        String packageName = customTabsPackageName;
        if (packageName == null) {
            PackageManager packageManager = activity.getPackageManager();
            // A generic web VIEW intent is used only to discover which browsers are installed and
            // which one is the default.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
            boolean hasSpecializedHandler = false;
            // Package of the default handler, or null when nothing resolves.
            ResolveInfo defaultInfo = packageManager.resolveActivity(intent, 0);
            String defaultPackage;
            if (defaultInfo != null) {
                defaultPackage = defaultInfo.activityInfo.packageName;
            } else {
                defaultPackage = null;
            }
            List<ResolveInfo> resolvedActivities = packageManager.queryIntentActivities(intent, 0);
            List<String> supportingPackages = new ArrayList<>();
            // Keeps only browsers that also expose the custom-tabs service action, in the order
            // queryIntentActivities returned them.
            for (ResolveInfo info : resolvedActivities) {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                serviceIntent.setPackage(info.activityInfo.packageName);
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    supportingPackages.add(info.activityInfo.packageName);
                }
            }
            selection: {
                // Selection rules: with no candidates the result stays null, a single candidate
                // wins outright, and with several the default browser is tried before a fixed
                // package list.
                if (supportingPackages.isEmpty()) {
                    customTabsPackageName = null;
                } else if (supportingPackages.size() == 1) {
                    customTabsPackageName = supportingPackages.get(0);
                } else {
                    if (!TextUtils.isEmpty(defaultPackage)) {
                        try {
                            // Flag 64 is GET_RESOLVED_FILTER, so each result carries the intent
                            // filter that matched.
                            List<ResolveInfo> handlers = activity.getPackageManager().queryIntentActivities(intent, 64);
                            if (handlers != null && handlers.size() != 0) {
                                for (ResolveInfo handler : handlers) {
                                    IntentFilter filter = handler.filter;
                                    // A handler counts as specialized only when its filter lists
                                    // both data authorities and data paths and it has activity
                                    // info; other entries are skipped.
                                    if (filter == null || filter.countDataAuthorities() == 0
                                            || filter.countDataPaths() == 0 || handler.activityInfo == null) {
                                        continue;
                                    }
                                    hasSpecializedHandler = true;
                                    break;
                                }
                            }
                        } catch (RuntimeException e) {
                            Timber.w("Runtime exception while getting specialized handlers", new Object[0]);
                        }
                        // The default browser is chosen only when no specialized handler was found
                        // and it supports the service; the break skips the fixed list.
                        if (!hasSpecializedHandler && supportingPackages.contains(defaultPackage)) {
                            customTabsPackageName = defaultPackage;
                            break selection;
                        }
                    }
                    // Fixed preference order among known package names; if none of them is
                    // present, the cache stays null even though other packages support the
                    // service.
                    if (supportingPackages.contains("com.android.chrome")) {
                        customTabsPackageName = "com.android.chrome";
                    } else if (supportingPackages.contains("com.chrome.beta")) {
                        customTabsPackageName = "com.chrome.beta";
                    } else if (supportingPackages.contains("com.chrome.dev")) {
                        customTabsPackageName = "com.chrome.dev";
                    } else if (supportingPackages.contains("com.google.android.apps.chrome")) {
                        customTabsPackageName = "com.google.android.apps.chrome";
                    }
                }
            }
            packageName = customTabsPackageName;
        }
        // A null result is not remembered as final, so the search repeats on every call until a
        // package is found.
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            // The intent is changed in place, so reusing the same CustomTabsIntent for another uri
            // overwrites its package and data.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.intent.setData(uri);
            ContextCompat.startActivity(activity, customTabsIntent.intent, customTabsIntent.startAnimationBundle);
        }
    }

    /**
     * Null is ignored. After shutdown it waits at most 250 ms for queued tasks and then forces
     * shutdownNow; an interrupt while waiting also forces it and restores the thread's interrupt
     * flag so callers still see it.
     */
    public static void shutdownExecutor(ExecutorService service) {
        if (service == null) {
            return;
        }
        service.shutdown();
        try {
            if (!service.awaitTermination(250L, TimeUnit.MILLISECONDS)) {
                service.shutdownNow();
            }
        } catch (InterruptedException e) {
            service.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }

    public static void applyGravity(int gravity, int width, int height, Rect container, Rect outRect, int layoutDirection) {
        // API 17+ honours layoutDirection, so START and END resolve correctly in right-to-left
        // layouts; older versions ignore it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Gravity.apply(gravity, width, height, container, outRect, layoutDirection);
        } else {
            Gravity.apply(gravity, width, height, container, outRect);
        }
    }

    /**
     * Fixed-size pool: core and max size both equal threads, so threads must be at least 1 or the
     * constructor throws.
     */
    public static ExecutorService createExecutor(int threads) {
        // The queue is unbounded, so tasks are never rejected for capacity; rejection only happens
        // after shutdown, and DiscardPolicy then drops the task silently.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        executor.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
        // Core threads may time out after 10 s idle, letting an unused pool shrink to no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static void dismissProgress() {
        // The reference is kept after dismissal, so later calls reach the same dialog again until
        // a new one is shown.
        ProgressDialog dialog = progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * True for the SDK's AbortedException itself, or when the direct cause is an
     * InterruptedException or an InterruptedIOException other than SocketTimeoutException; deeper
     * causes, and the throwable's own type beyond that first check, are not examined.
     */
    public static boolean isInterrupted(Throwable throwable) {
        if (throwable instanceof AbortedException) {
            return true;
        }
        if (throwable.getCause() != null) {
            Throwable cause = throwable.getCause();
            // SocketTimeoutException extends InterruptedIOException, so it is excluded explicitly
            // to keep timeouts from counting as interruptions.
            if (cause instanceof InterruptedException
                    || cause instanceof InterruptedIOException && !(cause instanceof SocketTimeoutException)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the screen name on the shared tracker, where it persists for later hits, then sends a
     * screen view with dimensions 2 and 4, dimension 10 for a non-empty content group, and
     * dimension 1 with the session value except on the login screen.
     */
    public static void trackScreenView(String screenName, String contentGroup) {
        getTracker().set("&cd", screenName);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        builder.setCustomDimension(2, analyticsDimension);
        builder.setCustomDimension(4, "GA_TRACKING_ID_PLACEHOLDER");
        if (contentGroup != null && !contentGroup.equals("")) {
            builder.setCustomDimension(10, contentGroup);
        }
        // The login screen is sent without the session dimension; screenName must be non-null or
        // this throws.
        if (!screenName.equals("Android/AppZapPro/Login")) {
            builder.setCustomDimension(1, SessionManager.sessionValue);
        }
        getTracker().send(builder.build());
        Timber.i("Analytics\nScreen View: %s", new Object[]{screenName});
    }

    /**
     * Tries the store app URI first; if starting it throws, for example with no app to handle it,
     * the web store URL is tried, and a second failure is only logged.
     */
    public static void startUpdateScreen(AppCompatActivity activity, View view) {
        Timber.d("TagManagerUtil:eventoAtualizarAgora", new Object[0]);
        Timber.d("Util:irParaLoja", new Object[0]);
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            Timber.e(e);
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception e2) {
                Timber.e(e2);
            }
        }
        // The activity finishes whether or not either intent started.
        activity.finish();
        // loadingDialog must already be set, or this throws after the activity has finished.
        loadingDialog.dismiss();
    }

    /**
     * Copies the view's margins into rect, or zeros all four sides when its layout params carry no
     * margins; the same rect is returned for chaining.
     */
    public static Rect getMargins(View view, Rect rect) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            rect.left = params.leftMargin;
            rect.right = params.rightMargin;
            rect.top = params.topMargin;
            rect.bottom = params.bottomMargin;
        } else {
            rect.bottom = 0;
            rect.top = 0;
            rect.right = 0;
            rect.left = 0;
        }
        return rect;
    }

    @TargetApi(12)
    public static void copyAlpha(Bitmap source, Bitmap target) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Only the target's alpha flag changes; a null target is ignored, but a null source with a
        // non-null target throws.
        if (target != null) {
            target.setHasAlpha(source.hasAlpha());
        }
    }

    /**
     * On API 17+ relative START and END are resolved against layoutDirection; before that the
     * method just clears the relative-direction flag bit 0x800000 and leaves the other bits as
     * given.
     */
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Gravity.getAbsoluteGravity(gravity, layoutDirection);
        }
        return gravity & ~0x800000;
    }

    /**
     * Signs "METHOD+url+timestamp" with HMAC-SHA256, keyed by the zap.api.secret property in
     * UTF-8, and returns the digest as no-wrap Base64. Example: GET, a URL and "11" sign the
     * string "GET+<url>+11".
     */
    public static String encodeHMAC(String method, String url, String timestamp) {
        String message = method + "+" + url + "+" + timestamp;
        try {
            Mac instance = Mac.getInstance("HmacSHA256");
            instance.init(new SecretKeySpec(System.getProperty("zap.api.secret", "API_SECRET_PLACEHOLDER").getBytes("UTF-8"), "HmacSHA256"));
            return Base64.encodeToString(instance.doFinal(message.getBytes("UTF-8")), 2);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException | InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Applies each schema step only when the upgrade crosses it, so steps run in order and none
     * repeats. Example: 2 to 4 adds kms_key then canned_acl, while 1 to 4 adds all seven columns.
     */
    public static void upgradeTransferTable(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 2 && newVersion >= 2) {
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN user_metadata text;");
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN expiration_time_rule_id text;");
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN http_expires_date text;");
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN sse_algorithm text;");
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN content_md5 text;");
        }
        if (oldVersion < 3 && newVersion >= 3) {
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN kms_key text;");
        }
        if (oldVersion < 4 && newVersion >= 4) {
            database.execSQL("ALTER TABLE awstransfer ADD COLUMN canned_acl text;");
        }
    }

    public static Bitmap.Config getBitmapConfig(Bitmap bitmap) {
        // When the bitmap reports no config (null), ARGB_8888 is returned instead.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    /**
     * Encodes a nullable Boolean as 1, 0, or -1 for null; toBoolean reverses it.
     */
    public static byte toByte(Boolean value) {
        if (value != null) {
            if (value) {
                return 1;
            }
            return 0;
        }
        return -1;
    }

    /**
     * Header layout: the low 16 bits are the field id and the high 16 bits the size. When the high
     * half is all ones, the real size follows in the next int. Example: header 0x00040003 is field
     * 3 with size 4, while 0xffff0003 reads the size from the parcel.
     */
    public static int readSize(Parcel parcel, int header) {
        if ((header & ~0xffff) != -65536) {
            // Masks after shifting so sign extension from a set high bit cannot leak into the
            // result.
            return header >> 16 & 0xffff;
        }
        return parcel.readInt();
    }

    /**
     * A zero size means the field was written as null. After the creator reads, the position jumps
     * to start plus size, so any bytes the creator did not consume are passed over.
     */
    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T parcelable = creator.createFromParcel(parcel);
        parcel.setDataPosition(dataPosition + size);
        return parcelable;
    }

    /**
     * Only 0 and 1 map to booleans; -1 and every other byte return null.
     */
    public static Boolean toBoolean(byte value) {
        if (value != 0) {
            if (value != 1) {
                return null;
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /**
     * The message is turned into text with String.valueOf only on failure, so a null message
     * becomes "null".
     */
    public static <T> T checkNotNullMessage(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * Packs the process id into the upper 32 bits and the lock's identity hash into the lower
     * bits, then appends suffix unless it is null or empty. Example: pid 5 and hash 7 give 5 << 32
     * | 7 = 21474836487.
     */
    public static String getWakeLockKey(PowerManager.WakeLock lock, String suffix) {
        String key = String.valueOf((long) android.os.Process.myPid() << 32 | System.identityHashCode(lock));
        return key + (TextUtils.isEmpty(suffix) ? "" : suffix);
    }

    /**
     * Null and empty both fail, with the message passed through String.valueOf.
     */
    public static String checkNotEmpty(String value, Object message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }

    /**
     * Joins segments with single slashes and no leading slash, except that an empty list gives
     * "/". Example: [a, b] gives "a/b"; splitPath reverses this for paths without empty segments.
     */
    public static String joinPath(List<String> segments) {
        if (segments.isEmpty()) {
            return "/";
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (String segment : segments) {
            if (!first) {
                builder.append("/");
            }
            first = false;
            builder.append(segment);
        }
        return builder.toString();
    }

    /**
     * Converts one level and recurses through unwrapJsonValue, so nested objects become maps,
     * arrays become lists and JSONObject.NULL becomes null.
     */
    public static Map<String, Object> jsonToMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>(object.length());
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, unwrapJsonValue(object.get(key)));
        }
        return map;
    }

    @SuppressLint("CommitPrefEdits")
    public static void saveStringPref(Context context, String preferencesName, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(preferencesName, 0).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Throws unless called on the handler's own looper thread.
     */
    public static void checkHandlerThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }

    /**
     * The byte is widened and stored as a full int under a 4-byte header.
     */
    public static void writeByte(Parcel parcel, int id, byte value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        writeHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }

    /**
     * Longs use an 8-byte header size.
     */
    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    /**
     * Null writes nothing, not even a header, so the reader never sees this id; the
     * variable-length header gets its real size from finishVariableData.
     */
    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeBundle(bundle);
        finishVariableData(parcel, start);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder binder) {
        if (binder == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeStrongBinder(binder);
        finishVariableData(parcel, start);
    }

    /**
     * With writeNull, a header of size 0 is written, which the create helpers read back as null;
     * without it the field is omitted entirely.
     */
    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags, boolean writeNull) {
        if (parcelable == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishVariableData(parcel, start);
    }

    /**
     * Boxed values are written only when non-null; otherwise the field is absent.
     */
    public static void writeFloatObject(Parcel parcel, int id, Float value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }

    public static void writeLongObject(Parcel parcel, int id, Long value) {
        if (value == null) {
            return;
        }
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    /**
     * Same null handling as writeParcelable.
     */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeString(value);
        finishVariableData(parcel, start);
    }

    public static void writeStringList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeStringList(list);
        finishVariableData(parcel, start);
    }

    /**
     * Writes the count, then each item as 0 for null or as a length-prefixed item via
     * writeTypedItem with flags 0.
     */
    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> list, boolean writeNull) {
        if (list == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            T item = list.get(i);
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeTypedItem(parcel, item, 0);
            }
        }
        finishVariableData(parcel, start);
    }

    /**
     * Stored as int 1 or 0 under a 4-byte header.
     */
    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * Like writeTypedList, but passes the caller's flags to each item; a null array writes
     * nothing.
     */
    public static void writeTypedArray(Parcel parcel, int id, Parcelable[] items, int flags) {
        if (items == null) {
            return;
        }
        int start = beginVariableData(parcel, id);
        int length = items.length;
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            Parcelable item = items[i];
            if (item == null) {
                parcel.writeInt(0);
            } else {
                writeTypedItem(parcel, item, flags);
            }
        }
        finishVariableData(parcel, start);
    }

    // Writes a presence marker and a size placeholder, then backfills the size after the item
    public static <T extends Parcelable> void writeTypedItem(Parcel parcel, T item, int flags) {
        // Example: for an item starting at position 40 that writes 12 bytes, an int goes at 40,
        // the item fills 44 to 56, then 40 is overwritten with 12 and the position returns to 56.
        // The int first written as 1 ends up holding the item length.
        int headerPosition = parcel.dataPosition();
        parcel.writeInt(1);
        int startPosition = parcel.dataPosition();
        item.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(headerPosition);
        parcel.writeInt(endPosition - startPosition);
        parcel.setDataPosition(endPosition);
    }

    /**
     * Copies in 1 KB chunks until read returns -1; neither stream is closed or flushed here.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read == -1) {
                return;
            }
            output.write(buffer, 0, read);
        }
    }

    /**
     * Recursively writes maps as objects and collections as arrays; any other value goes to
     * JSONStringer.value. Map keys are cast to String, so a non-string key throws
     * ClassCastException.
     */
    public static void writeJson(Object value, JSONStringer stringer) throws IOException, JSONException {
        if (value instanceof Map) {
            stringer.object();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                stringer.key((String) entry.getKey());
                writeJson(entry.getValue(), stringer);
            }
            stringer.endObject();
            return;
        }
        if (value instanceof Collection) {
            Collection collection = (Collection) value;
            stringer.array();
            for (Object item : collection) {
                writeJson(item, stringer);
            }
            stringer.endArray();
            return;
        }
        stringer.value(value);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentMessage(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * String.format runs only when the check fails.
     */
    public static void checkArgumentFormat(boolean expression, String format, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    /**
     * Returns a new array without any element equal to a value in toRemove, keeping order; null
     * input gives null and an empty toRemove gives a plain copy. Example: [a, b, a, c] minus a
     * gives [b, c].
     */
    public static <T> T[] removeAll(T[] array, T... toRemove) {
        if (array == null) {
            return null;
        }
        if (toRemove.length == 0) {
            return Arrays.copyOf(array, array.length);
        }
        // The result type comes from toRemove's runtime component type, so kept elements must be
        // storable in that array type or an ArrayStoreException is thrown.
        Object[] result = (Object[]) Array.newInstance(toRemove.getClass().getComponentType(), array.length);
        int count;
        // A single value to remove uses a direct comparison; several use an inner scan that stops
        // at the first match.
        if (toRemove.length == 1) {
            count = 0;
            for (T item : array) {
                if (!equal(toRemove[0], item)) {
                    result[count] = item;
                    count++;
                }
            }
        } else {
            count = 0;
            for (T item : array) {
                int matchIndex = -1;
                for (int i = 0; i < toRemove.length; i++) {
                    if (equal(toRemove[i], item)) {
                        matchIndex = i;
                        break;
                    }
                }
                if (matchIndex < 0) {
                    result[count] = item;
                    count++;
                }
            }
        }
        if (result == null) {
            return null;
        }
        // Trims to the kept count, or returns the full-length array when nothing was removed.
        return count != result.length ? (T[]) Arrays.copyOf(result, count) : (T[]) result;
    }

    /**
     * Opens the outer object's variable-length block under the fixed id 20293; close it with
     * finishVariableData.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return beginVariableData(parcel, 20293);
    }

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Runs callable under a permissive StrictMode thread policy; the previous policy is restored
     * in finally, even when the call throws.
     */
    public static <T> T callWithLaxPolicy(Callable<T> callable) throws Exception {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            return callable.call();
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Same zero-size-null and seek-past-field pattern as createParcelable.
     */
    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> list = parcel.createStringArrayList();
        parcel.setDataPosition(dataPosition + size);
        return list;
    }

    public static void checkStateMessage(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /**
     * Throws AssertionError directly, so it fires whether or not Java assertions are enabled.
     */
    public static void hardAssert(boolean condition, String format, Object... args) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + String.format(format, args));
        }
    }

    /**
     * Null-safe equality used by removeAll; the same rule as the pre-KitKat branch of
     * equalsCompat.
     */
    public static boolean equal(Object first, Object second) {
        return first == second || first != null && first.equals(second);
    }

    /**
     * Strict decoder: an odd length or any non-hex character throws IllegalArgumentException, and
     * both letter cases are accepted. Example: "0aFF" gives {10, -1}.
     */
    public static byte[] decodeBase16(String hex) {
        int length = hex.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("purported base16 string has odd number of characters");
        }
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int high = Character.digit(hex.charAt(i), 16);
            int low = Character.digit(hex.charAt(i + 1), 16);
            if (high == -1 || low == -1) {
                throw new IllegalArgumentException("purported base16 string has illegal char");
            }
            // The high digit times 16 plus the low digit, narrowed to a signed byte: F and F give
            // 255, stored as -1.
            bytes[i / 2] = (byte) ((high << 4) + low);
        }
        return bytes;
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T[] array = parcel.createTypedArray(creator);
        parcel.setDataPosition(dataPosition + size);
        return array;
    }

    /**
     * Codes without a case, such as 1 or 9, fall through to the "unknown status code" text.
     */
    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case -1:
                return "SUCCESS_CACHE";
            case 0:
                return "SUCCESS";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 4:
                return "SIGN_IN_REQUIRED";
            case 5:
                return "INVALID_ACCOUNT";
            case 6:
                return "RESOLUTION_REQUIRED";
            case 7:
                return "NETWORK_ERROR";
            case 8:
                return "INTERNAL_ERROR";
            case 10:
                return "DEVELOPER_ERROR";
            case 13:
                return "ERROR";
            case 14:
                return "INTERRUPTED";
            case 15:
                return "TIMEOUT";
            case 16:
                return "CANCELED";
            case 17:
                return "API_NOT_CONNECTED";
            case 18:
                return "DEAD_CLIENT";
            default:
                return "unknown status code: " + statusCode;
        }
    }

    /**
     * Pads values 0 to 15 with a leading zero so every byte yields two digits, and masking with
     * 0xff turns negative bytes into 128 to 255. Example: {10, -1} gives "0AFF".
     */
    public static String bytesToUpperHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte value : bytes) {
            if ((value & 0xf0) == 0) {
                builder.append("0");
            }
            builder.append(Integer.toHexString(value & 0xff));
        }
        return builder.toString().toUpperCase();
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> list = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(dataPosition + size);
        return list;
    }

    /**
     * Sizes below 65535 share one int with the id; larger sizes write an all-ones upper half and
     * then the size as its own int. Exactly 65535 also takes the long form, because an upper half
     * of 0xffff is the marker readSize checks. The id must fit in 16 bits. Example: id 3 with size
     * 4 gives 0x00040003.
     */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 65535) {
            parcel.writeInt(id | 0xffff0000);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt(id | size << 16);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    @TargetApi(20)
    public static boolean isWearable(Context context) {
        // Cached after the first call; needs API 20+ and the watch hardware feature.
        if (cachedIsWearable == null) {
            cachedIsWearable = isAtLeastKitKatWatch()
                    && context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
        }
        return cachedIsWearable;
    }

    /**
     * Always uses the long header form with a 0 size placeholder and returns the position just
     * after it; finishVariableData later writes the real size 4 bytes back from that position.
     */
    public static int beginVariableData(Parcel parcel, int id) {
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Unlike unwrapJsonValue, arrays and JSON nulls throw at any depth; objects become HashMaps
     * recursively and other values pass through.
     */
    public static Object toPlainObject(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            throw new RuntimeException("JSONArrays are not supported");
        }
        if (JSONObject.NULL.equals(value)) {
            throw new RuntimeException("JSON nulls are not supported");
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toPlainObject(object.get(key)));
            }
            return map;
        }
        return value;
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static boolean isZeroOrOne(int value) {
        return value == 1 || value == 0;
    }

    /**
     * Reads the public mName field reflectively from a class loaded by name; the class must be
     * present and property must be an instance of it, or one of the declared exceptions or an
     * IllegalArgumentException follows. getName does the same.
     */
    public static String getNameLegacy(Object property) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return (String) Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty")
                .getField("mName").get(property);
    }

    /**
     * Example: with start 108 after a header at 100, writing 20 bytes leaves the position at 128,
     * so 20 is written at 104 and the position returns to 128.
     */
    public static void finishVariableData(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static String getName(Object property) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return (String) Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty")
                .getField("mName").get(property);
    }

    /**
     * Skips a field by its header size, using the same readSize rule as the readers.
     */
    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Same reflective read as getName, but for the mValue field; getValue does the same.
     */
    public static String getValueLegacy(Object property) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return (String) Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty")
                .getField("mValue").get(property);
    }

    public static String getValue(Object property) throws ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return (String) Class.forName("com.google.android.gms.measurement.AppMeasurement$ConditionalUserProperty")
                .getField("mValue").get(property);
    }

    /**
     * Widens Integer to Long and returns Long unchanged; null and any other type, including Short
     * or Double, give null.
     */
    public static Long toLong(Object value) {
        if (value instanceof Integer) {
            return (long) ((Integer) value).intValue();
        }
        if (value instanceof Long) {
            return (Long) value;
        }
        return null;
    }

    public static String requireNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /**
     * Also true on preview builds whose codename is O or starts with OMR or ODR, before SDK_INT
     * reaches the release value.
     */
    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || "O".equals(Build.VERSION.CODENAME)
                || Build.VERSION.CODENAME.startsWith("OMR") || Build.VERSION.CODENAME.startsWith("ODR");
    }

    /**
     * Scalars are written directly: null as "null", strings quoted, numbers via numberToString
     * (NaN or infinity fail and become IOException) and booleans as literals; anything else goes
     * through writeJson.
     */
    public static String serializeJson(Object value) throws IOException {
        if (value == null) {
            return "null";
        }
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Number) {
            try {
                return JSONObject.numberToString((Number) value);
            } catch (JSONException e) {
                throw new IOException("Could not serialize number", e);
            }
        }
        if (value instanceof Boolean) {
            if ((Boolean) value) {
                return "true";
            }
            return "false";
        }
        try {
            JSONStringer stringer = new JSONStringer();
            writeJson(value, stringer);
            return stringer.toString();
        } catch (JSONException e) {
            throw new IOException("Failed to serialize JSON", e);
        }
    }

    public static boolean isAtLeastJellyBeanMr2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * value must be non-null; JSONObject.get never returns Java null but JSONObject.NULL, which
     * becomes null here.
     */
    public static Object unwrapJsonValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return jsonToMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrapJsonValue(array.get(i)));
            }
            return list;
        }
        return value.equals(JSONObject.NULL) ? null : value;
    }

    public static boolean isAtLeastKitKatWatch() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * URLEncoder does form encoding and turns spaces into '+'; replacing '+' with %20 only touches
     * spaces, because literal pluses are already encoded as %2B. Example: "a b+c" becomes
     * "a%20b%2Bc".
     */
    public static String urlEncode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8").replaceAll("\\+", "%20");
    }

    /**
     * Same zero-size-null and seek-past-field pattern as createParcelable.
     */
    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(dataPosition + size);
        return value;
    }

    /**
     * Same zero-size-null and seek-past-field pattern, reading a strong binder.
     */
    public static IBinder readIBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = parcel.readStrongBinder();
        parcel.setDataPosition(dataPosition + size);
        return binder;
    }

    /**
     * Drops empty parts, so leading, trailing and doubled slashes vanish. Example: "/a//b/" gives
     * [a, b].
     */
    public static List<String> splitPath(String path) {
        List<String> segments = new ArrayList<>();
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length; i++) {
            if (!parts[i].isEmpty()) {
                segments.add(parts[i]);
            }
        }
        return segments;
    }

    /**
     * Same zero-size-null and seek-past-field pattern, reading a Bundle.
     */
    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle bundle = parcel.readBundle();
        parcel.setDataPosition(dataPosition + size);
        return bundle;
    }

    /**
     * Parse errors surface as an IOException wrapping the JSONException.
     */
    public static Map<String, Object> parseJsonMap(String json) throws IOException {
        try {
            return jsonToMap(new JSONObject(json));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Accepts any JSON value at the top level, so the result may be a map, a list, a scalar or
     * null.
     */
    public static Object parseJsonValue(String json) throws IOException {
        try {
            return unwrapJsonValue(new JSONTokener(json).nextValue());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * Lowercases the first character and puts an underscore before each later uppercase one.
     * Example: "UserId" gives "user_id" and "URL" gives "u_r_l"; digits and existing underscores
     * are kept as they are.
     */
    public static String toSnakeCase(String name) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (i != 0) {
                if (Character.isUpperCase(ch)) {
                    buffer.append('_');
                    ch = Character.toLowerCase(ch);
                }
            } else {
                ch = Character.toLowerCase(ch);
            }
            buffer.append(ch);
        }
        return buffer.toString();
    }

    /**
     * This and the wrappers below forward their arguments to AppUtil unchanged.
     */
    public static void showSnackBar(View view, String message) {
        AppUtil.showSnackBar(view, message);
    }

    public static void showSnackBarRes(View view, int messageRes) {
        AppUtil.showSnackBarRes(view, messageRes);
    }

    public static void showFragment(FragmentActivity activity, Class<? extends Fragment> fragmentClass) {
        AppUtil.showFragment(activity, fragmentClass);
    }

    public static void replaceFragment(FragmentActivity activity, String className, int containerId, Bundle args) {
        AppUtil.replaceFragment(activity, className, containerId, args);
    }

    public static boolean checkString(String value) {
        return AppUtil.checkString(value);
    }

    public static void fadeIn(View view) {
        AppUtil.fadeIn(view);
    }

    public static void fadeOut(View view) {
        AppUtil.fadeOut(view);
    }
}
