/*
 * Binds a drawer layout that includes a banner layout and has no variables of its own. Its dirty
 * flags track only a full rebind and changes reported by the included banner. executeBindings
 * clears them and forwards execution to the banner binding, and invalidateAll and
 * hasPendingBindings also take the banner into account.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import eu.melnera.android.dispatcherapp.R;

public class DrawerBindingImpl extends DrawerBinding {
    /**
     * 6 is the size of the bindings array; the static block registers one include inside slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    public static final SparseIntArray sViewsWithIds;

    // bit 0: included banner changed, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public final LinearLayout mboundView1;

    static {
        // The banner_connection include, built from the banner_connection layout, sits inside the
        // view at slot 1 and its binding goes into slot 2, which the constructor casts to
        // CardProgressBinding.
        sIncludes.setIncludes(1,
                new String[] {
                    "banner_connection"
                }, new int[] {
                    2
                }, new int[] {
                    R.layout.banner_connection
                });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.navigationView, 5);
    }

    public DrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 tracks the banner binding, whose changes arrive through
        // onFieldChange.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[3],
                (CardProgressBinding) bindings[2], (DrawerLayout) bindings[0],
                (NavigationView) bindings[5], (Toolbar) bindings[4]);
        this.mDirtyFlags = -1L;
        // Ties the banner binding to this one as its container, so its rebinds follow this
        // binding.
        setContainedBinding(this.bannerConnection);
        this.drawerLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // There are no expressions here; executeBindingsOn runs only the banner's pending
        // bindings.
        executeBindingsOn(bannerConnection);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        // Invalidates the banner as well, so a full rebind of the drawer also rebinds the included
        // layout.
        this.bannerConnection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the banner counts as pending here even when this binding's own flags are
        // clear.
        if (bannerConnection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBannerConnection((CardProgressBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBannerConnection(CardProgressBinding BannerConnection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for every id.
        return true;
    }
}
