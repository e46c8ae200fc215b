/*
 * Opens the vehicle-details customization screen when its preference is tapped, navigating through
 * the NavController of MainEvreFenFragment. Returning true tells the Preference framework the
 * click was handled.
 */
package app.evrefen.settings.click

import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.main.MainEvreFenFragment

class OnVehicleDetailsClickListener(private val fragment: MainEvreFenFragment) :
    Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.findNavController()
            .navigate(R.id.display_customization_settings_vehicle_details, null, null)
        return true
    }
}
