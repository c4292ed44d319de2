/*
 * Connects the ad list layout to AdListBinding. A static table maps each view id to a slot,
 * mapBindings fills a six-slot array from the inflated root, and the private constructor casts
 * each slot into the parent's parameter order. One mDirtyFlags word, read and written under
 * synchronized(this), tracks pending work. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings clears it without setting
 * any view.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;

public class AdListBindingImpl extends AdListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root and the ids take slots 1 to 5, so the count of 6 passed to
        // mapBindings must stay one more than the highest slot.
        sViewsWithIds.put(R.id.adExplainTextView, 1);
        sViewsWithIds.put(R.id.adlistRecyclerView, 2);
        sViewsWithIds.put(R.id.adConsentTextView, 3);
        sViewsWithIds.put(R.id.notAcceptPersonalizedAd, 4);
        sViewsWithIds.put(R.id.acceptPersonalizedAd, 5);
    }

    public AdListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. The root in slot 0
        // becomes rootLayout and slot 5 becomes acceptPersonalizedAdButton.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than ORed, so the all-ones starting value is
                // replaced by 0x2 during construction.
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
    public void setViewModel(info.valtelin.trainlang.fragments.AdListViewModel ViewModel) {
    
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so generic callers always get false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing to 0 makes hasPendingBindings false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The field initializer runs before the constructor body, so this nonzero value is overwritten
     * when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
