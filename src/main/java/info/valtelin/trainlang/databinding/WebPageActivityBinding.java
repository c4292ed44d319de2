/*
 * Abstract binding for the web page activity layout, exposing the content FrameLayout, the Toolbar
 * and a nested WebFooterBinding for the included footer; the AppBarLayout argument is not stored.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebPageActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    /**
     * A binding object rather than a view; its own root field gives the footer layout.
     */
    @NonNull
    public final WebFooterBinding webFooter;
    @NonNull
    public final Toolbar toolbar;

    protected WebPageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppBarLayout appBarLayout, FrameLayout container, WebFooterBinding webFooter, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.webFooter = webFooter;
        this.toolbar = toolbar;
    }

}
