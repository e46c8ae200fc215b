/*
 * Opens the security code screen when its preference is clicked. It navigates through the
 * settings-to-security-code action with an empty argument Bundle and reports the click as handled.
 */
package app.settings.preferences

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.SettingsFragment

class OpenSecurityCodeListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.findNavController().navigate(R.id.action_settings_fragment_to_security_code_fragment, Bundle())
        return true
    }
}
