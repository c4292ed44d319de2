/*
 * Binds the third tutorial page and wires its action button to the fragment. setFragment stores
 * the fragment, sets bit 1 and requests a rebind; invalidateAll sets bit 2. executeBindings copies
 * and clears the flags under the lock. If either bit was set, it asks the fragment for its click
 * listener and installs it on the action button. With no fragment, the listener installed is null.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.TutorialFragment;
import info.valtelin.trainlang.katakana.R;

public class TutorialThreeBindingImpl extends TutorialThreeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The action button in slot 1 has no id entry; mapBindings places it by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tutorial3_image, 2);
        sViewsWithIds.put(R.id.tutorial3_title, 3);
        sViewsWithIds.put(R.id.tutorial3_explain, 4);
    }
    private final RelativeLayout mboundView0;
    /**
     * -1 sets every bit until the constructor's invalidateAll writes 2.
     */
    private long mDirtyFlags = -1L;
    public TutorialThreeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TutorialThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Explain text (slot 4) comes first and the button (slot 1) third, following the
        // superclass parameter order.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[2]
                , (Button) bindings[1]
                , (TextView) bindings[3]
        );
        // The button is already held in a field, so its binding tag is cleared.
        this.actionButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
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
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together, so a setFragment call after this point
            // sets bit 1 again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener fragmentActionButtonAndroidViewViewOnClickListener = null;
        TutorialFragment fragment = mFragment;

        // Mask 3 covers bit 1 from setFragment and bit 2 from invalidateAll. After construction
        // the flags are 2, 2 & 3 = 2 and the listener is applied; a flag value of 0 skips both
        // blocks.
        if ((dirtyFlags & 3L) != 0) {
                if (fragment != null) {
                    fragmentActionButtonAndroidViewViewOnClickListener = fragment.getActionClickListener();
                }
        }
        // The listener is set even when it is null, which clears any earlier listener.
        if ((dirtyFlags & 3L) != 0) {
            this.actionButton.setOnClickListener(fragmentActionButtonAndroidViewViewOnClickListener);
        }
    }

    @Override
    public void setFragment(TutorialFragment fragment) {
        // The field is written before the flag, so a rebind triggered by the flag reads the new
        // fragment.
        this.mFragment = fragment;
        synchronized(this) {
            // ORs in bit 1 so any pending bit 2 is kept.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        // Schedules executeBindings, which then installs the fragment's listener.
        super.requestRebind();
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
