/*
 * Exposes the views of the category screen layout as public final fields, which
 * CategoryBindingImpl fills once from the inflated tree. They include the character grid, its
 * NestedScrollView, the ad container, and three label and button pairs. setFragment is left
 * abstract for the subclass to supply.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

import info.valtelin.trainlang.fragments.CategoryFragment;

public abstract class CategoryBinding extends ViewDataBinding {
  public final FrameLayout adContainer;

  public final TextView c50onCategory;

  public final AppCompatButton c50onJapanese;

  public final GridLayout characterLayout;

  public final TextView hiraganaCategory;

  public final AppCompatButton hiraganaJapanese;

  public final TextView romajiCategory;

  public final AppCompatButton romajiJapanese;

  public final NestedScrollView scrollView;

  /**
   * Views are stored exactly as given, so the subclass must pass them in this parameter order. If
   * two views of the same type were swapped, for example two of the TextViews, no cast would fail
   * and the fields would simply point at the wrong views.
   */
  protected CategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, TextView c50onCategory, AppCompatButton c50onJapanese,
      GridLayout characterLayout, TextView hiraganaCategory, AppCompatButton hiraganaJapanese,
      TextView romajiCategory, AppCompatButton romajiJapanese, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.c50onCategory = c50onCategory;
    this.c50onJapanese = c50onJapanese;
    this.characterLayout = characterLayout;
    this.hiraganaCategory = hiraganaCategory;
    this.hiraganaJapanese = hiraganaJapanese;
    this.romajiCategory = romajiCategory;
    this.romajiJapanese = romajiJapanese;
    this.scrollView = scrollView;
  }

  public abstract void setFragment(CategoryFragment fragment);
}
