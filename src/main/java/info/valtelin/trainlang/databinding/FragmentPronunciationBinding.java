/*
 * Abstract binding for the pronunciation fragment layout, giving direct fields for the ad
 * container, action button, input row, edit text and custom keyboard. The constructor receives
 * seven views but stores five; the LinearLayout and CoordinatorLayout arguments are not kept.
 * Instances come from the inflate methods, which look up the binding registered for
 * R.layout.fragment_pronunciation.
 */
package info.valtelin.trainlang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.KeyboardView;
import info.valtelin.trainlang.katakana.R;

public abstract class FragmentPronunciationBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adViewContainer;
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final RelativeLayout inputLayout;
    @NonNull
    public final EditText editTextPlay;
    @NonNull
    public final KeyboardView keybordLayout;

    /**
     * Parameter names differ from field names: inputText is stored as editTextPlay and keyboard as
     * keybordLayout, so a subclass must pass the views in exactly this parameter order.
     */
    protected FragmentPronunciationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout adViewContainer, ImageButton actionButton, RelativeLayout inputLayout,
                                           EditText inputText, KeyboardView keyboard, LinearLayout linearLayout,
                                           CoordinatorLayout coordinatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adViewContainer = adViewContainer;
        this.actionButton = actionButton;
        this.inputLayout = inputLayout;
        this.editTextPlay = inputText;
        this.keybordLayout = keyboard;
    }

    public static FragmentPronunciationBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                       boolean attachToRoot) {
        // With attachToRoot false the returned view is not added to root, as a fragment's
        // onCreateView needs because the fragment manager adds the view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPronunciationBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                       boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding registered for fragment_pronunciation is this class
        // or a subclass of it.
        return (FragmentPronunciationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pronunciation, root, attachToRoot, bindingComponent);
    }
}
