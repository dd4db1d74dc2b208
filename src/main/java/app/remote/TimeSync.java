/*
 * Measures how far two server clocks differ from the device clock before running a request
 * observable. Until synced is set, pingAndSync pings the alog API and then the aws API. Each
 * mapper stores the offset taken from the response Date header into AppUtils. The chain then
 * switches to the caller's observable. Only a successful aws ping sets the static synced flag, so
 * until then every call pings again. onNext and onError are delivered on the Android main thread.
 */
package app.remote;

import app.utils.AppUtils;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeSync {

    /**
     * Set only by syncAwsTime after a successful aws ping, and no shown code resets it.
     */
    public static boolean synced;
    /**
     * Parses HTTP Date header values of the form weekday, day, month name, year, time and zone.
     * Locale.US lets the English day and month names parse on devices set to other locales.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss zzz", Locale.US);

    public static void pingAndSync(Observable<?> observable,
                                   Action1 onNext,
                                   Action1<Throwable> onError) {
        // Once synced, no pings are made; the observable runs as is, with argument 2 passed to its
        // retry method.
        if (synced) {
            observable.retry(2L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, onError);
            return;
        }
        // Pings alog first, then aws, syncing both clock offsets before running the given observable
        final Observable<Response<Object>> alog = AppUtils.resolveApiService(true).ping();
        final Observable<Response<Object>> aws = AppUtils.resolveMobileApiService(true).ping();
        // subscribeOn(io) starts the alog ping on the io scheduler, and the flatMapped aws ping
        // and caller observable are subscribed from there. observeOn only moves the final
        // callbacks to the main thread.
        alog.subscribeOn(Schedulers.io())
                .flatMap(new SyncAlogMapper(aws))
                .flatMap(new SyncAwsMapper(observable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * Stores the aws offset in milliseconds as server time minus device time, so a positive value
     * means the server is ahead. It returns source unchanged so it can serve as a flatMap result.
     */
    public static Observable syncAwsTime(Observable source, Response response) {
        if (response.isSuccessful()) {
            final String date = response.headers().get("Date");
            try {
                // If the header is 90 seconds ahead of the device, the offset is 90000 ms, and the
                // integer division below logs it as 1 minute. An unparseable header keeps the
                // previous offset.
                AppUtils.mobileApiTimeOffset = dateFormat.parse(date).getTime() - System.currentTimeMillis();
            } catch (ParseException ignore) {
            }
            Timber.i("Horário sincronizado aws em %s minutos",
                    (int) (AppUtils.mobileApiTimeOffset / 1000 / 60));
            // Set whenever the response was successful, even if the Date header failed to parse.
            TimeSync.synced = true;
        } else {
            Timber.w("Ping failed aws");
        }
        return source;
    }

    /**
     * Works like syncAwsTime but writes AppUtils.apiTimeOffset and never sets synced, so a
     * successful alog ping on its own does not stop later pings.
     */
    public static Observable syncAlogTime(Observable source, Response response) {
        if (response.isSuccessful()) {
            final String date = response.headers().get("Date");
            try {
                AppUtils.apiTimeOffset = dateFormat.parse(date).getTime() - System.currentTimeMillis();
            } catch (ParseException ignore) {
            }
            Timber.i("Horário sincronizado alog em %s minutos",
                    (int) (AppUtils.apiTimeOffset / 1000 / 60));
        } else {
            Timber.w("Ping failed alog");
        }
        return source;
    }

}
