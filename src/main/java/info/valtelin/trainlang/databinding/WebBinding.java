/*
 * Declares the web screen's WebView, progress bar and close button as final fields, plus a
 * presenter slot that subclasses fill through setPresenter. WebBindingImpl stores the presenter,
 * marks itself dirty and, on the next binding pass, installs the presenter's close listener on the
 * close button.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the web page screen; mPresenter holds the presenter whose listener is put on the close
 * button.
 */
public abstract class WebBinding extends ViewDataBinding {

    public final android.webkit.WebView contentsWeb;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ImageView closeButton;
    /**
     * Protected and not final so setPresenter can replace it. It is null until the first call.
     */
    protected info.valtelin.trainlang.fragments.SplashWebFragment mPresenter;

    protected WebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView contentsWeb
        , android.widget.ProgressBar progressBar
        , android.widget.ImageView closeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentsWeb = contentsWeb;
        this.progressBar = progressBar;
        this.closeButton = closeButton;
    }
    public abstract void setPresenter(info.valtelin.trainlang.fragments.SplashWebFragment presenter);
}
