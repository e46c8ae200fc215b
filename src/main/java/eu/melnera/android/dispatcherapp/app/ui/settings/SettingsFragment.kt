/*
 * Fills the main settings screen from the preferences XML, giving each entry its stored value from
 * the injected VehicleDisplayPreferences and a listener object that receives this fragment.
 * Preferences are found by key through PreferenceLookup on first access, so the properties may
 * only be read after setPreferencesFromResource has run; earlier reads make the lookup throw. The
 * cluster switch is set up in a coroutine that reads on the IO dispatcher, so its state and
 * listener arrive after the rest of the screen.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import d.a.a.a.a.session.SessionHolder
import app.settings.preferences.OpenEvreFenListener
import app.settings.preferences.OpenSecurityCodeListener
import app.settings.preferences.OpenVehicleFilterListener
import app.settings.preferences.RemovedVehiclesToggleListener
import app.settings.preferences.TachoInfoToggleListener
import app.settings.preferences.TrackingHistoryLengthListener
import app.settings.preferences.TrackingLineToggleListener
import app.settings.preferences.TrailerPlateToggleListener
import app.settings.preferences.TrailersToggleListener
import app.settings.preferences.VehicleDisplayPreferences
import app.settings.preferences.VehicleIdentificationListener
import eu.melnera.android.dispatcherapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class SettingsFragment : PreferenceFragmentCompat() {

    val viewModel: VehicleDisplayPreferences by inject()

    /**
     * Each property looks up its preference once and caches it. If the XML holds a different
     * preference type under the key, the cast throws ClassCastException.
     */
    val showClustersSwitch: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_show_clusters").invoke() as SwitchPreferenceCompat
    }

    val trackingLineSwitch: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_tracking_line").invoke() as SwitchPreferenceCompat
    }

    val trackingLineHistory: ListPreference by lazy {
        PreferenceLookup(this, "pref_general_switch_tracking_line_history").invoke() as ListPreference
    }

    val showRemovedVehicles: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_show_removed_vehicles").invoke() as SwitchPreferenceCompat
    }

    val trailerPlateNumber: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_trailer_plate_number").invoke() as SwitchPreferenceCompat
    }

    val showTrailers: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_show_trailers").invoke() as SwitchPreferenceCompat
    }

    val showTachoInfo: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_show_tacho_info").invoke() as SwitchPreferenceCompat
    }

    val vehicleFilter: Preference by lazy {
        PreferenceLookup(this, "pref_vehicle_filter").invoke()
    }

    val evreFen: Preference by lazy {
        PreferenceLookup(this, "pref_display_customization").invoke()
    }

    val vehicleIdentification: ListPreference by lazy {
        PreferenceLookup(this, "pref_general_vehicle_identification").invoke() as ListPreference
    }


    val serverPreference: Preference by lazy {
        PreferenceLookup(this, "pref_server").invoke()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // This is launched on the fragment's lifecycle scope, so it may finish after the lines
        // below and is cancelled if the fragment is destroyed first.
        lifecycleScope.launch { setUpShowClustersPreference() }

        trackingLineSwitch.isChecked = viewModel.isVehicleTrackingLineShown()
        trackingLineSwitch.onPreferenceClickListener = TrackingLineToggleListener(this)

        // The history list starts disabled when the tracking line is hidden. Its value is set as
        // text because ListPreference values are strings.
        trackingLineHistory.isEnabled = viewModel.isVehicleTrackingLineShown()
        trackingLineHistory.value = viewModel.getTrackingHistoryLength().toString()
        trackingLineHistory.onPreferenceChangeListener = TrackingHistoryLengthListener(this)

        showRemovedVehicles.isChecked = viewModel.localDataSource.isShowRemovedVehicles()
        showRemovedVehicles.onPreferenceClickListener = RemovedVehiclesToggleListener(this)

        trailerPlateNumber.isChecked = viewModel.isTrailerPlateNumberShown()
        trailerPlateNumber.onPreferenceClickListener = TrailerPlateToggleListener(this)

        showTrailers.isChecked = viewModel.localDataSource.isShowTrailers()
        showTrailers.onPreferenceClickListener = TrailersToggleListener(this)

        showTachoInfo.isChecked = viewModel.isPreferenceEnabled()
        showTachoInfo.onPreferenceClickListener = TachoInfoToggleListener(this)

        val session = SessionHolder.session
        // The switch is hidden when there is no session and also when hasEControl() is false. A
        // null session yields null, and == true turns that into false.
        showTachoInfo.isVisible = session?.hasEControl() == true

        vehicleFilter.onPreferenceClickListener = OpenVehicleFilterListener(this)

        evreFen.onPreferenceClickListener = OpenEvreFenListener(this)

        // This selects the entry whose value is the enum ordinal as text, so ordinal 2 selects the
        // entry with value "2".
        vehicleIdentification.value = viewModel.getVehicleIdentificationType().ordinal.toString()
        vehicleIdentification.onPreferenceChangeListener = VehicleIdentificationListener(this)

        serverPreference.onPreferenceClickListener = OpenSecurityCodeListener(this)
    }

    private suspend fun setUpShowClustersPreference() {
        val sessionUsername = SessionHolder.session?.user?.username

        // Both reads run off the main thread, and the lifecycle scope resumes on the main
        // dispatcher before the switch is touched.
        val countVehicles = withContext(Dispatchers.IO) {
            viewModel.localDataSource.carDao.count()
        }

        showClustersSwitch.isChecked = (withContext(Dispatchers.IO) {
            viewModel.isClustersShown()
        })
        // Clusters are not offered without a user or for more than 500 vehicles
        if (sessionUsername == null || countVehicles > 500) {
            // Exactly 500 vehicles keeps the switch enabled and 501 disables it. The stored
            // checked state is shown either way.
            showClustersSwitch.isEnabled = false
        }
        // The username captured here decides later whether clicks are saved.
        showClustersSwitch.onPreferenceClickListener = ShowClustersChangeListener(this, sessionUsername)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Saves the cluster switch state only when a username existed at setup, so with a null
     * username clicks save nothing.
     */
    class ShowClustersChangeListener(
        private val fragment: SettingsFragment, private val username: String?
    ) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            username?.let {
                // A switch flips its own checked state before it calls the click listener, so this
                // reads the new value.
                val isChecked = fragment.showClustersSwitch.isChecked
                fragment.viewModel.localDataSource.setShowClusters(isChecked)
            }

            // Returning false lets the click go on to the preference manager's tree-click
            // handling.
            return false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
