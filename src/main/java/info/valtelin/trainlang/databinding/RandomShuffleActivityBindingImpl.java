/*
 * Concrete random shuffle binding: one pass over the inflated tree fills four slots, of which the
 * app bar, content frame and toolbar go to the base class and the CoordinatorLayout root stays in
 * a private field. The binding has no expressions, so setActivity and setVariable leave all state
 * unchanged and executeBindings only resets the dirty flags set by invalidateAll.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import info.valtelin.trainlang.activities.RandomShuffleActivity;
import info.valtelin.trainlang.katakana.R;

/**
 * Same layout mapping as PronunciationBindingImpl, for the random shuffle activity.
 */
public class RandomShuffleActivityBindingImpl extends RandomShuffleActivityBinding {

    /**
     * No included layouts are declared, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(com.google.android.material.R.id.container, 3);
    }

    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    // bindings that still need to be executed
    private long mDirtyFlags = -1L;

    public RandomShuffleActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 is the largest slot in sViewsWithIds, 3, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RandomShuffleActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in base order: app bar from slot 1, container from slot 3, toolbar from
        // slot 2.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[3]
                , (Toolbar) bindings[2]
        );
        this.coordinator = (CoordinatorLayout) bindings[0];
        // Clears the root's lookup tag; setRootTag then ties the root view to this binding so the
        // binding can be found again from the view.
        this.coordinator.setTag(null);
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
            // True from construction until the first executeBindings, because invalidateAll leaves
            // 0x2 set.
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
    public void setActivity(@Nullable RandomShuffleActivity Activity) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports the id as unknown, the activity variable included.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
