/*
 * Builds the developer screen binding from a four-slot array: the root CoordinatorLayout, the app
 * bar, the toolbar and a container frame. The private constructor passes slots 1 to 3 to
 * DevActivityBinding and keeps the root in a private field. dirtyFlags only tracks whether a pass
 * is pending, and no pass changes any view. setActivity, setVariable and onFieldChange take no
 * action.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.activities.DevActivity;
import info.valtelin.trainlang.katakana.R;

public class DevActivityBindingImpl extends DevActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        // This id comes from the Material components R class, not the app's own R. Slot 3 is
        // filled only if the container view in the layout carries that id; otherwise it stays
        // null.
        sViewsWithIds.put(com.google.android.material.R.id.container, 3);
    }
    /**
     * The root from slot 0, kept here because the base class stores only the container and the
     * toolbar.
     */
    private final CoordinatorLayout rootLayout;

    private long dirtyFlags = -1L;
    public DevActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DevActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // The cast needs slot 0 to hold the CoordinatorLayout root; any other root type fails here
        // with a ClassCastException.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate-everything bit, then requests a pass on a later frame.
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
        synchronized(this) {
            // No expressions are bound, so clearing the flags completes the pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setActivity(DevActivity activity) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
