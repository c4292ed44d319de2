/*
 * Declares typed fields for the views of the gesture canvas layout, plus the entry points that
 * inflate it. Callers use the three-argument inflate, which passes the default binding component
 * to the four-argument form. That form inflates fragment_gesture_canvas and casts the result, so
 * the subclass registered for that layout decides which object comes back. A subclass fills all
 * six view fields once, through the protected constructor.
 */
package info.valtelin.trainlang.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import info.valtelin.trainlang.fragments.GestureCanvasFragment;
import info.valtelin.trainlang.fragments.PaintView;
import info.valtelin.trainlang.katakana.R;

public abstract class GestureCanvasBinding extends ViewDataBinding {

    protected GestureCanvasBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout rootFrame
    , AppCompatImageButton deleteButton
    , GestureOverlayView gestureOverlayView
    , PaintView paintView
    , AppCompatImageButton showAnswerButton
    , AppCompatImageButton strokeOrderButton
    ) {
        // The local field count passes through to ViewDataBinding; the subclass passes 0 because
        // it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.deleteButton = deleteButton;
        this.gestureOverlayView = gestureOverlayView;
        this.paintView = paintView;
        this.showAnswerButton = showAnswerButton;
        this.strokeOrderButton = strokeOrderButton;
    }
    /**
     * The implementation ignores the fragment.
     */
    public abstract void setFragment(GestureCanvasFragment fragment);

    /**
     * Root of the layout; the subclass takes it from slot 0 of its mapped views.
     */
    public final FrameLayout rootFrame;
    public final AppCompatImageButton deleteButton;
    public final GestureOverlayView gestureOverlayView;
    public final PaintView paintView;
    public final AppCompatImageButton showAnswerButton;
    public final AppCompatImageButton strokeOrderButton;
    /**
     * With attachToRoot true, the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    public static GestureCanvasBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GestureCanvasBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if the layout resolves to a GestureCanvasBinding subclass.
        return (GestureCanvasBinding)inflateInternal(inflater, R.layout.fragment_gesture_canvas, root, attachToRoot, component);
    }
}
