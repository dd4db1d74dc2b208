package app.remote;

import i.b.b_2;

/**
 * Stateless error handler shared through INSTANCE; the constructor is private to keep it single.
 */
public final class ErrorLogger implements b_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override
    public final void a(Object obj) {
        j.a.b_2.d.a((Throwable) obj);
    }
}
