package app.databinding;

import android.view.View;

import eu.melnera.android.dispatcherapp.R;
import eu.melnera.android.dispatcherapp.func_econtrol.widget.EControlRemainingTimeProgressBar;

/**
 * Binds one EControlRemainingTimeProgressBar and has no variables, so o() never reports a change.
 */
public class RemainingTimeBinding2 extends RemainingTimeBindingBase {

    // To check if object are dirty

    public long dirtyFlags = -1;

    public RemainingTimeBinding2(s.k.e bindingComponent, View root) {

        // Slot 0 of the one-slot array becomes remainingTimeBar. If that view has another type,
        // the cast throws ClassCastException.
        super(

                bindingComponent,
                root,
                0,
                (EControlRemainingTimeProgressBar) n(

                        bindingComponent,
                        root,
                        1,
                        null,
                        null)[0]);

        this.remainingTimeBar.setTag(null);

        root.setTag(R.id.dataBinding, this);

        k();

    }

    public void k() {

        synchronized (this) {

            dirtyFlags = 1;
        }

        r();
    }

    public boolean i() {

        synchronized (this) {

            return dirtyFlags != 0;
        }
    }

    public void f() {

        synchronized (this) {

            dirtyFlags = 0;

        }

    }

    @Override
    public boolean o(int i, Object o, int j) {
        return false;
    }


}
