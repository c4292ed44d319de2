/*
 * Concrete gesture library binding: the public constructor collects the root and three id-mapped
 * views from the inflated tree in one pass, hands them to the base class in slot order, and
 * requests a first rebind. Nothing in the layout depends on variables, so setFragment keeps
 * nothing and executeBindings only resets the dirty flags.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import info.valtelin.trainlang.fragments.GestureListFragment;
import info.valtelin.trainlang.katakana.R;

public class GestureLibraryBindingImpl extends GestureLibraryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the base constructor's text, text, RecyclerView order, so the casts
        // below read bindings[1] to bindings[3] straight through.
        sViewsWithIds.put(R.id.gesture_library_info_text, 1);
        sViewsWithIds.put(R.id.gesture_no_data, 2);
        sViewsWithIds.put(R.id.gesture_recycler_view, 3);
    }

    // bindings that still need to be executed
    private long mDirtyFlags = -1L;

    public GestureLibraryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GestureLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]
        );
        this.root.setTag(null);
        setRootTag(root);
        // Leaves the flags nonzero and asks for a rebind, so executeBindings runs once after
        // construction.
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
            // Reads under the same lock that invalidateAll and executeBindings use when writing
            // the flags.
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
    public void setFragment(@Nullable GestureListFragment Fragment) {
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
