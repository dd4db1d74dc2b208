package app.remote;

import app.utils.AppUtils;

import h.u;

import i.a.b.a_2;
import i.b.b_2;
import i.g_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Keeps the local clock offsets to the two servers, taken from their HTTP Date headers.
 */
public class TimeSync {

    public static boolean synced;
    /**
     * Matches the RFC 1123 Date header format; Locale.US keeps day and month names in English.
     * SimpleDateFormat is not thread safe.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss zzz", Locale.US);

    public static void pingAndSync(g_2<?> observable,
                                   b_2 onNext,
                                   b_2<Throwable> onError) {
        // Once synced, no pings are made; the observable runs as is, with argument 2 passed to its
        // a method.
        if (synced) {
            observable.a(2L)
                    .b(i.f.a_2.a())
                    .a(a_2.a())
                    .a(onNext, onError);
            return;
        }
        // Pings alog first, then aws, syncing both clock offsets before running the given observable
        final g_2<u<Object>> alog = AppUtils.buildZapiService(true).ping();
        final g_2<u<Object>> aws = AppUtils.buildMapiService(true).ping();
        // The order matters: the alog result feeds into the aws ping, which then hands over to the
        // caller's observable.
        alog.b(i.f.a_2.a())
                .a(new SyncAlogMapper(aws))
                .a(new SyncAwsMapper(observable))
                .a(a_2.a())
                .a(onNext, onError);
    }

    public static g_2 syncAwsTime(g_2 source, u response) {
        // A failed ping leaves the offset unchanged and synced false, so the next call pings
        // again.
        if (response.a()) {
            final String date = response.a.f.b("Date");
            try {
                // The offset is server time minus local time in milliseconds. For example, a
                // server 90000 ms ahead gives 90000, which is logged as 1 minute. A parse failure
                // keeps the old offset, but synced is still set.
                AppUtils.timeOffsetSecondary = dateFormat.parse(date).getTime() - System.currentTimeMillis();
            } catch (ParseException ignore) {
            }
            j.a.b_2.d.a("Horário sincronizado aws em %s minutos",
                    (int) (AppUtils.timeOffsetSecondary / 1000 / 60));
            TimeSync.synced = true;
        } else {
            j.a.b_2.d.b("Ping failed aws");
        }
        return source;
    }

    /**
     * Unlike syncAwsTime, this never sets synced, so only the aws result ends the pinging.
     */
    public static g_2 syncAlogTime(g_2 source, u response) {
        if (response.a()) {
            final String date = response.a.f.b("Date");
            try {
                AppUtils.timeOffset = dateFormat.parse(date).getTime() - System.currentTimeMillis();
            } catch (ParseException ignore) {
            }
            j.a.b_2.d.a("Horário sincronizado alog em %s minutos",
                    (int) (AppUtils.timeOffset / 1000 / 60));
        } else {
            j.a.b_2.d.b("Ping failed alog");
        }
        return source;
    }

}
