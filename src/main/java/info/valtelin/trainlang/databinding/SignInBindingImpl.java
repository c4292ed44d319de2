/*
 * Connects the sign-in layout to SignInBinding. Ten view ids map to slots 1 to 10, and mapBindings
 * fills an eleven-slot array with the root CoordinatorLayout at index 0. The private constructor
 * casts each slot into the parent's parameter order. A single dirty word under synchronized(this)
 * drives the cycle: invalidateAll sets it to 0x2 and requests a rebind, hasPendingBindings reports
 * it, and executeBindings clears it without changing any view.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;

public class SignInBindingImpl extends SignInBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the ids' order in this table, but the constructor reads them in the
        // parent's parameter order.
        sViewsWithIds.put(R.id.signin_text, 1);
        sViewsWithIds.put(R.id.signin_icon, 2);
        sViewsWithIds.put(R.id.signin_center_space, 3);
        sViewsWithIds.put(R.id.term_check, 4);
        sViewsWithIds.put(R.id.term_text, 5);
        sViewsWithIds.put(R.id.privacy_check, 6);
        sViewsWithIds.put(R.id.privacy_text, 7);
        sViewsWithIds.put(R.id.signin_button, 8);
        sViewsWithIds.put(R.id.precautionary_note, 9);
        sViewsWithIds.put(R.id.signin_bottom_space, 10);
    }

    public SignInBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: index 0 for the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Examples of the remapping: precautionaryNoteText comes from slot 9 and privacyCheck from
        // slot 6.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Space) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.Space) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root's tag is cleared before setRootTag marks the root view with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones starting value, so hasPendingBindings stays
                // true until executeBindings runs.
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
    public void setViewModel(info.valtelin.trainlang.fragments.SignInFragment ViewModel) {
    
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After clearing, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field initializer runs before the constructor body, which then resets this value through
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so this never requests a rebind.
        return false;
    }
}
