/*
 * Declares the same three view fields as ScrollGridBinding: ad container, character GridLayout and
 * NestedScrollView. It differs in that setFragment takes a YoonFragment.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import info.valtelin.trainlang.fragments.YoonFragment;

public abstract class ScrollGridPageBinding extends ViewDataBinding {
  public final FrameLayout adContainer;

  public final GridLayout characterLayout;

  public final NestedScrollView scrollView;

  /**
   * Stores the views in parameter order. A subclass must cast and pass them as ad container, grid,
   * then scroll view.
   */
  protected ScrollGridPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, GridLayout characterLayout, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.characterLayout = characterLayout;
    this.scrollView = scrollView;
  }

  public abstract void setFragment(YoonFragment fragment);
}
