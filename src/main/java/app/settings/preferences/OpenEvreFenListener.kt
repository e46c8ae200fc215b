/*
 * Handles a click on a settings preference by navigating from the settings fragment to the
 * display_customization_settings destination, and returns true so the click counts as handled.
 */
package app.settings.preferences

import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.SettingsFragment

class OpenEvreFenListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.findNavController().navigate(R.id.display_customization_settings)
        return true
    }
}
