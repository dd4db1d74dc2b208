package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.jalrelix.pro.ui.activities.WebViewActivity;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Hides the loading view when a page finishes and sends links outside the base path to an external
 * app.
 */
public class CustomWebViewClient extends WebViewClient {

    public final WebViewActivity activity;

    public CustomWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewActivity.getLoadingView(this.activity).setVisibility(ViewGroup.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The base is the activity's own URL with its last path segment removed. For example,
        // host/a/b/page becomes host/a/b. A URL with no path segments keeps an empty path.
        final Uri uri = Uri.parse(WebViewActivity.getUrl(this.activity));
        final ArrayList pathSegments = new ArrayList(uri.getPathSegments());
        if (!pathSegments.isEmpty())
            pathSegments.remove(pathSegments.get(pathSegments.size() - 1));
        final String url = uri.getHost() + "/" + StringUtils.join(pathSegments, "/");

        // Links outside the base path open in an external app
        if (!request.getUrl().toString().contains(url)) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(request.getUrl());
            this.activity.startActivity(intent);
            // Returning true keeps the WebView from loading the link itself.
            return true;
        } else
            return false;
    }
}
