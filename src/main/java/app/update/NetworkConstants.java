/*
 * Shared network settings: a page size of 20, reused as the default, and OkHttp logging at body
 * level through the default logger.
 */
package app.update;

import okhttp3.logging.HttpLoggingInterceptor;

public class NetworkConstants {
    public static final Integer PAGE_SIZE = 20;
    public static final Integer DEFAULT_PAGE_SIZE = PAGE_SIZE;
    public static final HttpLoggingInterceptor.Level LOG_LEVEL = HttpLoggingInterceptor.Level.BODY;
    public static final HttpLoggingInterceptor.Logger LOG_BODY_FILTER = HttpLoggingInterceptor.Logger.DEFAULT;
}
