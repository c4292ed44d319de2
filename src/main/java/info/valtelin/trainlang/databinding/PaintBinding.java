/*
 * Exposes the paint layout's root FrameLayout as a final field, assigned once from the
 * constructor. PaintBindingImpl supplies it from slot 0 of its mapped views.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PaintBinding extends ViewDataBinding {

    public final android.widget.FrameLayout rootLayout;

    protected PaintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout rootLayout
        , androidx.appcompat.widget.AppCompatImageButton deleteButton
        , info.valtelin.trainlang.fragments.PaintView paintView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
