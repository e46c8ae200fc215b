/*
 * Abstract binding for a list screen with a recycler view, a loading progress bar, an empty-state
 * image and label, and an extended floating action button. The fields are set once in the
 * constructor. bind attaches an existing view using the default component and the fragment_alarms
 * layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class ListWithFabBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ExtendedFloatingActionButton fab;

    public final ImageView ivEmpty;

    public final ProgressBar loadingProgress;

    public final RecyclerView recyclerView;

    public final TextView tvEmptyLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListWithFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ExtendedFloatingActionButton fab, ImageView ivEmpty, ProgressBar loadingProgress,
        RecyclerView recyclerView, TextView tvEmptyLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.ivEmpty = ivEmpty;
        this.loadingProgress = loadingProgress;
        this.recyclerView = recyclerView;
        this.tvEmptyLabel = tvEmptyLabel;
    }

    /**
     * The cast throws if the binding found for the view is of another class.
     */
    public static ListWithFabBinding bind(android.view.View view) {
        return (ListWithFabBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_alarms);
    }
}
