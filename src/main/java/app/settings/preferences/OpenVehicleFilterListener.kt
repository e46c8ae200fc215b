/*
 * Navigates from the settings fragment to the vehicle_filter_settings destination when its
 * preference is clicked, and returns true so the click is treated as handled.
 */
package app.settings.preferences

import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.SettingsFragment

class OpenVehicleFilterListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.findNavController().navigate(R.id.vehicle_filter_settings)
        return true
    }
}
