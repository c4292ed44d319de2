/*
 * Abstract view binding for a result row whose root is a LinearLayout; of the four views handed to
 * its constructor only the root is stored as a field, so the checkbox, open button and result text
 * are reached through the view tree rather than through this class.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CloudResultBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;

    protected CloudResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatCheckBox cloudCheckbox, LinearLayout root, AppCompatButton openButton, TextView resultTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }

}
