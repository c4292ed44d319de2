/*
 * Connects the main menu layout to MainMenuBinding. The static table gives each of eight button
 * ids a slot from 1 to 8, and mapBindings fills a nine-slot array with the root ScrollView in slot
 * 0. The private constructor passes the buttons to the parent and keeps the root in a private
 * field. One dirty word under synchronized(this) drives the rebind cycle: invalidateAll sets it to
 * 0x1, hasPendingBindings reports it, and executeBindings clears it.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;

public class MainMenuBindingImpl extends MainMenuBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is webview_button and slot 8 is app_crash_button. The constructor reads slot 8
        // first because the parent's first parameter is appCrashButton.
        sViewsWithIds.put(R.id.webview_button, 1);
        sViewsWithIds.put(R.id.gesture_list_button, 2);
        sViewsWithIds.put(R.id.gesture_button, 3);
        sViewsWithIds.put(R.id.hand_writing_button, 4);
        sViewsWithIds.put(R.id.scan_image_button, 5);
        sViewsWithIds.put(R.id.random_shuffle_button, 6);
        sViewsWithIds.put(R.id.pronunciation_activity_button, 7);
        sViewsWithIds.put(R.id.app_crash_button, 8);
    }
    /**
     * The root is held here rather than in MainMenuBinding, so only this class can reach the root
     * ScrollView.
     */
    private final android.widget.ScrollView rootLayout;

    public MainMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 for the root and 1 to 8 for the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        // The cast throws ClassCastException if the layout's root view is not a ScrollView.
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        // The tag is cleared before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned rather than ORed, so the all-ones value from the field
                // initializer is replaced by 0x1 during construction.
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            // Afterwards hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to report a change.
        return false;
    }
}
