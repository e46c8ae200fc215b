/*
 * Saves the fragment's show-removed-vehicles switch state under a key ending in the current client
 * ID, so each client keeps its own setting.
 */
package app.settings.preferences

import androidx.core.content.edit
import androidx.preference.Preference
import eu.melnera.android.dispatcherapp.app.ui.settings.SettingsFragment

class RemovedVehiclesToggleListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val localDataSource = fragment.viewModel.localDataSource
        localDataSource.preferences.edit {
            putBoolean(
                "SHOW_REMOVED_VEHICLES_" + localDataSource.currentClientId,
                fragment.showRemovedVehicles.isChecked
            )
        }
        // Returning false leaves the click unconsumed, so androidx still passes it on to later
        // click handling.
        return false
    }
}
