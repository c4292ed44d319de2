/*
 * Holds the root layout, delete button and text view of one gesture list item, filled once through
 * the protected constructor.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GestureItemBinding extends ViewDataBinding {

    protected GestureItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout rootLayout
    , ImageView deleteButton
    , TextView itemText
    ) {
        // Passes the local field count straight to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.deleteButton = deleteButton;
        this.itemText = itemText;
    }

    public final LinearLayout rootLayout;
    public final ImageView deleteButton;
    public final TextView itemText;
}
