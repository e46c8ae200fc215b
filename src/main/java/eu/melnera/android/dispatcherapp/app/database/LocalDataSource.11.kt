package eu.melnera.android.dispatcherapp.app.database

import android.content.SharedPreferences
import android.os.Build
import app.crypto.AesDecryptor
import app.crypto.KeyStoreManager
import app.dashboard.models.EvreFenItem
import app.dashboard.models.DriverSimple
import app.dashboard.models.MessageTemplate
import app.dashboard.models.VehicleDetails
import app.dashboard.models.VehicleSimple
import app.dashboard.models.VehicleWithFilter
import app.data.dao.CarDao
import app.data.dao.DocumentDao
import app.data.dao.DriverDao
import app.data.dao.DriverEventDao
import app.data.dao.EventDao
import app.data.dao.EventSummaryDao
import app.data.dao.MessageDao
import app.data.dao.MessageTemplateDao
import app.data.dao.NotificationDao
import app.data.dao.PoiCoordinateDao
import app.data.dao.PoiDao
import app.data.dao.RouteDao
import app.data.model.EvreFenEntity
import app.data.model.MessageTemplateEntity
import d.a.a.a.a.session.SessionHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import javax.crypto.SecretKey

/**
 * Local data source: removes cars, looks up vehicles, drivers and message
 * templates, and reads preferences and session values.
 */
