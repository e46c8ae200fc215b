/*
 * Abstract binding base for a list screen with a toolbar, a select-all check box, a search field,
 * a loading bar, an empty state and a list. It also has a static bind() for
 * R.layout.fragment_vehicle_contact_selection. MessageTemplatesListBinding fills it from a mapped
 * view array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public abstract class MessageTemplatesBinding2

        extends ViewDataBinding {

    // Layout ID and components / view bindings

    public static final int layoutId = 0;


    public final FrameLayout frameContainer;

    public final ImageView emptyIcon;

    public final MaterialCheckBox selectAllCheckBox;

    public final MaterialToolbar toolbar;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextInputLayout searchLayout;

    public final TextView emptyLabel;

    /**
     * Takes ten views but keeps eight: appBarLayout and frameLayout are not stored, and
     * flSelectAll is kept as frameContainer. localFieldCount goes to ViewDataBinding unchanged.
     */
    public MessageTemplatesBinding2(Object bindingComponent,

                                       View root,

                                       int localFieldCount,

                                       AppBarLayout appBarLayout,

                                       FrameLayout flSelectAll,

                                       FrameLayout frameLayout,

                                       ImageView ivEmpty,

                                       MaterialCheckBox mcbSelectAll,

                                       MaterialToolbar mtbToolbar,

                                       ProgressBar pbMessageTemplatesLoading,

                                       RecyclerView rvRecyclerView,

                                       TextInputLayout tilSearch,

                                       TextView tvEmptyLabel) {

        super(

                bindingComponent,
                root,
                localFieldCount);

        // Assign members to local properties

        this.frameContainer = flSelectAll;

        this.emptyIcon = ivEmpty;

        this.selectAllCheckBox = mcbSelectAll;

        this.toolbar = mtbToolbar;

        this.progressBar = pbMessageTemplatesLoading;

        this.recyclerView = rvRecyclerView;

        this.searchLayout = tilSearch;

        this.emptyLabel = tvEmptyLabel;

    }

    /**
     * Uses the default binding component; the cast throws ClassCastException if the view's binding
     * has another type.
     */
    public static MessageTemplatesBinding2 bind(android.view.View view) {
        return (MessageTemplatesBinding2) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_vehicle_contact_selection);
    }
}
