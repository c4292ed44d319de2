/*
 * Abstract binding for the splash web info activity, whose only exposed view is the FrameLayout
 * container passed as the constructor's last argument; setActivity is the setter for the layout's
 * activity variable.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.activities.SplashWebInfoActivity;

public abstract class SplashWebInfoActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    protected SplashWebInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    /**
     * The implementation keeps no reference to the activity.
     */
    public abstract void setActivity(@Nullable SplashWebInfoActivity activity);
}
