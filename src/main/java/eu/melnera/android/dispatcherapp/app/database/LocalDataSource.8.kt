package eu.melnera.android.dispatcherapp.app.database

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import app.dashboard.models.EvreFenItem
import app.data.dao.CarDao
import app.data.dao.DocumentDao
import app.data.dao.DriverDao
import app.data.dao.EventSummaryDao
import app.data.dao.MdtMessageDao
import app.data.dao.MessageDao
import app.data.dao.NotificationDao
import app.data.dao.PoiCoordinateDao
import app.data.dao.PoiDao
import app.data.dao.PoiGroupDao
import app.data.dao.RouteDao
import app.data.model.MdtMessageEntity
import app.data.model.PoiGroupEntity
import d.a.a.a.a.session.SessionHolder
import app.ui.util.CommonUtils
import com.google.gson.Gson
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus
import eu.melnera.android.dispatcherapp.networking.model.CarDTO
import eu.melnera.android.dispatcherapp.networking.model.MDTMessageDTO
import eu.melnera.android.dispatcherapp.networking.model.POIGroupDTO
import timber.log.Timber
import java.util.concurrent.TimeUnit

// Writes data received from the server into the local database and the shared preferences.
class LocalDataSource(context: Context) {

    private val carDao: CarDao
    private val driverDao: DriverDao
    private val routeDao: RouteDao
    private val eventSummaryDao: EventSummaryDao
    private val documentDao: DocumentDao
    private val poiDao: PoiDao
    private val poiGroupDao: PoiGroupDao
    private val poiCoordinateDao: PoiCoordinateDao
    private val messageDao: MessageDao
    private val mdtMessageDao: MdtMessageDao
    private val notificationDao: NotificationDao

    private val gson = Gson()
    /**
     * SharedPreferences holds its listeners weakly, so this field keeps the listener alive.
     */
    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener
    private val preferences: SharedPreferences = context.getSharedPreferences("kotlinsharedpreference", Context.MODE_PRIVATE)

