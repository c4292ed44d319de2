/*
 * Concrete binding for the cloud result layout: the public constructor walks the inflated view
 * tree once, hands the found views to the base class, then marks everything dirty. The layout has
 * no variables, so setVariable and onFieldChange always return false and executeBindings only
 * clears the dirty flags that invalidateAll sets.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;

public class CloudResultBindingImpl extends CloudResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings fills; slot 0 is reserved for the
     * root, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cloud_checkbox, 1);
        sViewsWithIds.put(R.id.open_button, 2);
        sViewsWithIds.put(R.id.result_text_view, 3);
    }

    // bindings that still need to be executed
    private long mDirtyFlags = -1L;

    public CloudResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 covers slots 0 to 3, the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CloudResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 1, the
        // checkbox, comes first, then slot 0, the root.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[1]
                , (LinearLayout) bindings[0]
                , (AppCompatButton) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the tag that mapBindings used to find the root, then setRootTag links the root
        // view back to this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs
            // after the requested rebind.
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
