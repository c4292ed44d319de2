/*
 * Abstract binding for the history fragment layout, exposing its FrameLayout root and the BarChart
 * inside it. The static inflate methods build an instance from R.layout.fragment_history, the
 * short form filling in the default binding component; setFragment is the setter for the layout's
 * fragment variable.
 */
package info.valtelin.trainlang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import info.valtelin.trainlang.fragments.KanaHistoryFragment;
import info.valtelin.trainlang.katakana.R;

public abstract class FragmentHistoryBinding extends ViewDataBinding {
    @NonNull
    public final BarChart barChart;
    @NonNull
    public final FrameLayout root;

    protected FragmentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     BarChart chart, FrameLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = chart;
        this.root = root;
    }

    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
        // component has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object bindingComponent) {
        // inflateInternal picks the binding class registered for the layout; the cast assumes it
        // is this type, and with attachToRoot true the inflated view is added to root.
        return (FragmentHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, bindingComponent);
    }

    /**
     * The implementation discards the fragment.
     */
    public abstract void setFragment(@Nullable KanaHistoryFragment fragment);
}
