/*
 * Abstract binding base for a screen with a toolbar, a logo, a title, a loading bar and a list.
 * Static factories inflate or bind the layout R.layout.fragment_display_customization. Both
 * factories use DataBindingUtil's default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ListToolbarBinding

        extends ViewDataBinding {

    // Layout ID and components / view bindings

    public static final int layoutId = 0;


    public final ImageView logo;

    public final MaterialToolbar toolbar;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView title;

    public ListToolbarBinding(Object bindingComponent,

                                 View root,

                                 int localFieldCount,

                                 ImageView pvLogo,

                                 MaterialToolbar mbtToolbar,

                                 ProgressBar pbLoading,

                                 RecyclerView rvList,

                                 TextView tvTitle

    ) {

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

    /**
     * inflateInternal is generic, so the binding comes back as ListToolbarBinding without a cast.
     * attachToRoot decides whether the new view is added to root.
     */
    public static ListToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.fragment_display_customization, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view of that layout that is already inflated. The cast throws ClassCastException if
     * the binding made for the view is of another type.
     */
    public static ListToolbarBinding bind(android.view.View view) {
        return (ListToolbarBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_display_customization);
    }
}
