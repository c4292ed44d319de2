/*
 * Binding for the pronunciation activity layout whose root is a CoordinatorLayout. It finds the
 * app bar, toolbar and content FrameLayout by id, passes them to PronunciationBinding, and keeps
 * the root in its own private coordinator field. setActivity drops the activity and setVariable
 * refuses every id, so each rebind only clears the dirty flags.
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

import info.valtelin.trainlang.activities.PronunciationActivity;
import info.valtelin.trainlang.katakana.R;

public class PronunciationBindingImpl extends PronunciationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        // The content frame is matched by the container id from the Material components R class.
        sViewsWithIds.put(com.google.android.material.R.id.container, 3);
    }

    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    // bindings that still need to be executed
    private long mDirtyFlags = -1L;

    public PronunciationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the coordinator root at 0, app bar 1, toolbar 2, container 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PronunciationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go app bar, container, toolbar, so slot 3 is passed before slot 2 to match the
        // base constructor.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[3]
                , (Toolbar) bindings[2]
        );
        // The root is not handed to the base class, so it is taken from slot 0 here before its
        // lookup tag is cleared.
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero flag keeps hasPendingBindings true until the requested rebind runs
            // executeBindings.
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
    public void setActivity(@Nullable PronunciationActivity Activity) {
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
