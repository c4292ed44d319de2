package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.activities.GDPRActivity;

/**
 * Exposes only the container of the consent screen layout, which the ad-provider list fills.
 */
public abstract class GdprActivityBinding extends ViewDataBinding {
  public final FrameLayout container;

  protected GdprActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * Takes the activity; what it does with it is left to the implementation.
   */
  public abstract void setActivity(GDPRActivity activity);
}
