/*
 * Connects the web layout to WebBinding and puts the presenter's close listener on the close
 * button. Two bits of mDirtyFlags track work: setPresenter ORs in 0x1 and invalidateAll assigns
 * 0x2, and both request a rebind. executeBindings copies and clears the word under the lock, then
 * sets the listener whenever either bit was set. The constructor calls invalidateAll, so the
 * listener is first applied on the pass after construction.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;

public class WebBindingImpl extends WebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1, the close button, has no id entry; the constructor clears its tag as it does the
        // root's.
        sViewsWithIds.put(R.id.contents_web, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    private final android.widget.RelativeLayout rootLayout;

    public WebBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root 0, close button 1, web view 2, progress bar 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // The cast throws ClassCastException if the layout root is not a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 clears a pending 0x1, but the 0x3 mask in executeBindings still
                // fires, so the listener is refreshed either way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(info.valtelin.trainlang.fragments.SplashWebFragment Presenter) {
        // The presenter is stored before the flag is raised, so the pass this call triggers reads
        // the new presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // This requests the pass that applies the new listener. Without it, the change waits for
        // some other rebind.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared inside the lock, so changes made during this pass set fresh
        // bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mPresenter after the lock is released; it is not re-read under lock, so a concurrent
        // setPresenter shows up on the next pass.
        info.valtelin.trainlang.fragments.SplashWebFragment presenter = mPresenter;
        android.view.View.OnClickListener closeClickListener = null;
        // The 0x3 mask covers both bits. For example, right after construction the flags are 0x2;
        // if no presenter is set yet, the listener stays null.
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            closeClickListener = presenter.getCloseClickListener();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The listener is set even when it is null, so calling setPresenter(null) removes the
            // old close listener on the next pass.
            this.closeButton.setOnClickListener(closeClickListener);
        }
    }
    /**
     * The starting value is nonzero, and the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so the presenter can be set only through setPresenter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so field changes never trigger a rebind.
        return false;
    }
}
