/*
 * Concrete binding for a card that holds an error text, a retry button and a loading progress bar,
 * all passed up to CardProgressBinding. The public constructor maps the inflated views once into a
 * four-slot array, and the private constructor casts each slot to its view type using the slot
 * numbers set in sViewsWithIds. There are no variables or observed fields, so after construction
 * the dirty flag only moves between 1 after invalidateAll() and 0 after executeBindings().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import eu.melnera.android.dispatcherapp.R;

public class BannerBinding extends CardProgressBinding {

    public static final SparseIntArray sViewsWithIds;

    // Init level

    static {

        sViewsWithIds = new SparseIntArray();

        // Each id's value is the index the private constructor reads from the mapped array: error
        // text 1, retry button 2, progress bar 3, with the CardView in slot 0; the 4 passed to
        // mapBindings() counts these slots.
        sViewsWithIds.put(R.id.textViewBannerError, 1);
        sViewsWithIds.put(R.id.buttonBannerRetry, 2);
        sViewsWithIds.put(R.id.pbBannerLoading, 3);

    }

    // To check if object are dirty

    public long dirtyFlags = -1;

    public BannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(

                bindingComponent,
                root,
                mapBindings(

                        bindingComponent,
                        root,
                        4,
                        null,
                        sViewsWithIds));

    }

    // Takes the views mapped once by the public constructor

    private BannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(

                bindingComponent,
                root,
                0,
                (CardView) bindings[0],
                (Button) bindings[2],
                (ProgressBar) bindings[3],
                (TextView) bindings[1]);

        this.cardView.setTag(null);

        // Stores this binding on the root under R.id.dataBinding, so code that holds only the root
        // view can get the binding back.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();

    }

    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 1;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {

        synchronized (this) {

            return dirtyFlags != 0;
        }
    }

    public void executeBindings() {

        synchronized (this) {

            dirtyFlags = 0;

        }

    }

    @Override
    public boolean onFieldChange(int i, Object o, int j) {
        // The constructor registers 0 local fields with the base, so no change is reported for any
        // id.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