class LocalDataSource(
    private val preferences: SharedPreferences,
    private val database: KeyStoreManager,
    private val poiDao: PoiDao,
    private val carDao: PoiCoordinateDao,
    private val poiGroupDao: RouteDao,
    private val alarmDao: DriverDao,
    private val eventDao: CarDao,
    private val driverDao: EventSummaryDao,
    private val carDao2: DocumentDao,
    private val messageTemplateDao: MessageTemplateDao,
    private val mdtMessageDao: MessageDao,
    private val sensorDao: EventDao,
    private val vehicleEventDao: VehicleEventDao,
    private val driverEventDao: DriverEventDao,
    private val notificationDao: NotificationDao,
    private val gson: Gson,
    private val dataStore: s.q.s_2<String>,
    private val dataStoreListener: SharedPreferences.OnSharedPreferenceChangeListener
){
    /**
     * Removes the ids from both DAOs; only the second delete is limited to the current client.
     */
    suspend fun deleteCars(ids: List<Int>) {
        eventDao.deleteByIds(ids)
        val currentClientId = currentClientId
        carDao2.deleteByNameAndIds(currentClientId, ids)
        d0.a.a_2.d.a("Deleted " + ids.size + " car data!")
    }
    /**
     * apply() updates the in-memory values at once and writes to disk in the background.
     */
    fun clearSessionToken() {
        val editor = preferences.edit()
        editor.remove("SESSION_TOKEN")
        editor.apply()
    }

    suspend fun getAllVehicleContacts(): List<VehicleSimple> {
        val filterRemovedVehicles = getShowRemovedVehiclesFilter()
        val filterTrailers = getShowTrailersFilter()
        return eventDao.getSummaries(filterRemovedVehicles, filterTrailers)
            .map {
                // A missing main driver name becomes an empty string.
                VehicleSimple(it.carId, it.licensePlate, it.name,
                    it.mainDriverName ?: "")
            }
    }

    suspend fun getDriver(driverId: Int): DriverSimple? {
        // Returns null when no driver has this id; the fields not stored locally stay null, and
        // the status is always INACTIVE.
        val entity = driverDao.getById(driverId) ?: return null
        return DriverSimple(
            entity.driverId, entity.driverCard, entity.driverName,
            entity.driverNameUnaccent, entity.driverPhoneNumber, entity.driverEmail, null, null,
            null, null, EventStatus.INACTIVE)
    }


    suspend fun getFilteredVehicleDataList(): List<VehicleWithFilter> {
        val currentClientId = currentClientId
        val showRemovedVehicles = getShowRemovedVehiclesFilter()
        val showTrailers = getShowTrailersFilter()
        return alarmDao.getDriversSync(
            currentClientId,
            showRemovedVehicles,
            showTrailers
        )
            .map {
                VehicleWithFilter(it.carId, it.licensePlate, it.name,
                    it.vehicleMainDriverName ?: "", it.isSelected, it.hasPosition
                )
            }
    }

    suspend fun getMessageTemplateById(templateId: Int): MessageTemplate {
        val messageTemplateEntity: MessageTemplateEntity = messageTemplateDao.getById(templateId)
        return MessageTemplate(messageTemplateEntity.id, messageTemplateEntity.title,
            messageTemplateEntity.content)
    }

    /**
     * Returns null when removed vehicles are shown and false when they are hidden, so this filter
     * is never true; callers pass it straight to the DAO queries.
     */
    fun getShowRemovedVehiclesFilter(): Boolean? {
        return if (isShowRemovedVehicles()) {
            null
        } else false
    }

    /**
     * Defaults to true, so removed vehicles are shown until the setting is stored. The key is
     * suffixed with currentClientId, which is the session username.
     */
    fun isShowRemovedVehicles(): Boolean {
        return preferences
            .getBoolean("SHOW_REMOVED_VEHICLES_" + currentClientId, true)
    }

    fun isShowTachoInfo(): Boolean {
        return preferences.getBoolean("SHOW_TACHO_INFO_" + (SessionHolder.session?.user
            ?.username ?: ""), false) }

    /**
     * Same mapping as the removed-vehicles filter: null when trailers are shown, otherwise false.
     */
    fun getShowTrailersFilter(): Boolean? {
        return if (isShowTrailers()) {
            null
        } else false
    }

    fun isShowTrailers(): Boolean {
        return preferences.getBoolean(
            "SHOW_TRAILERS_" + (SessionHolder.session?.user?.username ?: ""), true)
    }

    fun getWebsocketServerAddress(preferPrimary: Boolean): String {
        return if (preferPrimary) {
            preferences.getString("WEBSOCKET_SERVER_ADDRESS", "").toString()
        } else {
            preferences.getString("WEBSOCKET1_SERVER_ADDRESS", "").toString()
        }
    }

    val loginPassword: String
        get() {
            // An empty stored value is returned as is, without touching the key store.
            var password = preferences.getString("LOGIN_PASSWORD", "") ?: ""
            if (password.isNotEmpty()) {
                // From Android M the key is read from the Android key store; older versions load
                // it through the wrapper with the cipher transformation.
                password = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val savedSecretKey = database.keyStoreWrapper.androidKeyStore
                        .getKey("MASTER_KEY", null) as SecretKey?
                    AesDecryptor("AES/CBC/PKCS7Padding").decrypt(password, savedSecretKey, true)
                } else {
                    val savedSecretKey: SecretKey? = database.keyStoreWrapper
                        .getKey("MASTER_KEY", "AES/CBC/PKCS7Padding")
                    // Without a stored key the password cannot be decrypted, so it is returned as
                    // empty.
                    if (savedSecretKey != null) {
                        AesDecryptor("AES/CBC/PKCS7Padding").decrypt(password, savedSecretKey, true)
                    } else {
                        ""
                    }
                }
            }
            return password
        }

    val sessionToken: String
        get() = preferences.getString("SESSION_TOKEN", "") ?: ""

    val username: String
        get() = preferences.getString("USERNAME_KEY", "") ?: ""

    /**
     * Taken from the held session's username, not from stored preferences; with no session this
     * falls back to an empty string.
     */
    val currentClientId: String
        get() {
            val session = SessionHolder.session
            return session?.user?.username ?: ""
        }

    suspend fun getVehicleDetailsByCarId(carId: Int): VehicleDetails? {
        val currentClientId = currentClientId
        val showRemovedVehicles = getShowRemovedVehiclesFilter()
        return alarmDao.findDriver(currentClientId, carId, showRemovedVehicles)?.toVehicleDetails()
    }

    fun getEvreFenVehicleDetails(): List<EvreFenItem> {
        val jsonString = preferences.getString(
            "DISPLAY_CUSTOMIZATION_VEHICLE_DETAILS_" + (SessionHolder.session?.user?.username ?: ""),
            "")
        // A missing or blank value yields an empty list instead of being parsed.
        if (jsonString.isNullOrBlank()) { return emptyList() }
        // The TypeToken keeps the list's element type, so Gson builds EvreFenEntity
        // objects rather than generic maps.
        val type = object : TypeToken<List<EvreFenEntity>>(){}.type
        val dbList: List<EvreFenEntity> = gson.fromJson(jsonString, type)
        return dbList.map { it.toEvreFenItem() }
    }
}
