/*
 * Connects the tutorial page's action button to a click listener supplied by a TutorialFragment.
 * setFragment stores the fragment, sets flag 0x1 and schedules a rebind, while invalidateAll sets
 * flag 0x2. executeBindings takes and clears the flags under the lock. If either bit was set, it
 * asks the fragment for its listener and installs it, or installs null when no fragment is set.
 * The title, image and explanation views are located only so they can be passed to the base
 * constructor.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.TutorialFragment;
import info.valtelin.trainlang.katakana.R;

public class TutorialOneBindingImpl extends TutorialOneBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 1 has no id entry because the action button is found by its binding tag instead. The
     * constructor clears that tag once mapping is done.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tutorial1_image, 2);
        sViewsWithIds.put(R.id.tutorial1_title, 3);
        sViewsWithIds.put(R.id.tutorial1_explain, 4);
    }
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;
    public TutorialOneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TutorialOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Removes the marker tag that placed the button in slot 1, as is done for the root just
        // above.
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
            // Sets only the fragment bit. The next pass then rebinds the listener whether or not
            // invalidateAll has run.
            dirtyFlags |= 0x1L;
        }
        // notify that the fragment variable changed
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, then work on the copy. A setFragment that arrives during
        // the pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener fragmentClickListener = null;
        TutorialFragment fragment = mFragment;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the button
        // gets a null listener while mFragment is still null. After a setFragment alone, 0x1 & 0x3
        // = 1 binds the fragment's listener. Flags of 0 skip the update.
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
