/*
 * Exposes the four sorting radio buttons of the dialog_vehicle_sorting_options layout: two sort
 * fields, driver and license plate, and two directions. The constructor receives eight views but
 * keeps only those four buttons in fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SortingOptionsBinding extends ViewDataBinding {

   public static final int noId = 0;
    public final RadioButton fieldDriver;

    public final RadioButton fieldLicensePlate;
    public final RadioButton typeAscending;
    public final RadioButton typeDescending;

    public SortingOptionsBinding(Object bindingComponent, View root, int localFieldCount
        , ScrollView scrollView
        , RadioButton fieldDriver
        , RadioGroup fieldGroup
        , RadioButton fieldLicensePlate
        , RadioButton typeAscending
        , RadioButton typeDescending
        , RadioGroup typeGroup
        , TextView header
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fieldDriver = fieldDriver;
        this.fieldLicensePlate = fieldLicensePlate;
        this.typeAscending = typeAscending;
        this.typeDescending = typeDescending;
    }

    public static SortingOptionsBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller gets a detached root and
        // must add it to a container itself.
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.dialog_vehicle_sorting_options, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
