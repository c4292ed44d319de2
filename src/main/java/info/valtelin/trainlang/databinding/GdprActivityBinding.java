package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.activities.GDPRActivity;

/**
 * Exposes only the ad container of the consent screen layout.
 */
public abstract class GdprActivityBinding extends ViewDataBinding {
  public final FrameLayout adContainer;

  protected GdprActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
  }

  /**
   * Takes the activity; what it does with it is left to the implementation.
   */
  public abstract void setActivity(GDPRActivity activity);
}
