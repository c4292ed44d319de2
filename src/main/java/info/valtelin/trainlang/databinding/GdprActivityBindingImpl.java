/*
 * Binds the GDPR activity layout. The public constructor maps the view tree into a two-slot array.
 * The private constructor hands the FrameLayout in slot 1 to the superclass and keeps the
 * CoordinatorLayout root from slot 0. One dirty-flag word, guarded by the object's lock, records
 * pending work: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;

import info.valtelin.trainlang.activities.GDPRActivity;

public class GdprActivityBindingImpl extends GdprActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the container view in slot 1; slot 0 holds the root.
        sViewsWithIds.put(R.id.container, 1);
    }
    private final CoordinatorLayout mboundView0;
    /**
     * -1 sets every bit, so a new binding reports pending work until invalidateAll narrows the
     * value to 2.
     */
    private long mDirtyFlags = -1L;
    public GdprActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private GdprActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
        );
        // The root stays private because the superclass exposes only the container.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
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
     * Nothing is stored, so setting the activity never marks the binding dirty.
     */
    @Override
    public void setActivity(GDPRActivity activity) {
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
