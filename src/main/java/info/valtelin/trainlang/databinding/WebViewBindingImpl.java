/*
 * Builds the web view binding. mapBindings fills three slots: the FrameLayout root, the web view
 * and the progress bar. The web view and progress bar go to the superclass, and the root stays in
 * a private field. A dirty-flag word under the object's lock tracks pending work: invalidateAll
 * sets it to 2 and requests a rebind, and executeBindings clears it.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;
import info.valtelin.trainlang.web.NestedWebView;
import info.valtelin.trainlang.web.WebFragment;

public class WebViewBindingImpl extends WebViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contents_web, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    /**
     * Kept privately because the superclass exposes only the web view and progress bar.
     */
    private final FrameLayout rootFrame;

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 go to the superclass in order; slot 0 is handled below.
        super(bindingComponent, root, 0
            , (NestedWebView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.rootFrame = (FrameLayout) bindings[0];
        // The root is already held in a field, so its tag is cleared.
        this.rootFrame.setTag(null);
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
            // Bit 2 is the only flag this binding uses.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setHandler(WebFragment Handler) {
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
