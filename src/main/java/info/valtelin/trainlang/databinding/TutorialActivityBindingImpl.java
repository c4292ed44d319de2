/*
 * Tutorial binding whose one expression sets the ImageView's click listener to whatever the
 * activity's createSignInClickListener returns. setActivity stores the activity, sets dirty bit
 * 0x1 and requests a rebind; executeBindings later snapshots and clears the flags and, when bit
 * 0x1 or 0x2 is set, reads the activity and assigns the listener. setVariable refuses every id, so
 * the activity reaches this binding only through setActivity.
 */
package info.valtelin.trainlang.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import info.valtelin.trainlang.activities.TutorialActivity;
import info.valtelin.trainlang.katakana.R;

public class TutorialActivityBindingImpl extends TutorialActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ImageView is not listed: it sits in slot 1 and is found through its binding tag
        // rather than an id.
        sViewsWithIds.put(R.id.layout_indicator_transformer, 2);
        sViewsWithIds.put(R.id.view_indicator_1, 3);
        sViewsWithIds.put(R.id.view_indicator_2, 4);
        sViewsWithIds.put(R.id.view_indicator_3, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.tutorial_bottom_space, 7);
    }

    // views
    @NonNull
    private final RelativeLayout root;
    // bindings that still need to be executed
    private long mDirtyFlags = -1L;

    public TutorialActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: root 0, ImageView 1, ids 2 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TutorialActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (android.widget.Space) bindings[7]
                , (View) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (ViewPager) bindings[6]
                , (ImageView) bindings[1]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // The ImageView carries a lookup tag like the root, so both tags are cleared.
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, distinct from the activity bit 0x1; both fall inside
            // the 0x3 mask tested in executeBindings.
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
        // Flags are copied and reset under the lock, then processed outside it, so a setActivity
        // arriving mid-rebind sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local so the null check and the call see the same activity.
        TutorialActivity activity = this.activity;
        android.view.View.OnClickListener activityCreateSignInClickListener = null;
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the listener is
        // computed; with a null activity it stays null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (activity != null) {
                    // read activity.createSignInClickListener()
                    activityCreateSignInClickListener = activity.createSignInClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null replaces any listener set for an earlier activity.
            this.imageView.setOnClickListener(activityCreateSignInClickListener);
        }
    }

    @Override
    public void setActivity(@Nullable info.valtelin.trainlang.activities.TutorialActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // ORs the bit in rather than assigning, so a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 4 before the rebind is queued.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The activity variable is not handled here, so only the typed setter updates it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
