/*
 * Keeps only the action button of the four views the constructor receives, and gives subclasses
 * mFragment to hold the TutorialFragment that supplies the button's listener.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.TutorialFragment;

public abstract class TutorialTwoBinding extends ViewDataBinding {
  public final Button actionButton;

  protected TutorialFragment mFragment;

  protected TutorialTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tutorial2Explain, ImageView tutorial2Image, Button actionButton,
      TextView tutorial2Title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setFragment(TutorialFragment fragment);
}
