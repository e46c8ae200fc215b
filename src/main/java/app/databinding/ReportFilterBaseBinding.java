/*
 * Abstract data-binding base for a dialog with five radio-button options, exposed as rbOption1 to
 * rbOption5. The static inflate() creates it from the dialog_driver_filter_options layout with no
 * parent, so the caller places the returned root view itself.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReportFilterBaseBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final RadioButton rbOption1;
    public final RadioButton rbOption2;
    public final RadioButton rbOption3;
    public final RadioButton rbOption4;
    public final RadioButton rbOption5;

    /**
     * The third argument is forwarded to ViewDataBinding as its local-field count.
     */
    public ReportFilterBaseBinding(Object object, View view, int variableId, RadioButton rbOption1,
                                   RadioButton rbOption2, RadioButton rbOption3, RadioButton rbOption4,
                                   RadioButton rbOption5, ScrollView scrollView, TextView tvReportFilterTitle) {
        super(object, view, variableId);
        this.rbOption1 = rbOption1;
        this.rbOption2 = rbOption2;
        this.rbOption3 = rbOption3;
        this.rbOption4 = rbOption4;
        this.rbOption5 = rbOption5;
    }

    /**
     * Passes a null parent and attachToRoot false, so the root is returned detached and without
     * parent layout params.
     */
    public static ReportFilterBaseBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.dialog_driver_filter_options, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
