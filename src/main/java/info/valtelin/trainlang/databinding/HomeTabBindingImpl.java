/*
 * Builds the home tab binding over an eighteen-slot view array. Static tables place the included
 * view_web_footer binding in slot 1, directly under the root in slot 0, and map sixteen ids to
 * slots 2 to 17. The constructor passes the slots to the superclass, keeps the CoordinatorLayout
 * root and registers the footer as a contained binding. Invalidation, the pending-work check and
 * execution then handle this binding's own flag word first and the footer second.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import info.valtelin.trainlang.activities.HomeTabActivity;
import info.valtelin.trainlang.katakana.R;

public class HomeTabBindingImpl extends HomeTabBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 18 to match the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Index 0 is the root, so the footer is included directly under it; its binding fills slot
        // 1.
        sIncludes.setIncludes(0
            , new String[] {"view_web_footer"}
            , new int[] {1}
            , new int[] {R.layout.view_web_footer});
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 2 through 17 in order. Together with root slot 0 and footer slot 1,
        // that gives 18 slots.
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
        sViewsWithIds.put(R.id.fab_background, 6);
        sViewsWithIds.put(R.id.fab_pronunciation_layout, 7);
        sViewsWithIds.put(R.id.pronunciation_text, 8);
        sViewsWithIds.put(R.id.fab_pronunciation, 9);
        sViewsWithIds.put(R.id.fab_shuffle_layout, 10);
        sViewsWithIds.put(R.id.shuffle_text, 11);
        sViewsWithIds.put(R.id.fab_shuffle, 12);
        sViewsWithIds.put(R.id.fab_draw_layout, 13);
        sViewsWithIds.put(R.id.draw_text, 14);
        sViewsWithIds.put(R.id.fab_draw, 15);
        sViewsWithIds.put(R.id.fab_menu, 16);
        sViewsWithIds.put(R.id.master_progress, 17);
    }
    private final CoordinatorLayout mboundView0;

    public HomeTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private HomeTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, so the slots are not read in order.
        // For example, drawText comes from slot 14 and fabBackground from slot 6.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (TextView) bindings[14]
            , (View) bindings[6]
            , (FloatingActionButton) bindings[15]
            , (LinearLayout) bindings[13]
            , (FloatingActionButton) bindings[16]
            , (FloatingActionButton) bindings[9]
            , (LinearLayout) bindings[7]
            , (FloatingActionButton) bindings[12]
            , (LinearLayout) bindings[10]
            , (WebFooterBinding) bindings[1]
            , (ProgressBar) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TabLayout) bindings[4]
            , (Toolbar) bindings[3]
            , (ViewPager) bindings[5]
            );
        // The root is kept only here, because the superclass has no field for it.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the footer as a child, so nested binding work reaches it.
        setContainedBinding(this.viewWebFooter);
        setRootTag(root);
        // Runs after every field and the child are set, because it invalidates the footer as well.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer alone makes the home tab report pending.
        if (viewWebFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 is the home tab's own flag; the footer keeps its own flags.
            mDirtyFlags = 4;
        }
        // Invalidates the footer before the rebind request, so one pass rebinds both.
        viewWebFooter.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The parent clears its flags first, then executes the footer's pending bindings.
        executeBindingsOn(viewWebFooter);
    }

    /**
     * Nothing is stored, so setting the activity triggers no rebind.
     */
    @Override
    public void setActivity(HomeTabActivity activity) {
    }

    /**
     * All bits are set until the constructor's invalidateAll writes 4.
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
