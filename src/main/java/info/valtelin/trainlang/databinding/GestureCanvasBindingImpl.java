/*
 * Builds the gesture canvas binding from an inflated view tree. Static tables map five view ids to
 * slots 1 to 5, and mapBindings fills a six-slot array with slot 0 as the root frame. The private
 * constructor passes the slots to the superclass in the order the constructor declares, not in
 * slot order. After that, only a dirty-flag word changes: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package info.valtelin.trainlang.databinding;

import android.gesture.GestureOverlayView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.GestureCanvasFragment;
import info.valtelin.trainlang.fragments.PaintView;
import info.valtelin.trainlang.katakana.R;

public class GestureCanvasBindingImpl extends GestureCanvasBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gesture_overlay_view, 1);
        sViewsWithIds.put(R.id.paint_view, 2);
        sViewsWithIds.put(R.id.delete_button, 3);
        sViewsWithIds.put(R.id.stroke_order_button, 4);
        sViewsWithIds.put(R.id.show_answer_button, 5);
    }

    public GestureCanvasBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 6 is one root slot plus the five mapped ids; adding an id to the table means
        // raising this number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GestureCanvasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the constructor's order. For example, deleteButton comes from slot
        // 3, and the stroke order button (slot 4) is passed last.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (AppCompatImageButton) bindings[3]
            , (GestureOverlayView) bindings[1]
            , (PaintView) bindings[2]
            , (AppCompatImageButton) bindings[5]
            , (AppCompatImageButton) bindings[4]
            );
        // The root frame is already held in a field, so its tag is cleared.
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Runs last so the root tag and every field are set before a rebind is requested.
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
            // Value 2 is the only bit this binding uses; executeBindings resets it to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setFragment(GestureCanvasFragment fragment) {
    }

    /**
     * Starts with every bit set. The field initializer runs before the constructor body, so
     * invalidateAll still replaces it with 2.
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
