/*
 * Wraps a by-key preference lookup as a function that throws rather than returning null.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

internal class PreferenceLookup(private val fragment: PreferenceFragmentCompat, private val key: CharSequence) :
    () -> Preference? {

    /**
     * Narrows the declared nullable result to non-null by throwing when no preference has the key.
     */
    override fun invoke(): Preference {
        return fragment.findPreference<Preference>(key) ?: throw IllegalStateException(
            "Preference with key $key is not initialized properly or the " +
            "preference screen has errors"
        )
    }
}
