/*
 * Declares the content frame and toolbar fields for the pronunciation activity layout, filled
 * through the protected constructor, with an abstract activity setter.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import info.valtelin.trainlang.activities.PronunciationActivity;

public abstract class PronunciationBinding extends ViewDataBinding {

    protected PronunciationBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppBarLayout appBar
    , FrameLayout content
    , Toolbar toolbar
    ) {
        // Passes the local field count to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.toolbar = toolbar;
    }
    public abstract void setActivity(PronunciationActivity activity);

    public final FrameLayout content;
    public final Toolbar toolbar;
}
