/*
 * Abstract binding base for a tabbed screen with a tab strip, a toolbar and a view pager, plus a
 * static bind() for R.layout.fragment_vehicle_container.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import eu.melnera.android.dispatcherapp.app.util.HereMapAwareViewPager;

public abstract class TabsBinding

        extends ViewDataBinding {

    // Layout ID and components / view bindings

    public static final int layoutId = 0;


    public final TabLayout tabLayout;

    public final Toolbar toolbar;

    public final HereMapAwareViewPager viewPager;

    /**
     * tabsToolbar is stored as toolbar, and localFieldCount goes to ViewDataBinding unchanged.
     */
    public TabsBinding(Object bindingComponent,

                          View root,

                          int localFieldCount,

                          TabLayout tabLayout,

                          Toolbar tabsToolbar,

                          HereMapAwareViewPager viewPager) {

        super(

                bindingComponent,
                root,
                localFieldCount);

        // Assign members to local properties

        this.tabLayout = tabLayout;

        this.toolbar = tabsToolbar;

        this.viewPager = viewPager;

    }

    /**
     * Uses DataBindingUtil's default component; the cast throws ClassCastException if the view's
     * binding has another type.
     */
    public static TabsBinding bind(android.view.View view) {
        return (TabsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_vehicle_container);
    }
}
