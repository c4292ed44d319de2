/*
 * Declares the ad list screen's public view handles: two consent buttons, the list RecyclerView
 * and the root LinearLayout. Each is final and assigned once in the constructor. AdListBindingImpl
 * finds the views and passes them in.
 */
package info.valtelin.trainlang.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AdListBinding extends ViewDataBinding {

    public final Button acceptPersonalizedAdButton;
    public final RecyclerView adListRecyclerView;
    public final Button notAcceptPersonalizedAdButton;
    public final LinearLayout rootLayout;

    /**
     * The parameter order must match the argument order in AdListBindingImpl, where each argument
     * is cast from a fixed index of the mapped views array.
     */
    protected AdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button acceptPersonalizedAdButton, TextView adConsentTextView,
            TextView adExplainTextView, RecyclerView adListRecyclerView,
            Button notAcceptPersonalizedAdButton,
            LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.acceptPersonalizedAdButton = acceptPersonalizedAdButton;
        this.adListRecyclerView = adListRecyclerView;
        this.notAcceptPersonalizedAdButton = notAcceptPersonalizedAdButton;
        this.rootLayout = rootLayout;
    }

    /**
     * The implementation ignores the model and stores nothing.
     */
    public abstract void setViewModel(info.valtelin.trainlang.fragments.AdListViewModel viewModel);
}
