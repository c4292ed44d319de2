/*
 * Concrete history binding: it locates the root FrameLayout and the bar chart in one pass over the
 * inflated tree, passes them up, and requests a first rebind. setFragment drops its argument and
 * setVariable refuses every id, so executeBindings has no expressions to evaluate and only clears
 * the dirty flags.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import info.valtelin.trainlang.fragments.KanaHistoryFragment;
import info.valtelin.trainlang.katakana.R;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The chart lands in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.bar_chart, 1);
    }

    // bindings that still need to be executed
    private long mDirtyFlags = -1L;

    public FragmentHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root slot and the chart slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to BarChart and slot 0 to FrameLayout, matching the base constructor's
        // chart-then-root order.
        super(bindingComponent, root, 0
                , (BarChart) bindings[1]
                , (FrameLayout) bindings[0]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only nonzero matters: executeBindings ignores which bits are set and resets them
            // all.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setFragment(@Nullable KanaHistoryFragment Fragment) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports the id as unknown to the framework, so setVariable never reaches
        // setFragment.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
