/*
 * Builds the OCR activity binding. mapBindings fills four slots: root, app bar, toolbar and
 * container. The constructor passes slots 1, 3 and 2 to the superclass as app bar, content and
 * toolbar, then keeps the CoordinatorLayout root. A dirty-flag word under the object's lock tracks
 * pending work: invalidateAll sets it, executeBindings clears it and hasPendingBindings tests it.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import info.valtelin.trainlang.activities.OcrActivity;
import info.valtelin.trainlang.katakana.R;

public class OcrBindingImpl extends OcrBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(com.google.android.material.R.id.container, 3);
    }
    private final CoordinatorLayout mboundView0;

    public OcrBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OcrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The content frame is slot 3, but it is passed as the second view.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (FrameLayout) bindings[3]
            , (Toolbar) bindings[2]
            );
        // The root is kept here because the superclass has no field for it.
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
            // Bit 2 is the only flag this binding sets.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Ignores the activity, so the flags stay unchanged.
     */
    @Override
    public void setActivity(OcrActivity Activity) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits set until the constructor's invalidateAll writes 2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
