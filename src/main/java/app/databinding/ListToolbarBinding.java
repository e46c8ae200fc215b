package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base for a list screen with a toolbar, logo, title, loading bar and list.
 */
public abstract class ListToolbarBinding

        extends ViewDataBinding {

    // Layout ID and components / view bindings

    public static final int layoutId = 0;


    public final ImageView logo;

    public final MaterialToolbar toolbar;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView title;

    /**
     * logo takes pvLogo and toolbar takes mbtToolbar. Arguments are stored as given, with no null
     * checks.
     */
    public ListToolbarBinding(Object bindingComponent,

                                 View root,

                                 int localFieldCount,

                                 ImageView pvLogo,

                                 MaterialToolbar mbtToolbar,

                                 ProgressBar pbLoading,

                                 RecyclerView rvList,

                                 TextView tvTitle

    ) {

        // Fields are final and set only after super returns.
        super(

                bindingComponent,
                root,
                localFieldCount);

        // Assign members to local properties

        this.logo = pvLogo;

        this.toolbar = mbtToolbar;

        this.progressBar = pbLoading;

        this.recyclerView = rvList;

        this.title = tvTitle;

    }

}
