/*
 * Holds direct references to the views of the canvas screen layout, so callers reach them without
 * looking them up by id. CanvasActivityBindingImpl finds the views once, casts them and hands them
 * to the protected constructor. The constructor keeps ten of them as public final fields. The app
 * bar and the character separator arrive as arguments but are not stored, so code that needs them
 * must find them on the root view.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import info.valtelin.trainlang.activities.CanvasActivity;
import info.valtelin.trainlang.activities.CustomViewPager;

public abstract class CanvasActivityBinding extends ViewDataBinding {
  public final FrameLayout adContainer;

  public final LinearLayout chalacterLayout;

  public final TextView characterText;

  public final CoordinatorLayout rootLayout;

  public final TextView gestureLibraryInfoText;

  public final ImageView leftView;

  public final ImageView rightView;

  public final HorizontalScrollView scrollView;

  public final Toolbar toolbar;

  public final CustomViewPager viewPager;

  /**
   * Arguments must arrive already cast and in this order. The first three go straight to
   * ViewDataBinding, where the local field count sets how many observable fields the binding can
   * watch; zero means none.
   */
  protected CanvasActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, AppBarLayout appBar, LinearLayout chalacterLayout,
      TextView characterSeparator, TextView characterText, CoordinatorLayout rootLayout,
      TextView gestureLibraryInfoText, ImageView leftView, ImageView rightView,
      HorizontalScrollView scrollView, Toolbar toolbar, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.chalacterLayout = chalacterLayout;
    this.characterText = characterText;
    this.rootLayout = rootLayout;
    this.gestureLibraryInfoText = gestureLibraryInfoText;
    this.leftView = leftView;
    this.rightView = rightView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setActivity(CanvasActivity activity);
}
