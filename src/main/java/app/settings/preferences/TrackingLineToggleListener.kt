/*
 * Saves whether the vehicle tracking line is shown, keyed by the current client ID, and enables
 * the tracking history setting only while the line is shown.
 */
package app.settings.preferences

import androidx.core.content.edit
import androidx.preference.Preference
import eu.melnera.android.dispatcherapp.app.ui.settings.SettingsFragment

class TrackingLineToggleListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val isTrackingLineShown = fragment.trackingLineSwitch.isChecked
        val localDataSource = fragment.viewModel.localDataSource
        localDataSource.preferences.edit {
            putBoolean("VEHICLE_TRACKING_LINE_KEY_" + localDataSource.currentClientId, isTrackingLineShown)
        }
        // Keeps the history-length preference in step with the switch: turning the line off
        // disables it, and turning it on enables it.
        fragment.trackingLineHistory.isEnabled = isTrackingLineShown
        return false
    }
}
