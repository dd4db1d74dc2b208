/*
 * Generic listener in which onSuccess receives a value of type T and onError receives a message.
 */
package app.callbacks;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorMessage);
}
