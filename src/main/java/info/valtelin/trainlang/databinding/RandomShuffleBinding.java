/*
 * Declares the random shuffle screen's view handles, including the nested GestureCanvasBinding of
 * an included layout, and provides static inflate methods. inflate builds
 * R.layout.fragment_random_shuffle through ViewDataBinding.inflateInternal and casts the result.
 * The binding registered for that layout must therefore extend RandomShuffleBinding, or the cast
 * throws ClassCastException. Every field is final and set once in the constructor, so replacing a
 * view requires a new binding.
 */
package info.valtelin.trainlang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.katakana.R;

public abstract class RandomShuffleBinding extends ViewDataBinding {

    public final android.widget.FrameLayout adContainer;
    public final android.widget.RelativeLayout rootLayout;
    /**
     * This field is a binding, not a view: RandomShuffleBindingImpl forwards invalidation, pending
     * checks and execution to it.
     */
    public final GestureCanvasBinding gestureCanvas;
    public final androidx.appcompat.widget.AppCompatImageButton historyButton;
    public final android.widget.FrameLayout contentFrame;
    public final info.valtelin.trainlang.fragments.KeyboardView keybordLayout;
    public final androidx.appcompat.widget.AppCompatImageButton playButton;
    public final android.widget.ImageView rightView;
    public final android.widget.TextView scoreFraction;
    public final android.widget.TextView scorePercent;
    public final androidx.appcompat.widget.AppCompatImageButton shareButton;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout snackbarPosition;

    /**
     * gestureCanvas is the binding of an included layout, not a view, so it must be built
     * before this constructor runs.
     */
    protected RandomShuffleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout adContainer
        , android.widget.RelativeLayout rootLayout
        , GestureCanvasBinding gestureCanvas
        , androidx.appcompat.widget.AppCompatImageButton historyButton
        , android.widget.FrameLayout contentFrame
        , info.valtelin.trainlang.fragments.KeyboardView keyboardView
        , android.widget.LinearLayout menuView
        , android.widget.RelativeLayout operationPanel
        , androidx.appcompat.widget.AppCompatImageButton playButton
        , android.widget.ImageView rightView
        , android.widget.TextView scoreFraction
        , android.widget.TextView scorePercent
        , android.widget.LinearLayout scoreView
        , androidx.appcompat.widget.AppCompatImageButton shareButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout snackbarPosition
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.rootLayout = rootLayout;
        this.gestureCanvas = gestureCanvas;
        this.historyButton = historyButton;
        this.contentFrame = contentFrame;
        // The keyboardView parameter is stored under the name keybordLayout, which matches the
        // keybord_layout view id.
        this.keybordLayout = keyboardView;
        this.playButton = playButton;
        this.rightView = rightView;
        this.scoreFraction = scoreFraction;
        this.scorePercent = scorePercent;
        this.shareButton = shareButton;
        this.snackbarPosition = snackbarPosition;
    }
    public abstract void setViewModel(info.valtelin.trainlang.fragments.RandomShuffleFragment viewModel);

    /**
     * Passes DataBindingUtil's default component. When attachToRoot is true, the inflated view is
     * added to root, as with LayoutInflater.
     */
    public static RandomShuffleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component argument is passed straight to inflateInternal with the fixed layout resource.
     */
    @Deprecated
    public static RandomShuffleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on the binding created for fragment_random_shuffle being a
        // RandomShuffleBinding; otherwise it throws ClassCastException.
        return (RandomShuffleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_random_shuffle, root, attachToRoot, bindingComponent);
    }
}
