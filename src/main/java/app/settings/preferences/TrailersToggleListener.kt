/*
 * Saves the show-trailers switch state under a key ending in the session username, with no suffix
 * when no user is in session, and leaves the click unconsumed.
 */
package app.settings.preferences

import androidx.core.content.edit
import androidx.preference.Preference
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.ui.settings.SettingsFragment

class TrailersToggleListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.viewModel.localDataSource.preferences.edit {
            putBoolean("SHOW_TRAILERS_" + (SessionHolder.session?.user?.username ?: ""), fragment.showTrailers.isChecked)
        }
        return false
    }
}
