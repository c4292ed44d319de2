/*
 * Abstract binding for the tutorial activity layout, exposing three page indicator views, the
 * ViewPager and an ImageView, and holding the activity variable in a protected field that the
 * subclass reads when binding. The indicator container and bottom Space go to the constructor but
 * are not stored.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import info.valtelin.trainlang.activities.TutorialActivity;

public abstract class TutorialActivityBinding extends ViewDataBinding {
    public final View indicator1;
    public final View indicator2;
    public final View indicator3;
    public final ViewPager viewPager;
    public final ImageView imageView;
    @Nullable
    protected TutorialActivity activity;

    protected TutorialActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      LinearLayout layoutIndicatorTransformer, Space tutorialBottomSpace,
                                      View indicator1, View indicator2, View indicator3,
                                      ViewPager viewPager, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.viewPager = viewPager;
        this.imageView = imageView;
    }

    public abstract void setActivity(@Nullable TutorialActivity activity);
}
