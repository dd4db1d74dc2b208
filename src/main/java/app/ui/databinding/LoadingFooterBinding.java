/*
 * Holds a loading footer's views: the RelativeLayout root, a ProgressBar and a TextView for the
 * end of paging. It passes the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.databinding;

import android.databinding.DataBindingComponent;

public abstract class LoadingFooterBinding extends android.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView paginationEndText;

    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.ProgressBar progressBar;

    public LoadingFooterBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.RelativeLayout rlLoadingFooter
        , android.widget.ProgressBar progressBar1, android.widget.TextView tvFimPaginacao
    ) {
        // The cast accepts only a DataBindingComponent or null.
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.rootLayout = rlLoadingFooter;
        this.progressBar = progressBar1;
        this.paginationEndText = tvFimPaginacao;
    }
}
