/*
 * Binds the second tutorial page's action button to the click listener of a TutorialFragment. The
 * fragment reaches the binding through setFragment, which records it, sets bit 0x1 and requests a
 * pass. invalidateAll sets bit 0x2 instead. executeBindings snapshots and resets both bits under
 * the lock, and when either was set it installs the fragment's listener, or null if no fragment is
 * held. The image, title and explanation views are mapped only to satisfy the base constructor.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.TutorialFragment;
import info.valtelin.trainlang.katakana.R;

public class TutorialTwoBindingImpl extends TutorialTwoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Ids start at slot 2 because slot 1 holds the action button, which mapBindings finds by its
     * binding tag rather than by an entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tutorial2_image, 2);
        sViewsWithIds.put(R.id.tutorial2_title, 3);
        sViewsWithIds.put(R.id.tutorial2_explain, 4);
    }
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;
    public TutorialTwoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TutorialTwoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The button's mapping tag is cleared, as the root's is, once both views sit in their
        // fields.
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setFragment(TutorialFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Only the fragment bit changes. A later pass then replaces the listener even if
            // nothing else is stale.
            dirtyFlags |= 0x1L;
        }
        // notify that the fragment variable changed
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the field under one lock means that bits set by a concurrent
        // setFragment survive into the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener fragmentClickListener = null;
        TutorialFragment fragment = mFragment;
        // Example: with a fragment set and flags 0x1, 0x1 & 0x3 = 1, so the listener is refreshed.
        // At construction the flags are 0x2, so the button is first bound with a null listener.
        // Flags of 0 leave the current listener in place.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                fragmentClickListener = fragment.getActionClickListener();
            }
            this.actionButton.setOnClickListener(fragmentClickListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
