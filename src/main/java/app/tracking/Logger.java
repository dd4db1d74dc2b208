/*
 * Shared logger that forwards errors and warnings to Android's Log unless logging is off or the
 * level is set above the message's priority.
 */
package app.tracking;

import android.util.Log;

public class Logger {

    public static Logger instance = new Logger();

    public volatile boolean enabled = true;

    /**
     * Android priorities are WARN 5 and ERROR 6, so the default 4 passes both; 6 drops warnings
     * and 7 drops everything, each suppressed call returning 0.
     */
    public volatile int level = 4;

    public int error(String tag, String message) {
        return !enabled || level > 6 ? 0 : Log.e(tag, message);
    }

    public int warn(String tag, String message) {
        return !enabled || level > 5 ? 0 : Log.w(tag, message);
    }

    public int errorWithCause(String tag, String message, Throwable throwable) {
        return !enabled || level > 6 ? 0 : Log.e(tag, message, throwable);
    }

}
