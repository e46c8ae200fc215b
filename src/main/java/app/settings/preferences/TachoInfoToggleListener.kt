/*
 * Stores the tacho-info switch state under a key ending in the session username. With no session
 * user the suffix is empty, so all such writes share one key.
 */
package app.settings.preferences

import androidx.core.content.edit
import androidx.preference.Preference
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.ui.settings.SettingsFragment

class TachoInfoToggleListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.viewModel.localDataSource.preferences.edit {
            putBoolean("SHOW_TACHO_INFO_" + (SessionHolder.session?.user?.username ?: ""), fragment.showTachoInfo.isChecked)
        }
        return false
    }
}
