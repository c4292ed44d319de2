/*
 * Exposes the main menu layout's eight buttons as final public fields, each assigned once from the
 * constructor's arguments. MainMenuBindingImpl finds the buttons in the inflated view tree and
 * passes them in. The root ScrollView is kept by that class, not here.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainMenuBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatButton appCrashButton;
    public final androidx.appcompat.widget.AppCompatButton gestureButton;
    public final androidx.appcompat.widget.AppCompatButton gestureListButton;
    public final androidx.appcompat.widget.AppCompatButton handWritingButton;
    public final androidx.appcompat.widget.AppCompatButton pronunciationActivityButton;
    public final androidx.appcompat.widget.AppCompatButton randomShuffleButton;
    public final androidx.appcompat.widget.AppCompatButton scanImageButton;
    public final androidx.appcompat.widget.AppCompatButton webviewButton;

    /**
     * Parameters are in alphabetical field order, which differs from the slot order in
     * MainMenuBindingImpl's id table. For example, appCrashButton comes first here but is read
     * from slot 8 there, so reordering these parameters requires matching changes in that
     * constructor.
     */
    protected MainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton appCrashButton
        , androidx.appcompat.widget.AppCompatButton gestureButton
        , androidx.appcompat.widget.AppCompatButton gestureListButton
        , androidx.appcompat.widget.AppCompatButton handWritingButton
        , androidx.appcompat.widget.AppCompatButton pronunciationActivityButton
        , androidx.appcompat.widget.AppCompatButton randomShuffleButton
        , androidx.appcompat.widget.AppCompatButton scanImageButton
        , androidx.appcompat.widget.AppCompatButton webviewButton
    ) {
        // super must be the first statement. The final fields below can be assigned only in this
        // constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.appCrashButton = appCrashButton;
        this.gestureButton = gestureButton;
        this.gestureListButton = gestureListButton;
        this.handWritingButton = handWritingButton;
        this.pronunciationActivityButton = pronunciationActivityButton;
        this.randomShuffleButton = randomShuffleButton;
        this.scanImageButton = scanImageButton;
        this.webviewButton = webviewButton;
    }

}
