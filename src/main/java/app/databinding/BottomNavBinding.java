/*
 * Abstract binding base that keeps a layout's bottom navigation view for its subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding

        extends ViewDataBinding {

    // Layout ID and components / view bindings

    public static final int layoutId = 0;


    public final BottomNavigationView bottomNavigation;

    /**
     * The dashboard container argument is not stored here; BottomNavDashboardBinding keeps its own
     * field for it.
     */
    public BottomNavBinding(Object bindingComponent,

                               View root,

                               int localFieldCount,

                               BottomNavigationView bottomNavigationView,

                               FrameLayout dashboardContainer) {

        super(

                bindingComponent,
                root,
                localFieldCount);

        // Assign members to local properties

        this.bottomNavigation = bottomNavigationView;

    }

}
