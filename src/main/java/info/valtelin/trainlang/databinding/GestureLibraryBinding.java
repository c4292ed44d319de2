/*
 * Abstract binding for the gesture library layout, exposing the LinearLayout root, an info text, a
 * no-data text and the RecyclerView as final fields filled in constructor parameter order. It has
 * no inflate helpers, so a subclass constructor supplies the views; setFragment is the setter for
 * the layout's fragment variable.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import info.valtelin.trainlang.fragments.GestureListFragment;

public abstract class GestureLibraryBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView libraryInfoText;
    @NonNull
    public final TextView noDataText;
    @NonNull
    public final RecyclerView recyclerView;

    protected GestureLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout root, TextView libraryInfoText, TextView noDataText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.libraryInfoText = libraryInfoText;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
    }

    /**
     * Setter for the fragment variable; the implementation ignores the argument.
     */
    public abstract void setFragment(@Nullable GestureListFragment fragment);
}
