/*
 * Builds the category screen binding. mapBindings fills a ten-slot array, with the root
 * LinearLayout in slot 0 and nine views with ids in slots 1 to 9. The private constructor casts
 * those slots into the base class fields and keeps the root in its own field, because the base
 * class has none for it. As with the other bindings here, dirtyFlags marks a pending pass:
 * invalidateAll sets it and requests one, and executeBindings clears it without touching any view.
 * setFragment, setVariable and onFieldChange take no action.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.CategoryFragment;
import info.valtelin.trainlang.katakana.R;

public class CategoryBindingImpl extends CategoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers for mapBindings. R.id.chalacter_layout takes slot 3, which the constructor
     * casts to the GridLayout field characterLayout, and R.id.c50on_japanese takes slot 9, cast to
     * AppCompatButton.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.chalacter_layout, 3);
        sViewsWithIds.put(R.id.hiragana_category, 4);
        sViewsWithIds.put(R.id.hiragana_japanese, 5);
        sViewsWithIds.put(R.id.romaji_category, 6);
        sViewsWithIds.put(R.id.romaji_japanese, 7);
        sViewsWithIds.put(R.id.c50on_category, 8);
        sViewsWithIds.put(R.id.c50on_japanese, 9);
    }
    /**
     * The root view from slot 0, held here because CategoryBinding declares no root field.
     */
    private final LinearLayout rootLayout;

    /**
     * All bits set until the constructor's invalidateAll writes 0x2. Any nonzero value keeps
     * hasPendingBindings true.
     */
    private long dirtyFlags = -1L;
    public CategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.gridlayout.widget.GridLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The mapping tag on the root is cleared first. setRootTag then links the root to this
        // binding, and the first rebind is requested only once all fields are assigned.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-everything bit. The pass itself runs later, when
                // requestRebind's scheduled frame arrives.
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
            // Resetting the flags is the only work in a pass, because the layout binds no
            // expressions.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setFragment(CategoryFragment fragment) {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
