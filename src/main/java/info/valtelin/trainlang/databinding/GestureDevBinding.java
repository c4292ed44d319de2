/*
 * Declares the typed fields for the gesture development layout and its inflate entry points. The
 * layout nests the gesture canvas as its own binding object, so callers reach the canvas views
 * through gestureCanvas rather than directly. The three-argument inflate passes the default
 * component to the deprecated four-argument form, which inflates fragment_gesture_dev and casts
 * the result. Subclasses fill the fields through the protected constructor.
 */
package info.valtelin.trainlang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.GestureDevFragment;
import info.valtelin.trainlang.fragments.KeyboardView;
import info.valtelin.trainlang.katakana.R;

public abstract class GestureDevBinding extends ViewDataBinding {

    protected GestureDevBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout rootFrame
    , GestureCanvasBinding gestureCanvas
    , TextView gestureLibraryInfoText
    , KeyboardView keyboardView
    , CoordinatorLayout snackbarPosition
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        // Holds the included canvas as a binding object, not a view; its own fields reach the
        // canvas widgets.
        this.gestureCanvas = gestureCanvas;
        this.gestureLibraryInfoText = gestureLibraryInfoText;
        this.keyboardView = keyboardView;
        this.snackbarPosition = snackbarPosition;
    }
    public abstract void setFragment(GestureDevFragment fragment);

    public final FrameLayout rootFrame;
    public final GestureCanvasBinding gestureCanvas;
    public final TextView gestureLibraryInfoText;
    public final KeyboardView keyboardView;
    public final CoordinatorLayout snackbarPosition;
    public static GestureDevBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GestureDevBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires the layout to resolve to a GestureDevBinding subclass.
        return (GestureDevBinding)inflateInternal(inflater, R.layout.fragment_gesture_dev, root, attachToRoot, component);
    }
}
