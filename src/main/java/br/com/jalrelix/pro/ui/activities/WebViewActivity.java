/*
 * Opens the URL passed as EXTRA_URL in a WebView, with EXTRA_TITLE, if given, as the toolbar
 * title. The page is loaded through a CustomWebViewClient built with this activity. Back and the
 * home arrow step back through the page history before leaving the screen. Static accessors return
 * the url and the loading view of a given instance.
 */
package br.com.jalrelix.pro.ui.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import app.ui.CustomWebViewClient;

import br.com.jalrelix.pro.R;

import timber.log.Timber;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;

    public View loadingView;

    public String url;

    public String title;

    public static String getUrl(WebViewActivity activity) {
        return activity.url;
    }

    public static View getLoadingView(WebViewActivity activity) {
        return activity.loadingView;
    }

    /**
     * Home goes through onBackPressed, so the up arrow also walks back through the page history
     * first.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                // Returns false for other items without calling super.
                return false;
        }
    }

    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();

        // Without a url the activity finishes and returns before any setup.
        if (args == null || args.getString("EXTRA_URL") == null) {
            Timber.e(new Throwable(String.format("You must send %s", "EXTRA_URL")));
            finish();
            return;
        } else {
            url = args.getString("EXTRA_URL");
            // When no title is passed, the toolbar shows an empty title rather than receiving
            // null.
            this.title = args.getString("EXTRA_TITLE") != null ? args.getString("EXTRA_TITLE") : "";
        }

        setContentView(R.layout.activity_webview);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarView));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(this.title);
        // The loading view is looked up before the client is created, so it is already set when
        // the client is given this activity.
        loadingView = findViewById(R.id.loadingView);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new CustomWebViewClient(this));
        // The URL is loaded after the client is attached, so the client also handles the first
        // page load.
        webView.loadUrl(url);
    }

}
