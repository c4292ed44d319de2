/*
 * Concrete splash binding for a layout with no id-mapped views: mapBindings fills a single slot
 * with the root FrameLayout, which becomes the container field. setActivity and setVariable change
 * nothing, so the only state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.activities.SplashWebInfoActivity;

public class SplashWebInfoActivityBindingImpl extends SplashWebInfoActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // A null table means no child views are looked up by id; only the root lands in the array.
        sViewsWithIds = null;
    }

    // bindings that still need to be executed
    private long mDirtyFlags = -1L;

    public SplashWebInfoActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 holds just slot 0, the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SplashWebInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // The container is the root view, so its lookup tag is cleared here before setRootTag
        // marks the view as belonging to this binding.
        this.container.setTag(null);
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
    public void setActivity(@Nullable SplashWebInfoActivity Activity) {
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
