/*
 * Builds the gesture development binding, including a nested canvas binding. Static tables state
 * that the LinearLayout in slot 1 contains an included fragment_gesture_canvas whose binding lands
 * in slot 2, and that three ids map to slots 3 to 5. After construction the canvas is registered
 * as a contained binding. From then on, invalidation, the pending-work check and execution all go
 * to this binding first and then to the canvas.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.GestureDevFragment;
import info.valtelin.trainlang.fragments.KeyboardView;
import info.valtelin.trainlang.katakana.R;

public class GestureDevBindingImpl extends GestureDevBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view in slot 1; its layout name, target slot 2 and layout
        // resource go in parallel one-element arrays.
        sIncludes.setIncludes(1
            , new String[] {"fragment_gesture_canvas"}
            , new int[] {2}
            , new int[] {R.layout.fragment_gesture_canvas});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.snackbar_position, 3);
        sViewsWithIds.put(R.id.gesture_library_info_text, 4);
        sViewsWithIds.put(R.id.keybord_layout, 5);
    }
    private final LinearLayout mboundView1;

    public GestureDevBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GestureDevBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is passed even though onFieldChange ignores every change.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (GestureCanvasBinding) bindings[2]
            , (TextView) bindings[4]
            , (KeyboardView) bindings[5]
            , (CoordinatorLayout) bindings[3]
            );
        this.rootFrame.setTag(null);
        // Registers the canvas as a child of this binding, for nested binding work.
        setContainedBinding(this.gestureCanvas);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        // A clean parent can still be pending if the canvas has work, so the child is checked too.
        if (gestureCanvas.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 is this binding's flag; the canvas keeps its own flags.
            mDirtyFlags = 4;
        }
        // Invalidates the child before the rebind request, so one pass covers both bindings.
        gestureCanvas.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clears its own flags first, then runs the canvas's pending bindings.
        executeBindingsOn(gestureCanvas);
    }

    @Override
    public void setFragment(GestureDevFragment fragment) {
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 4.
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
