/*
 * Exposes the ad container, the character GridLayout and the NestedScrollView of a scrolling grid
 * layout as public final fields, filled by ScrollGridBindingImpl; setFragment takes a
 * DakuonFragment and is left abstract.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import info.valtelin.trainlang.fragments.DakuonFragment;

public abstract class ScrollGridBinding extends ViewDataBinding {
  public final FrameLayout adContainer;

  public final GridLayout characterLayout;

  public final NestedScrollView scrollView;

  /**
   * Stores the three views in parameter order. ScrollGridBindingImpl passes slots 1, 3 and 2 of
   * its array.
   */
  protected ScrollGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, GridLayout characterLayout, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.characterLayout = characterLayout;
    this.scrollView = scrollView;
  }

  public abstract void setFragment(DakuonFragment fragment);
}
