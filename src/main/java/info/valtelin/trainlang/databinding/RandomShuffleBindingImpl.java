/*
 * Connects the random shuffle layout to RandomShuffleBinding. The layout also embeds a gesture
 * canvas include, which this class manages as a child binding. Static tables describe 15 slots:
 * the root at 0, the content frame at 1, the included binding at 2 and id-mapped views at 3 to 14.
 * After construction, each lifecycle call reaches the child too. invalidateAll invalidates it,
 * hasPendingBindings asks it, and executeBindings runs its bindings after clearing this binding's
 * own dirty word.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;

public class RandomShuffleBindingImpl extends RandomShuffleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 15 must equal the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The view in slot 1 holds an include of fragment_gesture_canvas whose binding goes into
        // slot 2. That is why no id maps to 2 and the constructor casts slot 2 to
        // GestureCanvasBinding.
        sIncludes.setIncludes(1, 
            new String[] {"fragment_gesture_canvas"},
            new int[] {2},
            new int[] {info.valtelin.trainlang.katakana.R.layout.fragment_gesture_canvas});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.operation_panel, 3);
        sViewsWithIds.put(R.id.menu_view, 4);
        sViewsWithIds.put(R.id.historyButton, 5);
        sViewsWithIds.put(R.id.shareButton, 6);
        sViewsWithIds.put(R.id.playButton, 7);
        sViewsWithIds.put(R.id.score_view, 8);
        sViewsWithIds.put(R.id.score_percent, 9);
        sViewsWithIds.put(R.id.score_fraction, 10);
        sViewsWithIds.put(R.id.right_view, 11);
        sViewsWithIds.put(R.id.snackbar_position, 12);
        sViewsWithIds.put(R.id.adContainer, 13);
        sViewsWithIds.put(R.id.keybord_layout, 14);
    }

    public RandomShuffleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots 0 to 14 are read by the constructor, so this count must cover index 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RandomShuffleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slots jump around. For example,
        // adContainer is read from slot 13 and rootLayout from slot 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (GestureCanvasBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (info.valtelin.trainlang.fragments.KeyboardView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[12]
            );
        this.rootLayout.setTag(null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.gestureCanvas);
        // Slot 1 has no entry in sViewsWithIds, and its tag is cleared just as the root's is.
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, so the initial all-ones word becomes
                // 0x4.
                mDirtyFlags = 0x4L;
        }
        // Called after the lock is released, so the child's own synchronization never nests inside
        // this binding's.
        gestureCanvas.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with its own flags at 0, this binding reports pending work when the included canvas
        // has some.
        if (gestureCanvas.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(info.valtelin.trainlang.fragments.RandomShuffleFragment ViewModel) {
    
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(gestureCanvas);
    }
    /**
     * The starting value is nonzero, and the constructor's invalidateAll replaces it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always reports no change, whatever field id arrives.
        return false;
    }
}
