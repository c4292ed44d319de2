package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import info.valtelin.trainlang.activities.DevActivity;

/**
 * The app bar is passed in but not stored; only the container and toolbar are kept.
 */
public abstract class DevActivityBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final Toolbar toolbar;

  protected DevActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
  }

  /**
   * The implementation ignores the activity.
   */
  public abstract void setActivity(DevActivity activity);
}
