/*
 * Declares the third tutorial page binding with the same shape as TutorialOneBinding: of four
 * views passed in only the action button is stored, and mFragment is a protected slot for a
 * subclass's fragment.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.TutorialFragment;

public abstract class TutorialThreeBinding extends ViewDataBinding {
  public final Button actionButton;

  protected TutorialFragment mFragment;

  protected TutorialThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tutorial3Explain, ImageView tutorial3Image, Button actionButton,
      TextView tutorial3Title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setFragment(TutorialFragment fragment);
}
