/*
 * Connects the pronunciation screen layout to FragmentPronunciationBinding. The static id table
 * assigns six views to slots 1 to 6, mapBindings collects them with the root in slot 0, and the
 * private constructor casts each slot into the parent's parameter order. Binding state is one
 * dirty word guarded by synchronized(this): invalidateAll sets it to 0x1 and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings only clears it.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;

public class FragmentPronunciationBindingImpl extends FragmentPronunciationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Insertion order does not matter to SparseIntArray, but these id-to-slot pairs must match
        // the indexes the constructor reads.
        sViewsWithIds.put(R.id.operation_panel, 1);
        sViewsWithIds.put(R.id.edit_text_play, 2);
        sViewsWithIds.put(R.id.button_play, 3);
        sViewsWithIds.put(R.id.adContainer, 4);
        sViewsWithIds.put(R.id.snackbar_position, 5);
        sViewsWithIds.put(R.id.keybord_layout, 6);
    }

    public FragmentPronunciationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover index 0 for the root plus the six mapped ids. Adding a view needs both
        // a new slot number and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPronunciationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes jump because arguments follow the parent's parameter order. The ad container
        // comes from slot 4 and the keyboard view from slot 6.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.EditText) bindings[2]
            , (info.valtelin.trainlang.fragments.KeyboardView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            );
        // inputLayout holds slot 0, the root RelativeLayout. Its tag is cleared before setRootTag
        // marks the root with this binding.
        this.inputLayout.setTag(null);
        setRootTag(root);
        // This is called last, so the rebind request happens only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            mDirtyFlags = 0;
        }
    }
    /**
     * The starting value is nonzero, and invalidateAll in the constructor replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so this always reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields passed to the parent, no field change ever triggers a rebind here.
        return false;
    }
}
