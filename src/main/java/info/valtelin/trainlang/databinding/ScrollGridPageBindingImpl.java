/*
 * Builds the scrollable grid page binding. mapBindings fills four slots: the LinearLayout root,
 * the ad container, the scroll view and the grid. The constructor hands the last three to the
 * superclass in the order ad container, grid, scroll view. A dirty-flag word under the object's
 * lock records pending work; the fragment setter stores nothing, so only invalidateAll and
 * executeBindings change that word.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import info.valtelin.trainlang.fragments.YoonFragment;
import info.valtelin.trainlang.katakana.R;

public class ScrollGridPageBindingImpl extends ScrollGridPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3; the superclass receives them as slots 1, 3 and 2.
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.chalacter_layout, 3);
    }
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding reports pending work until the constructor's invalidateAll
     * writes 2.
     */
    private long mDirtyFlags = -1L;
    public ScrollGridPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScrollGridPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (GridLayout) bindings[3]
                , (NestedScrollView) bindings[2]
        );
        // The root is kept here because the superclass takes only the three inner views.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag used; executeBindings resets it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Ignores the fragment, so setting it never requests a rebind.
     */
    @Override
    public void setFragment(YoonFragment fragment) {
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
