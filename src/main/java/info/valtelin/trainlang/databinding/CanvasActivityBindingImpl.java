/*
 * Builds the canvas screen binding from an inflated root. The public constructor asks
 * ViewDataBinding.mapBindings to collect the root and eleven views with ids into a twelve-slot
 * array. The private constructor then casts each slot into the matching base class field.
 * dirtyFlags records whether a rebind is pending: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it. The layout has no bound expressions, so a pass writes nothing to the
 * views. setActivity takes no action, and setVariable and onFieldChange return false.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.activities.CanvasActivity;
import info.valtelin.trainlang.katakana.R;

public class CanvasActivityBindingImpl extends CanvasActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so the
     * ids take 1 to 11 and twelve slots are requested; for example R.id.chalacter_layout lands in
     * slot 11, which becomes chalacterLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.gesture_library_info_text, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.left_view, 5);
        sViewsWithIds.put(R.id.right_view, 6);
        sViewsWithIds.put(R.id.character_separator, 7);
        sViewsWithIds.put(R.id.character_text, 8);
        sViewsWithIds.put(R.id.adContainer, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.chalacter_layout, 11);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces this with 0x2.
     * Either value makes hasPendingBindings true until executeBindings sets it to 0.
     */
    private long dirtyFlags = -1L;
    public CanvasActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CanvasActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (info.valtelin.trainlang.activities.CustomViewPager) bindings[4]
            );
        // Clears the tag the root carried for mapping, now that mapping is done. setRootTag then
        // stores this binding on the root view so it can be found from there, and invalidateAll
        // comes last so the first pass is queued only after every field is set.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-everything bit. requestRebind queues executeBindings for a
                // later frame rather than running it here.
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
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, since there are no expressions
            // whose values would need copying to the views.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setActivity(CanvasActivity activity) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
