/*
 * Declares the views of the fragment_vehicle_conversations layout, namely an add button,
 * empty-state icon and label, a loading indicator and a list, as final fields. Instances are
 * attached to an already inflated view through bind, and subclasses supply the resolved views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ConversationListBindingBase extends ViewDataBinding {
    public final static int bindingIndex = 0;
    // views
    public final FloatingActionButton addButton;
    public final ImageView emptyIcon;
    public final ProgressBar loadingIndicator;
    public final RecyclerView list;
    public final TextView emptyLabel;

    /**
     * Parameters arrive in type-sorted order, with the button, image, progress bar, list and text
     * view in that order. A subclass must pass its array slots in this same order, whatever order
     * the slots were numbered in.
     */
    public ConversationListBindingBase(Object bindingComponent, View root, int localFieldCount
        , FloatingActionButton addButton
        , ImageView emptyIcon
        , ProgressBar loadingIndicator
        , RecyclerView list
        , TextView emptyLabel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.emptyIcon = emptyIcon;
        this.loadingIndicator = loadingIndicator;
        this.list = list;
        this.emptyLabel = emptyLabel;
    }

    /**
     * Attaches to an existing fragment_vehicle_conversations view through the default component.
     * The cast fails with ClassCastException if the binding registered for that layout is not a
     * subclass of this type.
     */
    public static ConversationListBindingBase bind(android.view.View view) {
        return (ConversationListBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_vehicle_conversations);
    }
}
