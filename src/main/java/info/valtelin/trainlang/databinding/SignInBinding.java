/*
 * Exposes the sign-in screen's views as final fields set once from the constructor: the root, the
 * two check boxes, their labels, the button, the icon and the note text. SignInBindingImpl finds
 * these views and passes them in, and it also provides setViewModel.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SignInBinding extends ViewDataBinding {

    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final android.widget.TextView precautionaryNoteText;
    public final android.widget.CheckBox privacyCheck;
    public final android.widget.TextView privacyText;
    public final androidx.appcompat.widget.AppCompatButton signinButton;
    public final android.widget.ImageView signinIconImage;
    public final android.widget.CheckBox termCheck;
    public final android.widget.TextView termText;

    /**
     * After rootLayout, parameters are in alphabetical order by name. SignInBindingImpl casts each
     * one from a fixed slot, so reordering here requires matching changes there.
     */
    protected SignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , android.widget.TextView precautionaryNoteText
        , android.widget.CheckBox privacyCheck
        , android.widget.TextView privacyText
        , android.widget.Space signinBottomSpace
        , androidx.appcompat.widget.AppCompatButton signinButton
        , android.widget.Space signinCenterSpace
        , android.widget.ImageView signinIconImage
        , android.widget.TextView signinText
        , android.widget.CheckBox termCheck
        , android.widget.TextView termText
    ) {
        // super must come first. The final fields below can be assigned only in this constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.precautionaryNoteText = precautionaryNoteText;
        this.privacyCheck = privacyCheck;
        this.privacyText = privacyText;
        this.signinButton = signinButton;
        this.signinIconImage = signinIconImage;
        this.termCheck = termCheck;
        this.termText = termText;
    }
    public abstract void setViewModel(info.valtelin.trainlang.fragments.SignInFragment viewModel);
}
