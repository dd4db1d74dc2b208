/*
 * Adapts HomeFragment to LoadingCallback: showLoading calls HomeFragment.openChatFromNotification
 * and then ZapRequest.getHomeClient, while hideLoading only calls getHomeClient. Both cast the
 * presenter to MarkerCallbackP, so HomeFragment must implement it.
 */
package app.ui.fragments;

import app.callbacks.LoadingCallback;
import app.callbacks.MarkerCallbackP;
import app.remote.ZapRequest;

public class RequestCallback implements LoadingCallback {

    public final HomeFragment presenter;

    public RequestCallback(HomeFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        HomeFragment.openChatFromNotification(presenter);
        ZapRequest.getHomeClient((MarkerCallbackP) presenter);
    }

    @Override
    public void hideLoading() {
        ZapRequest.getHomeClient((MarkerCallbackP) presenter);
    }
}
