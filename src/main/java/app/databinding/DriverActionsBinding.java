/*
 * Abstract binding for a driver detail section: it exposes three action buttons, five value text
 * views and two divider views. The label views and the barrier are accepted by the constructor but
 * not kept as fields. bind attaches an existing view through the default binding component and
 * casts the result.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DriverActionsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialButton btnDriverActionCall;

    public final MaterialButton btnDriverActionEmail;

    public final MaterialButton btnDriverActionSms;

    public final TextView tvDriverEmail;

    public final TextView tvDriverLicensePlate;

    public final TextView tvDriverName;

    public final TextView tvDriverPhone;

    public final TextView tvDriverTacho;

    public final View vDriverActionsBottomDivider;

    public final View vDriverActionsTopDivider;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Fifteen views arrive in the order the subclass reads them from its bindings array; only ten
     * are assigned to fields.
     */
    public DriverActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, MaterialButton btnDriverActionCall, MaterialButton btnDriverActionEmail,
        MaterialButton btnDriverActionSms, TextView tvDriverEmail, TextView tvDriverEmailLabel,
        TextView tvDriverLicensePlate, TextView tvDriverLicensePlateLabel, TextView tvDriverName,
        TextView tvDriverPhone, TextView tvDriverPhoneLabel, TextView tvDriverTacho,
        TextView tvDriverTachoCardLabel, View vDriverActionsBottomDivider,
        View vDriverActionsTopDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDriverActionCall = btnDriverActionCall;
        this.btnDriverActionEmail = btnDriverActionEmail;
        this.btnDriverActionSms = btnDriverActionSms;
        this.tvDriverEmail = tvDriverEmail;
        this.tvDriverLicensePlate = tvDriverLicensePlate;
        this.tvDriverName = tvDriverName;
        this.tvDriverPhone = tvDriverPhone;
        this.tvDriverTacho = tvDriverTacho;
        this.vDriverActionsBottomDivider = vDriverActionsBottomDivider;
        this.vDriverActionsTopDivider = vDriverActionsTopDivider;
    }

    /**
     * Casts what ViewDataBinding.bind returns for the view against the fragment_personal layout; a
     * view bound to another binding class fails the cast.
     */
    public static DriverActionsBinding bind(android.view.View view) {
        return (DriverActionsBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_personal);
    }
}
