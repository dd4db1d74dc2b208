/*
 * Typed holder pairing the toolbar and the web view of its layout. The subclass finds both and
 * passes them in, and the constructor keeps them in final fields.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

/**
 * Screen with a toolbar over a web view that shows a local HTML text.
 */
public abstract class AbstractWebViewBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public final WebView webView;


    public AbstractWebViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Toolbar toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
