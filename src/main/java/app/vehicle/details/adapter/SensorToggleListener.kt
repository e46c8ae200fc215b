/*
 * Maps checked-state changes of four filter switches to the matching VehicleDetailsViewModel call
 * and passes the new checked value on. The view model is looked up through the fragment on each
 * change rather than held as a field.
 */
package app.vehicle.details.adapter

import android.widget.CompoundButton
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.VehicleDetailsFragment
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.VehicleDetailsViewModel

internal class SensorToggleListener(
    private val fragmentRef: VehicleDetailsFragment
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Called when the checked state of a compound button has changed
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Buttons with any other id are ignored, because this when has no else branch.
        when (buttonView.id) {
            R.id.cVehicleDetails -> fragmentRef.viewModelOf<VehicleDetailsViewModel>()
                .onStandardDataFilterClicked(isChecked)

            R.id.cDigitalSensors -> fragmentRef.viewModelOf<VehicleDetailsViewModel>()
                .onDigitalSensorDataClicked(isChecked)

            R.id.cAnalogSensors -> fragmentRef.viewModelOf<VehicleDetailsViewModel>()
                .onAnalogSensorDataClicked(isChecked)

            R.id.cCanSensors -> fragmentRef.viewModelOf<VehicleDetailsViewModel>()
                .onCanSensorDataClicked(isChecked)
        }
    }
}
