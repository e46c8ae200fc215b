/*
 * Abstract binding for a drawer screen that exposes the drawer layout, navigation view, toolbar
 * and a nested CardProgressBinding for the connection banner. The app bar layout is accepted by
 * the constructor but not stored. inflate creates a detached instance from the activity_main
 * layout using the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public abstract class DrawerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * Nested binding of the included banner; the subclass registers it as a contained binding so
     * it is rebound together with this one.
     */
    public final CardProgressBinding bannerConnection;

    public final DrawerLayout drawerLayout;

    public final NavigationView navigationView;

    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    public DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbarLayout, CardProgressBinding bannerConnection, DrawerLayout drawerLayout,
        NavigationView navigationView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerConnection = bannerConnection;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

    /**
     * Passes a null parent and false, so the returned hierarchy is not attached to anything and
     * the caller must add the root view itself.
     */
    public static DrawerBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.activity_main, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
