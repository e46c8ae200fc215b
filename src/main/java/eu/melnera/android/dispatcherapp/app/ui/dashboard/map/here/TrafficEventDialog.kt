/*
 * Shows a dialog describing one traffic event that is read from the fragment arguments under the
 * "traffic_event" key. A single lazily inflated binding supplies the view to both onCreateDialog
 * and onCreateView. onCreateView fills four labels with the event's label, details, formatted
 * timestamp and category name. Any missing value is shown as the "not available" string.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.CommonTrafficEvent
import app.databinding.StatusBinding
import java.text.DateFormat
import java.util.Locale

internal class TrafficEventDialog : DialogFragment() {

    /**
     * The lazy delegate inflates the layout once, so the dialog builder and onCreateView get the
     * same root view; it is inflated with no parent.
     */
    private val binding: StatusBinding by lazy {
        DataBindingUtil.inflate(requireActivity().layoutInflater, R.layout.dialog_traffic_event, null, false)
    }

    private lateinit var categoryName: String
    private lateinit var trafficEvent: CommonTrafficEvent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (arguments != null) {
            // The event is assigned only when the arguments hold a non-null parcelable under
            // "traffic_event".
            if (arguments?.getParcelable<CommonTrafficEvent>("traffic_event") != null) {
                trafficEvent = requireArguments().getParcelable("traffic_event")!!
            }
        }

        // A null label or null details falls back to the shared not-available string.
        binding.secondLabel.text = trafficEvent.label ?: requireContext().getString(R.string.not_available_value)
        binding.firstLabel.text = trafficEvent.details ?: requireContext().getString(R.string.not_available_value)
        // The timestamp is formatted with MEDIUM date and MEDIUM time styles in the device's
        // default locale; a null timestamp shows the not-available string.
        binding.fourthLabel.text = trafficEvent.timestamp?.let {
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault()).format(it)
        } ?: run {
            requireContext().getString(R.string.not_available_value)
        }

        // The event code is matched exactly and case-sensitively against six known values; any
        // other code, or null, maps to the not-available string.
        categoryName = when (trafficEvent.code) {
            "ACCIDENT" -> requireContext().getString(R.string.traffic_event_info_dialog_category_accident)
            "ROADWORKS" -> requireContext().getString(R.string.traffic_event_info_dialog_category_roadworks)
            "CLOSURE" -> requireContext().getString(R.string.traffic_event_info_dialog_category_closure)
            "CONGESTION" -> requireContext().getString(R.string.traffic_event_info_dialog_category_congestion)
            "FLOW" -> requireContext().getString(R.string.traffic_event_info_dialog_category_flow)
            "OTHER" -> requireContext().getString(R.string.traffic_event_info_dialog_category_other)
            else -> requireContext().getString(R.string.not_available_value)
        }
        binding.thirdLabel.text = categoryName

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
