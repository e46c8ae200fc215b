/*
 * Exposes the consignee ChipGroup, the contacts button, the message input and the divider from the
 * fragment_new_message layout, and inflates that layout through the data binding library. The
 * constructor receives each view from ConsigneesBindingImpl, which maps the views out of the
 * inflated tree. Callers create the binding through inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import eu.melnera.android.dispatcherapp.app.widget.MessageInputView;

public abstract class ConsigneesBinding extends ViewDataBinding {

   public static final int noId = 0;
    public final ChipGroup consigneeGroup;
    public final ImageButton goToContactsButton;
    public final MessageInputView messageInput;
    public final View consigneeDivider;

    public ConsigneesBinding(Object bindingComponent, View root, int localFieldCount
        , ChipGroup consigneeGroup
        , ImageButton goToContactsButton
        , LinearLayout consigneesLayout
        , MessageInputView messageInput
        , View consigneeDivider
    ) {
        // localFieldCount is the number of observable fields the subclass tracks;
        // ConsigneesBindingImpl passes zero.
        super(bindingComponent, root, localFieldCount);
        this.consigneeGroup = consigneeGroup;
        this.goToContactsButton = goToContactsButton;
        this.messageInput = messageInput;
        this.consigneeDivider = consigneeDivider;
    }

    public static ConsigneesBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.fragment_new_message, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
