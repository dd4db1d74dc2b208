/*
 * Stateless RxJava Action1 singleton that casts each received object to Throwable and logs it
 * through Timber at error level.
 */
package app.remote;

import rx.functions.Action1;

import timber.log.Timber;

public final class ErrorLogger implements Action1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override
    public final void call(Object obj) {
        Timber.e((Throwable) obj);
    }
}
