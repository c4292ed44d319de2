/*
 * Abstract binding for the random shuffle activity layout, exposing the content FrameLayout and
 * the Toolbar; the AppBarLayout passed to the constructor is not stored. setActivity is the setter
 * for the layout's activity variable and is left to the subclass.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import info.valtelin.trainlang.activities.RandomShuffleActivity;

public abstract class RandomShuffleActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final Toolbar toolbar;

    protected RandomShuffleActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           AppBarLayout appBarLayout, FrameLayout container, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setActivity(@Nullable RandomShuffleActivity activity);
}
