/*
 * Concrete footer binding that maps the root and three buttons from the inflated tree and passes
 * them to the base class in slot order. With no variables, executeBindings only clears the flag
 * that invalidateAll sets; when the footer is included by WebPageActivityBindingImpl, that parent
 * calls invalidateAll, hasPendingBindings and executeBindingsOn on it.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;

public class WebFooterBindingImpl extends WebFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webFooterBackButton, 1);
        sViewsWithIds.put(R.id.webFooterNextButton, 2);
        sViewsWithIds.put(R.id.webFooterShareButton, 3);
    }

    // bindings that still need to be executed
    private long mDirtyFlags = -1L;

    public WebFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 3 line up with the base parameters root, back, next, share.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageButton) bindings[1]
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[3]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x1 where other bindings here use 0x2; executeBindings does not test bits, so
            // only nonzero matters.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The parent page binding also reports pending work whenever this returns true.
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
