/*
 * Concrete binding for the drawing and recognition layout: one pass over the inflated tree fills
 * eight slots, the root plus seven id-mapped views, which are cast and passed to the base
 * constructor. It holds no variables, so setVariable and onFieldChange always return false and
 * executeBindings only clears the flag that invalidateAll set.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.PaintView;
import info.valtelin.trainlang.katakana.R;

public class PaintOcrBindingImpl extends PaintOcrBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here need not match the base constructor's parameter order; the constructor
        // below reorders them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.paint_view, 1);
        sViewsWithIds.put(R.id.ocr_group, 2);
        sViewsWithIds.put(R.id.ocr_1, 3);
        sViewsWithIds.put(R.id.ocr_2, 4);
        sViewsWithIds.put(R.id.ocr_3, 5);
        sViewsWithIds.put(R.id.ocr_execute_button, 6);
        sViewsWithIds.put(R.id.delete_button, 7);
    }

    // bindings that still need to be executed
    private long mDirtyFlags = -1L;

    public PaintOcrBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: 0 for the root and 1 to 7 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PaintOcrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must fit both the slot's view and the parameter's type: R.id.ocr_1 sits in
        // slot 3 and becomes the ocr1 RadioButton, while slot 7, the delete button, is the second
        // argument. Swapping two indices whose views differ in type throws ClassCastException
        // here.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (AppCompatImageButton) bindings[7]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[5]
                , (AppCompatButton) bindings[6]
                , (RadioGroup) bindings[2]
                , (PaintView) bindings[1]
        );
        // Removes the tag used to find the root before setRootTag attaches this binding to it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
