/*
 * Abstract data-binding base for a layout with an app bar toolbar and an
 * AddEditMessageTemplateViewModel variable. It holds the toolbar and the current view model, while
 * a subclass supplies setViewModel and the binding logic; bind attaches an existing view through
 * the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.messagetemplate.edit.AddEditMessageTemplateViewModel;

public abstract class AppBarToolbarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialToolbar mtbToolbar;

    /**
     * Current view model, null until setViewModel in the subclass assigns it; the subclass's
     * bindings and inverse listeners read it from here.
     */
    public AddEditMessageTemplateViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * ablAppBar is accepted but not kept; only the toolbar is stored as a field.
     */
    public AppBarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout ablAppBar, MaterialToolbar mtbToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mtbToolbar = mtbToolbar;
    }

    public abstract void setViewModel(AddEditMessageTemplateViewModel viewModel);

    /**
     * Casts whatever ViewDataBinding.bind returns for this view and layout id, so a view bound to
     * a different binding class fails the cast.
     */
    public static AppBarToolbarBinding bind(android.view.View view) {
        return (AppBarToolbarBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_add_edit_message_template);
    }
}
