/*
 * Keeps final references to a FrameLayout, two ProgressBars and a WebView from one inflated
 * layout. A subclass sets them once, in that order, through the protected constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout frame;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ProgressBar progressBar2;
    public final android.webkit.WebView webView;

    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frame
        , android.widget.ProgressBar progressBar
        , android.widget.ProgressBar progressBar2
        , android.webkit.WebView webView
    ) {
        // The base class receives the root and local field count before the four views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.progressBar = progressBar;
        this.progressBar2 = progressBar2;
        this.webView = webView;
    }

}
