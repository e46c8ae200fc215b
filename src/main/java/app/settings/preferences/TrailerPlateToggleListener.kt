/*
 * Writes the trailer plate number switch state under a client-ID-suffixed key, the same key
 * VehicleDisplayPreferences reads with a default of false. It returns false so the click is not
 * consumed.
 */
package app.settings.preferences

import androidx.core.content.edit
import androidx.preference.Preference
import eu.melnera.android.dispatcherapp.app.ui.settings.SettingsFragment

class TrailerPlateToggleListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val localDataSource = fragment.viewModel.localDataSource
        localDataSource.preferences.edit {
            putBoolean("SHOW_TRAILER_PLATE_NUMBER_" + localDataSource.currentClientId, fragment.trailerPlateNumber.isChecked)
        }
        return false
    }
}
