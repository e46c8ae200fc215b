/*
 * Shows the preference screen inflated from the server_preferences XML resource.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import eu.melnera.android.dispatcherapp.R

class ServerSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // A non-null rootKey opens the nested screen with that key instead of the root.
        setPreferencesFromResource(R.xml.server_preferences, rootKey)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
