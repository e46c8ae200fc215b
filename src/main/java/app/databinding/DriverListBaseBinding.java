/*
 * Abstract data-binding base that exposes a driver list screen's views as public final fields:
 * container, state icon and texts, list, loading bar and empty-state views. A subclass such as
 * DriverListBinding resolves the views and passes them to the constructor. The static bind()
 * attaches a binding to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DriverListBaseBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final ConstraintLayout rootLayout;
    public final ImageView ivDriverStateIcon;
    public final ImageView ivEmpty;
    public final ProgressBar pbLoading;
    public final RecyclerView rvList;
    public final TextView tvDriverName;
    public final TextView tvDriverState;
    public final TextView tvEmptyLabel;

    /**
     * The third argument is forwarded to ViewDataBinding as its local-field count. The views are
     * only stored.
     */
    public DriverListBaseBinding(Object object, View view, int variableId, ConstraintLayout rootLayout,
                                 ImageView ivDriverStateIcon, ImageView ivEmpty, ProgressBar pbLoading,
                                 RecyclerView rvList, TextView tvDriverName, TextView tvDriverState,
                                 TextView tvEmptyLabel) {
        super(object, view, variableId);
        this.rootLayout = rootLayout;
        this.ivDriverStateIcon = ivDriverStateIcon;
        this.ivEmpty = ivEmpty;
        this.pbLoading = pbLoading;
        this.rvList = rvList;
        this.tvDriverName = tvDriverName;
        this.tvDriverState = tvDriverState;
        this.tvEmptyLabel = tvEmptyLabel;
    }

    /**
     * Binds an existing view through the default DataBindingComponent against the
     * fragment_driving_times layout id. The cast holds only if the binding registered for that
     * layout extends this class; otherwise it throws ClassCastException.
     */
    public static DriverListBaseBinding bind(android.view.View view) {
        return (DriverListBaseBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_driving_times);
    }
}
