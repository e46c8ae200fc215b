/*
 * Stores the chosen vehicle identification as an int under a username-suffixed key. "1" stores 1,
 * while unparseable or non-String values store 0, which VehicleDisplayPreferences maps to the
 * first VehicleIdentificationType.
 */
package app.settings.preferences

import androidx.core.content.edit
import androidx.preference.Preference
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.ui.settings.SettingsFragment

class VehicleIdentificationListener(private val fragment: SettingsFragment) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        fragment.viewModel.localDataSource.preferences.edit {
            putInt(
                "VEHICLE_IDENTIFICATION_" + (SessionHolder.session?.user?.username ?: ""),
                (newValue as? String)?.toIntOrNull() ?: 0
            )
        }
        // Returning true lets the preference keep the new value too.
        return true
    }
}
