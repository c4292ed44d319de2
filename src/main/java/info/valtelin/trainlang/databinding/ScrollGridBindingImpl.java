/*
 * Builds the scrolling grid binding from a four-slot array: the root LinearLayout, the ad
 * container, the scroll view and the grid. The private constructor hands slots 1 to 3 to
 * ScrollGridBinding and keeps slot 0 locally. dirtyFlags is set by invalidateAll and cleared by
 * executeBindings, and no view is written in between. setFragment, setVariable and onFieldChange
 * take no action.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.DakuonFragment;
import info.valtelin.trainlang.katakana.R;

public class ScrollGridBindingImpl extends ScrollGridBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the root, so ids take 1 to 3 and four slots are requested. R.id.chalacter_layout
     * goes to slot 3 and becomes characterLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.chalacter_layout, 3);
    }
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;
    public ScrollGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ScrollGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.gridlayout.widget.GridLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            );
        // Slot 0 must be a LinearLayout for this cast to succeed. Its mapping tag is cleared
        // before setRootTag links the root to this binding.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks every binding stale with 0x2 and schedules executeBindings for a later
                // frame.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no bound expressions, the pass only resets the pending flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setFragment(DakuonFragment fragment) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
