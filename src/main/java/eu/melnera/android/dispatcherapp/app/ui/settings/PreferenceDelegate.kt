package eu.melnera.android.dispatcherapp.app.ui.settings

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/**
 * A preference of this screen looked up by key on first use, so it is read only after the
 * preferences are inflated; a missing key throws.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Preference> PreferenceFragmentCompat.preference(key: String): Lazy<T> =
    lazy { PreferenceLookup(this, key)() as T }
