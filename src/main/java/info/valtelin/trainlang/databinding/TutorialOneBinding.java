/*
 * Of the four views the constructor receives, only the action button is kept; mFragment holds the
 * TutorialFragment from which a subclass takes the click listener for that button.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.TutorialFragment;

public abstract class TutorialOneBinding extends ViewDataBinding {
  public final Button actionButton;

  protected TutorialFragment mFragment;

  protected TutorialOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tutorial1Explain, ImageView tutorial1Image, Button actionButton,
      TextView tutorial1Title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setFragment(TutorialFragment fragment);
}
