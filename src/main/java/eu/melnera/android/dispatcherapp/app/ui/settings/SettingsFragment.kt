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

    private val viewModel: VehicleDisplayPreferences by inject()

    private val showClustersSwitch: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_show_clusters").invoke() as SwitchPreferenceCompat
    }

    private val trackingLineSwitch: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_tracking_line").invoke() as SwitchPreferenceCompat
    }

    private val trackingLineHistory: ListPreference by lazy {
        PreferenceLookup(this, "pref_general_switch_tracking_line_history").invoke() as ListPreference
    }

    private val showRemovedVehicles: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_show_removed_vehicles").invoke() as SwitchPreferenceCompat
    }

    private val trailerPlateNumber: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_trailer_plate_number").invoke() as SwitchPreferenceCompat
    }

    private val showTrailers: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_show_trailers").invoke() as SwitchPreferenceCompat
    }

    private val showTachoInfo: SwitchPreferenceCompat by lazy {
        PreferenceLookup(this, "pref_general_switch_show_tacho_info").invoke() as SwitchPreferenceCompat
    }

    private val vehicleFilter: Preference by lazy {
        PreferenceLookup(this, "pref_vehicle_filter").invoke()
    }

    private val evreFen: Preference by lazy {
        PreferenceLookup(this, "pref_display_customization").invoke()
    }

    private val vehicleIdentification: ListPreference by lazy {
        PreferenceLookup(this, "pref_general_vehicle_identification").invoke() as ListPreference
    }


    private val serverPreference: Preference by lazy {
        PreferenceLookup(this, "pref_server").invoke()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        lifecycleScope.launch { setUpShowClustersPreference() }

        eu.melnera.android.dispatcherapp.R(viewModel.isVehicleTrackingLineShown())
        trackingLineSwitch.f = TrackingLineToggleListener(this)

        trackingLineHistory.L(viewModel.isVehicleTrackingLineShown())
        trackingLineHistory.T(viewModel.getTrackingHistoryLength().toString())
        trackingLineHistory.e = TrackingHistoryLengthListener(this)

        eu.melnera.android.dispatcherapp.R(viewModel.localDataSource.isShowRemovedVehicles())
        showRemovedVehicles.f = RemovedVehiclesToggleListener(this)

        eu.melnera.android.dispatcherapp.R(viewModel.isTrailerPlateNumberShown())
        trailerPlateNumber.f = TrailerPlateToggleListener(this)

        eu.melnera.android.dispatcherapp.R(viewModel.localDataSource.isShowTrailers())
        showTrailers.f = TrailersToggleListener(this)

        eu.melnera.android.dispatcherapp.R(viewModel.isPreferenceEnabled())
        showTachoInfo.f = TachoInfoToggleListener(this)

        val session = SessionHolder.session
        showTachoInfo.O(session?.hasEControl() == true)

        vehicleFilter.f = OpenVehicleFilterListener(this)

        evreFen.f = OpenEvreFenListener(this)

        vehicleIdentification.T(viewModel.getVehicleIdentificationType().ordinal.toString())
        vehicleIdentification.e = VehicleIdentificationListener(this)

        serverPreference.f = OpenSecurityCodeListener(this)
    }

    private suspend fun setUpShowClustersPreference() {
        val sessionUsername = SessionHolder.session?.user?.username

        val countVehicles = withContext(Dispatchers.IO) {
            viewModel.localDataSource.carDao.countVehicles()
        }

        eu.melnera.android.dispatcherapp.R(withContext(Dispatchers.IO) {
            viewModel.isClustersShown()
        })
        // Clusters are not offered without a user or for more than 500 vehicles
        if (sessionUsername == null || countVehicles > 500) {
            showClustersSwitch.L(false)
        }
        showClustersSwitch.f = ShowClustersChangeListener(this, sessionUsername)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    class ShowClustersChangeListener(
        private val fragment: SettingsFragment, private val username: String?
    ) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            username?.let {
                val isChecked = fragment.showClustersSwitch.N
                fragment.viewModel.localDataSource.setShowClusters(isChecked)
            }

            return false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
