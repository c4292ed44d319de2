/*
 * Abstract binding for the drawing and recognition screen that stores only its FrameLayout root;
 * the delete button, three radio options, execute button, radio group and PaintView given to the
 * constructor are left for callers to find through that root.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.PaintView;

public abstract class PaintOcrBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout root;

    protected PaintOcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              FrameLayout root, AppCompatImageButton deleteButton, RadioButton ocr1, RadioButton ocr2,
                              RadioButton ocr3, AppCompatButton ocrExecuteButton, RadioGroup ocrGroup, PaintView paintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

}