    init {
        val instance = DatabaseCreator.getInstance(context)
        // The !! throws if no helper database is returned for this instance.
        val helperDatabase = DBHelper.getHelperDb(instance.database)!!
        carDao = helperDatabase.carDao()
        driverDao = helperDatabase.driverDao()
        routeDao = helperDatabase.routeDao()
        eventSummaryDao = helperDatabase.eventSummaryDao()
        documentDao = helperDatabase.documentDao()
        poiDao = helperDatabase.poiDao()
        poiGroupDao = helperDatabase.poiGroupDao()
        poiCoordinateDao = helperDatabase.poiCoordinateDao()
        messageDao = helperDatabase.messageDao()
        mdtMessageDao = helperDatabase.mdtMessageDao()
        notificationDao = helperDatabase.notificationDao()
        // Every changed key is published, including null.
        preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key: String? ->
            changedPreferenceKey.value = key
        }
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }


    private val changedPreferenceKey = MutableLiveData<String>()


    suspend fun storeMDTMessageUpdates(messages: List<MDTMessageDTO>, isConfirmed: Boolean) {
        // Send times arrive in seconds and are stored in milliseconds, e.g. 1700 becomes 1700000.
        // A null sender, recipient or text becomes an empty string. Every entity is built before
        // any write, so a status that names no MDTMessageStatus constant makes valueOf throw and
        // nothing from the batch is stored.
        val messageEntities = messages.map { mdtMessageDTO ->
                    MdtMessageEntity(
                            carId = mdtMessageDTO.carId,
                            serverMessageId = mdtMessageDTO.id,
                            sendTime = TimeUnit.SECONDS.toMillis(mdtMessageDTO.sendTime),
                            sender = mdtMessageDTO.sender ?: "",
                            recipient = mdtMessageDTO.recipient ?: "",
                            status = MDTMessageStatus.valueOf(mdtMessageDTO.status),
                            message = mdtMessageDTO.message ?: "",
                            isConfirmed = isConfirmed
                    )
                }

        // Existing rows are updated; a new row is inserted only when no row matched.
        messageEntities.forEach {

            // InProgress messages are matched by car, send time, sender, recipient and text,
            // because updateMessage receives no server id.
            if (it.status == MDTMessageStatus.InProgress) {
                val updateCount = mdtMessageDao.updateMessage(
                        it.carId,
                        it.sendTime,
                        it.sender,
                        it.recipient,
                        it.message
                )
                // Zero updated rows means no stored copy matched, so the message is inserted
                // rather than dropped.
                if (updateCount == 0) {
                    mdtMessageDao.insert(it)
                }
            } else {
                val affectedRows =
                        mdtMessageDao.insertMessage(
                                it.carId,
                                it.serverMessageId,
                                it.sendTime,
                                it.sender,
                                it.recipient,
                                it.status,
                                it.message
                        )
                // The same fallback applies here: when insertMessage affects no row, the full
                // entity is inserted.
                if (affectedRows == 0) {
                    mdtMessageDao.insert(it)

                }

            }

        }
        Timber.d("Updated ${messages.size} MDT message data!")


    }

    fun saveEvreFen(value: List<EvreFenItem>) {
        preferences.edit() {
            val valueEntity = value.map {
                CommonUtils.toEvreFenEntity(it)
            }
            // The first two items are the main attributes, the next four the secondary ones, the rest is unused.
            val mainAttrib = valueEntity.take(2)
            // slice(2..5) needs at least six items; with fewer it throws inside the edit block,
            // before any putString runs.
            val secondaryAttrib = valueEntity.slice(2..5)
            // Everything from index 6 on; this is empty when exactly six items are given.
            val unusedAttrib = valueEntity.slice(6 until valueEntity.size)
            // Each key ends with the username so every user keeps a separate layout; with no
            // session the suffix is empty.
            putString(
                    "DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_" + SessionHolder.session?.user?.username.orEmpty(),
                    gson.toJson(mainAttrib))
            putString(
                    "DISPLAY_CUSTOMIZATION_SECONDARY_ATTRIBUTES_" + SessionHolder.session?.user?.username.orEmpty(),
                    gson.toJson(secondaryAttrib))
            putString(
                    "DISPLAY_CUSTOMIZATION_UNUSED_ATTRIBUTES_" + SessionHolder.session?.user?.username.orEmpty(),
                    gson.toJson(unusedAttrib))

        }
    }

    suspend fun storeMasterDataInit(masterData: List<CarDTO>) {
        storeCarDataUpdates(masterData)
        updateCars(masterData)
        // This runs after the cars are stored, so a car named after the current client id is
        // removed even if this update just wrote it.
        carDao.deleteByName(getCurrentClientId())
    }

    /**
     * Unlike storeMasterDataInit, no car is deleted here.
     */
    suspend fun storeMasterDataUpdates(masterData: List<CarDTO>) {
        storeCarDataUpdates(masterData)
        updateCars(masterData)
    }

    suspend fun storeNewMDTMessage(message: String, recipients: List<Pair<Int, String>>): List<Int> {
        val localIds = mutableListOf<Int>()
        for (recipient in recipients) {
            val carId = recipient.first
            val recipientName = recipient.second

            val localId = mdtMessageDao.insert(
                    MdtMessageEntity(
                            carId = carId,
                            serverMessageId = 0L,  // 0, because it is empty
                            sendTime = System.currentTimeMillis(),
                            sender = SessionHolder.session?.user?.username.orEmpty(),
                            recipient = recipientName,
                            status = MDTMessageStatus.Sending,
                            message = message,
                            isConfirmed = true
                    )
            ).toInt()

            // Only positive row ids are kept, so the returned list can be shorter than recipients.
            if (localId > 0) {
                localIds.add(localId)
            }
        }
        val millis = System.currentTimeMillis()
        Timber.d("MDT küldés %s", millis.toString())
        return localIds
    }


    suspend fun storePoiGroupData(poiGroups: List<POIGroupDTO>) {
        val map = poiGroups.map { poiGroup ->
            PoiGroupEntity(
                    id = poiGroup.id,
                    name = poiGroup.name,
                    color = poiGroup.color
            )
        }
        poiGroupDao.insertAll(*map.toTypedArray())
        Timber.d("Updated ${poiGroups.size} POI group data!")
    }

}
