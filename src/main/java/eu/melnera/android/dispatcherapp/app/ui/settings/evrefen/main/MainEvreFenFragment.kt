/*
 * Builds the display customization settings screen from an XML preference resource. Each of its
 * three entries gets a click listener that receives this fragment, and the driving-times entry is
 * also shown or hidden based on the current session.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.main

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.ui.settings.preference
import app.evrefen.settings.click.OnMapListClickListener
import app.evrefen.settings.click.OnQuaveRelClickListener
import app.evrefen.settings.click.OnVehicleDetailsClickListener

class MainEvreFenFragment : PreferenceFragmentCompat() {

    private val mapListPreference: Preference by preference("pref_display_customization_map_list")

    private val quaveRelPreference: Preference by preference("pref_display_customization_driving_times")

    private val vehicleDetailsPreference: Preference by preference("pref_display_customization_vehicle_details")

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The delegated preferences refer to keys in this resource, so the resource is set before
        // any of them is touched.
        setPreferencesFromResource(R.xml.display_customization_references, rootKey)

        mapListPreference.onPreferenceClickListener = OnMapListClickListener(this)

        /* Driving times are only shown when the session has eControl */
        val hasEControl = SessionHolder.session?.hasEControl() ?: false
        // With no session the elvis fallback makes hasEControl false, so the entry is hidden, but
        // its click listener is still attached on the next line.
        quaveRelPreference.isVisible = hasEControl
        quaveRelPreference.onPreferenceClickListener = OnQuaveRelClickListener(this)

        vehicleDetailsPreference.onPreferenceClickListener = OnVehicleDetailsClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
