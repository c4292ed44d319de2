/*
 * Declares the content frame and toolbar fields of the OCR activity layout; the activity setter is
 * left to the subclass.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import info.valtelin.trainlang.activities.OcrActivity;

public abstract class OcrBinding extends ViewDataBinding {

    protected OcrBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppBarLayout appBar
    , FrameLayout content
    , Toolbar toolbar
    ) {
        // The app bar argument is accepted along with the others; only content and toolbar are
        // kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.toolbar = toolbar;
    }
    public abstract void setActivity(OcrActivity activity);

    public final FrameLayout content;
    public final Toolbar toolbar;
}
