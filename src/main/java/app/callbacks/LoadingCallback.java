/*
 * Two-method hook that lets a caller show and hide a loading indicator.
 */
package app.callbacks;

public interface LoadingCallback {
    void showLoading();

    void hideLoading();
}
