/*
 * Connects the paint layout to PaintBinding. Two ids map to slots 1 and 2, and mapBindings fills a
 * three-slot array with the root FrameLayout at index 0. The private constructor casts the slots
 * into the parent's parameter order. A single dirty word under synchronized(this) is set to 0x2 by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which sets no view
 * values.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;

public class PaintBindingImpl extends PaintBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.paint_view, 1);
        // The highest slot is 2, so the count passed to mapBindings is 3.
        sViewsWithIds.put(R.id.delete_button, 2);
    }

    public PaintBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Root, delete button and paint view come from slots 0, 2 and 1 in that order, matching
        // the parent's parameter list.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (info.valtelin.trainlang.fragments.PaintView) bindings[1]
            );
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, so the initial all-ones word becomes 0x2
                // here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After clearing, hasPendingBindings is false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so this never requests a rebind.
        return false;
    }
}
