package eu.melnera.android.dispatcherapp.app.database

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import d.a.a.a.a.session.SessionHolder
import app.data.dao.DriverDao
import app.data.dao.DriverEventDao
import dispatch.android.app.main.core.storage.dao.MdtMessageDao
import app.data.dao.MessageTemplateDao
import app.data.dao.NotificationDao
import app.data.dao.PoiCoordinateDao
import app.data.dao.PoiDao
import dispatch.android.app.main.core.storage.dao.PoiGroupDao
import dispatch.android.app.main.core.storage.dao.SensorDao
import dispatch.android.app.main.core.storage.dao.VehicleDao
import dispatch.android.app.main.core.storage.dao.VehicleFilterDao
import dispatch.android.app.main.core.storage.dao.VehicleHelperDao
import dispatch.android.app.main.core.storage.dao.VehiclePositionDao
import app.data.model.SensorEntity
import dispatch.android.app.main.core.ui.map.marker.icon.IconFormatter
import dispatch.android.security.crypto.Encrypter
import eu.melnera.android.dispatcherapp.BuildConfig
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.model.SensorDataDTO
import timber.log.Timber

/**
 * Keeps the server addresses in SharedPreferences and turns later edits to them into LiveData
 * updates for observers.
 */
class LocalDataSource(
    private val preferences: SharedPreferences,
    private val encrypter: Encrypter,
    private val poiDao: PoiDao,
    private val poiCoordinateDao: PoiCoordinateDao,
    private val poiGroupDao: PoiGroupDao,
    private val vehicleHelperDao : VehicleHelperDao,
    private val vehicleDao : VehicleDao,
    private val vehiclePositionDao : VehiclePositionDao,
    private val driverDao : DriverDao,
    private val vehicleFilterDao: VehicleFilterDao,
    private val messageTemplateDao: MessageTemplateDao,
    private val mdtMessageDao: MdtMessageDao,
    private val sensorDao: SensorDao,
    private val vehicleEventDao: VehicleEventDao,
    private val driverEventDao : DriverEventDao,
    private val notificationDao : NotificationDao,
    private val iconFormatter : IconFormatter,
    private val gson : Gson,
    private val moshi: Moshi
) {

    companion object {
        /**
         * These keys are getters, so each read takes the current session's username; with no
         * session the suffix is empty and every logged-out read shares one key.
         */
        val DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_KEY : String get() = "DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_${SessionHolder.session?.user?.username.orEmpty()}"
        val SHOW_REMOVED_VEHICLES_KEY : String get() = "SHOW_REMOVED_VEHICLES_${SessionHolder.session?.user?.username.orEmpty()}"
        val SHOW_TACHO_INFO_KEY : String get() = "SHOW_TACHO_INFO_${SessionHolder.session?.user?.username.orEmpty()}"
        val SHOW_TRAILERS_KEY : String get() = "SHOW_TRAILERS_${SessionHolder.session?.user?.username.orEmpty()}"
        val SHOW_TRAILER_PLATE_NUMBER_KEY: String get() = "SHOW_TRAILER_PLATE_NUMBER_${SessionHolder.session?.user?.username.orEmpty()}"
        val VEHICLE_TRACKING_LINE_KEY_HISTORY : String get() = "VEHICLE_TRACKING_LINE_KEY_HISTORY_${SessionHolder.session?.user?.username.orEmpty()}"
        val VEHICLE_IDENTIFICATION_KEY : String get() = "VEHICLE_IDENTIFICATION_${SessionHolder.session?.user?.username.orEmpty()}"
    }

    private val stateFlow = MutableLiveData<String>()
    /**
     * The getter's type is inferred as MutableLiveData, so callers can also set this value.
     */
    val webSocketServerAddressFlow get() = stateFlow

    private val wemApiAddressFlow = MutableLiveData<String>()
    val wemApiServerAddressFlow: LiveData<String> get() = wemApiAddressFlow

    /**
     * Kept in a property because SharedPreferences holds registered listeners only weakly; a
     * lambda passed inline could be collected and stop firing. The "1" keys map to isWT false and
     * the unsuffixed keys to true, and both feed the same LiveData, so the last changed key wins.
     */
    val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, s ->
        when (s) {
            "WEMAPI1_SERVER_ADDRESS" -> {
                // setValue must run on the main thread; SharedPreferences delivers this callback
                // there.
                wemApiAddressFlow.value = getServerAddress(false)
            }
            "WEBSOCKET1_SERVER_ADDRESS" -> {
                stateFlow.value = getWebsocketServerAddress(false)
            }
            "WEMAPI_SERVER_ADDRESS" -> {
                wemApiAddressFlow.value = getServerAddress(true)
            }
            "WEBSOCKET_SERVER_ADDRESS" -> {
                stateFlow.value = getWebsocketServerAddress(true)
            }
        }
    }

    init {
        // Default addresses are written when any is missing or the stored address version is outdated
        val defaultServerVersionNumber = preferences.getInt("PREF_KEY_DEFAULT_SERVER_ADDRESS_VERSION_NUMBER", 0)
        // Any stored version other than 1, including a missing one (read as 0), forces a reset
        // that overwrites addresses the user may have changed.
        val resetForNextVersion = defaultServerVersionNumber != 1

        if (BuildConfig.FLAVOR == "dispatcherapp") {
            if (preferences.getString("WEMAPI_SERVER_ADDRESS", null) == null ||
                preferences.getString("WEBSOCKET_SERVER_ADDRESS", null) == null ||
                preferences.getString("WEMAPI1_SERVER_ADDRESS", null) == null ||
                preferences.getString("WEBSOCKET1_SERVER_ADDRESS", null) == null ||
                resetForNextVersion
            ) {
                resetDefaultServerAddresses()
            }
        } else if (BuildConfig.FLAVOR == "roadon") {
            // This flavor checks only the "1" keys, though the reset writes all four.
            if (preferences.getString("WEMAPI1_SERVER_ADDRESS", null) == null ||
                preferences.getString("WEBSOCKET1_SERVER_ADDRESS", null) == null ||
                resetForNextVersion
            ) {
                resetDefaultServerAddresses()
            }
        }

        // For example, "fleet/WTops" and "northWT" count as WT, and "wtuser" does not, because the
        // match is case-sensitive.
        var isWt = false
        val session = SessionHolder.session
        if (session != null) {
            val username = session.user.username
            if (username.contains("/WT") || username.endsWith("WT")) {
                isWt = true
            }
        }
        // Only the API address is set here; the websocket LiveData stays empty until a websocket
        // key changes.
        wemApiAddressFlow.value = getServerAddress(isWt)

        // Registered last, so the writes made by the reset above do not trigger the listener.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Returns the details of all vehicle entries with the given car ID
     * */
    fun getVehicleDetails(carId: Int) = vehicleHelperDao.getDriversByCarId(getCurrentClientId(), carId, getShowRemovedVehiclesFilter()).map { vehicles -> vehicles.map { it.toVehicleDetails() } }

    /**
     *
     * @param isWT selects the WT server address instead of the default one
     *
     * */
    fun getServerAddress(isWT: Boolean): String {
        val serverAddress = if (isWT) {
            preferences.getString("WEMAPI_SERVER_ADDRESS", "").toString()
        } else {
            preferences.getString("WEMAPI1_SERVER_ADDRESS", "").toString()
        }
        Timber.d("WEMAPI2: $serverAddress")

        return serverAddress
    }

    /**
     * Writes the default server addresses of the current build flavor
     * and marks them with the current address version number.
     * */
    fun resetDefaultServerAddresses() {
        // edit applies asynchronously, but later reads in this process already see the new values.
        preferences.edit {
            if (BuildConfig.FLAVOR == "dispatcherapp") {
                putString("WEMAPI_SERVER_ADDRESS", "https://node2.fleet.example/DispatcherAppFE/Proxy")
                putString("WEBSOCKET_SERVER_ADDRESS", "https://node2.fleet.example/DispatcherAppFE/MonitorHub")
                putString("WEMAPI1_SERVER_ADDRESS", "https://node1.fleet.example/DispatcherAppFE/Proxy")
                putString("WEBSOCKET1_SERVER_ADDRESS", "https://node1.fleet.example/DispatcherAppFE/MonitorHub")
            } else if (BuildConfig.FLAVOR == "roadon") {
                putString("WEMAPI_SERVER_ADDRESS", "https://partner.fleet.example/PartnerDispatcherAppFE/Proxy")
                putString("WEBSOCKET_SERVER_ADDRESS", "https://partner.fleet.example/PartnerDispatcherAppFE/MonitorHub")
                putString("WEMAPI1_SERVER_ADDRESS", "https://partner.fleet.example/PartnerDispatcherAppFE/Proxy")
                putString("WEBSOCKET1_SERVER_ADDRESS", "https://partner.fleet.example/PartnerDispatcherAppFE/MonitorHub")
            }
        }

        // The version is written even when neither flavor matches, so a later start will not retry
        // the reset.
        preferences.edit {
            putInt("PREF_KEY_DEFAULT_SERVER_ADDRESS_VERSION_NUMBER", 1)
        }
    }

    /**
     * Upserts one row per sensor: an update that touches 0 rows falls back to an insert. The two
     * steps are not atomic, and an empty input list writes nothing.
     */
    suspend fun storeAnalogSensorData(vehiclesSensorData: List<SensorDataDTO>) {
        vehiclesSensorData.flatMap { vehicleSensorData ->
            vehicleSensorData.analogOrCanSensors.map { analogOrCanSensor ->
                SensorEntity(carId = vehicleSensorData.carId, name = analogOrCanSensor.name, unitOfMeasurement = analogOrCanSensor.unitOfMeasurement, valueAnalog = analogOrCanSensor.value, sensorId = analogOrCanSensor.sensorId, status = EventStatus.INACTIVE)
            }
        }.forEach { analogSensor ->
            /*
            * Try to update existing record in database
            * If there is no such record in the database, we create a new one
            * */
            if (sensorDao.updateDetails(analogSensor.carId, analogSensor.sensorId, analogSensor.name, analogSensor.unitOfMeasurement, analogSensor.valueAnalog, analogSensor.valueDigital) == 0) {
                sensorDao.insertSensor(analogSensor.carId, analogSensor.name, analogSensor.unitOfMeasurement, analogSensor.valueAnalog, analogSensor.valueDigital, analogSensor.sensorId)
            }
        }
    }
}
