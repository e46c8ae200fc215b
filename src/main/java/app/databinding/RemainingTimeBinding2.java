/*
 * Binding whose root view is the remaining-time progress bar, passed up to RemainingTimeBinding as
 * remainingTimeBar. Unlike the other concrete bindings, it maps and casts in a single constructor.
 * The dirty flag moves between 1 after invalidateAll() and 0 after executeBindings(), which writes
 * nothing.
 */
package app.databinding;

import android.view.View;

import eu.melnera.android.dispatcherapp.R;
import eu.melnera.android.dispatcherapp.func_econtrol.widget.EControlRemainingTimeProgressBar;

/**
 * Binds one EControlRemainingTimeProgressBar and has no variables, so onFieldChange() never reports a change.
 */
public class RemainingTimeBinding2 extends RemainingTimeBinding {

    // To check if object are dirty

    public long dirtyFlags = -1;

    public RemainingTimeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        // Maps a one-slot array with no id map and no includes, then uses only slot 0, the root.
        // If the root is not that progress bar type, the cast throws.
        super(

                bindingComponent,
                root,
                0,
                (EControlRemainingTimeProgressBar) mapBindings(

                        bindingComponent,
                        root,
                        1,
                        null,
                        null)[0]);

        this.remainingTimeBar.setTag(null);

        // Stores this binding on the root under R.id.dataBinding for lookup from the view.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
