/*
 * Declares the typed fields for the home tab activity layout, without an inflate entry point. The
 * fields cover the app bar widgets, the view pager, the floating action menu with its
 * pronunciation, shuffle and draw entries, and a nested web footer binding. A subclass supplies
 * every view through the protected constructor, and each stored field is final once set. The
 * activity setter is left for the subclass to implement.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import info.valtelin.trainlang.activities.HomeTabActivity;

public abstract class HomeTabBinding extends ViewDataBinding {

    /**
     * Takes the views in the order the subclass reads them from its mapped slots.
     */
    protected HomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppBarLayout appBar
    , TextView drawText
    , View fabBackground
    , FloatingActionButton fabDraw
    , LinearLayout fabDrawLayout
    , FloatingActionButton fabMenu
    , FloatingActionButton fabPronunciation
    , LinearLayout fabPronunciationLayout
    , FloatingActionButton fabShuffle
    , LinearLayout fabShuffleLayout
    , WebFooterBinding viewWebFooter
    , ProgressBar masterProgress
    , TextView pronunciationText
    , TextView shuffleText
    , TabLayout tabLayout
    , Toolbar toolbar
    , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabBackground = fabBackground;
        this.fabDraw = fabDraw;
        this.fabDrawLayout = fabDrawLayout;
        this.fabMenu = fabMenu;
        this.fabPronunciation = fabPronunciation;
        this.fabPronunciationLayout = fabPronunciationLayout;
        this.fabShuffle = fabShuffle;
        this.fabShuffleLayout = fabShuffleLayout;
        this.viewWebFooter = viewWebFooter;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    public abstract void setActivity(HomeTabActivity activity);

    public final View fabBackground;
    public final FloatingActionButton fabDraw;
    public final LinearLayout fabDrawLayout;
    public final FloatingActionButton fabMenu;
    public final FloatingActionButton fabPronunciation;
    public final LinearLayout fabPronunciationLayout;
    public final FloatingActionButton fabShuffle;
    public final LinearLayout fabShuffleLayout;
    /**
     * A nested binding for the included footer layout, not a plain view.
     */
    public final WebFooterBinding viewWebFooter;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
}
