/*
 * Declares the web view and progress bar fields of the web content layout, filled through the
 * protected constructor, with an abstract handler setter.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.web.NestedWebView;
import info.valtelin.trainlang.web.WebFragment;

public abstract class WebViewBinding extends ViewDataBinding {

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    , NestedWebView contentsWeb
    , ProgressBar progressBar
    ) {
        // Passes the local field count to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentsWeb = contentsWeb;
        this.progressBar = progressBar;
    }
    /**
     * The implementation ignores the handler.
     */
    public abstract void setHandler(WebFragment handler);

    public final NestedWebView contentsWeb;
    public final ProgressBar progressBar;
}
