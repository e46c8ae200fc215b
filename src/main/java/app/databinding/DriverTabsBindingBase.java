/*
 * Declares a tab layout, a toolbar and a view pager for fragment_driver_container as final fields,
 * set once through the constructor. Instances are attached to an already inflated view with bind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class DriverTabsBindingBase extends ViewDataBinding {

    public final static int bindingIndex = 0;
    // views
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final ViewPager viewPager;

    public DriverTabsBindingBase(Object bindingComponent, View root, int localFieldCount
        , TabLayout tabs
        , Toolbar toolbar
        , ViewPager viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Attaches to an existing fragment_driver_container view through the default component. The
     * cast throws ClassCastException if the binding for that layout is not of this type.
     */
    public static DriverTabsBindingBase bind(android.view.View view) {
        return (DriverTabsBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_driver_container);
    }
}
