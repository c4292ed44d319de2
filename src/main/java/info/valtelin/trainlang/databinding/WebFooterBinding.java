/*
 * Abstract binding for the web page footer, exposing its LinearLayout root and the back, next and
 * share ImageButtons as final fields; WebPageActivityBinding holds one of these for the footer its
 * layout includes.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebFooterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton shareButton;

    protected WebFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout root, ImageButton backButton, ImageButton nextButton, ImageButton shareButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.shareButton = shareButton;
    }

}
