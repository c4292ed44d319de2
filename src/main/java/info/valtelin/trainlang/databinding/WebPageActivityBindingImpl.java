/*
 * Web page binding that owns a nested footer binding. mapBindings expands the include described in
 * sIncludes into a WebFooterBinding at slot 1, and invalidateAll, hasPendingBindings and
 * executeBindings each reach it: the first marks both dirty, the second checks both, the third
 * clears its own flags then runs the footer's.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import info.valtelin.trainlang.katakana.R;

public class WebPageActivityBindingImpl extends WebPageActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        // Sized to the binding count, 5; entry 0 says the root layout includes view_web_footer,
        // bound at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_web_footer"},
                new int[]{1}, new int[]{R.layout.view_web_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.google.android.material.R.id.container, 4);
    }

    // views
    @NonNull
    private final CoordinatorLayout coordinator;
    // bindings that still need to be executed
    private long mDirtyFlags = -1L;

    public WebPageActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WebPageActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[2]
                , (FrameLayout) bindings[4]
                , (WebFooterBinding) bindings[1]
                , (Toolbar) bindings[3]
        );
        // Makes this binding the footer's parent, so a rebind the footer requests is routed
        // through this binding.
        this.setContainedBinding(this.webFooter);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Forwarding marks the footer dirty too, so one rebind of the page refreshes both.
        this.webFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after releasing this object's lock, so the footer's lock is never taken while
        // holding this one.
        if (this.webFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the footer's bindings only if it has pending work; after
        // invalidateAll its flag is 0x1, so it runs once and clears it.
        ViewDataBinding.executeBindingsOn(this.webFooter);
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
