package eu.melnera.android.dispatcherapp.app.database

import android.content.SharedPreferences
import app.data.dao.CarDao
import app.data.dao.DocumentDao
import app.data.dao.DriverDao
import app.data.dao.DriverEventDao
import app.data.dao.EventSummaryDao
import app.data.dao.MessageDao
import app.data.dao.MessageTemplateDao
import app.data.dao.NotificationDao
import app.data.dao.PoiCoordinateDao
import app.data.dao.PoiDao
import eu.melnera.android.dispatcherapp.app.database.dao.PoiGroupDao
import eu.melnera.android.dispatcherapp.app.database.dao.PositionDao
import eu.melnera.android.dispatcherapp.app.database.dao.SensorDao
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.common.data.AppDatabase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import s.q.s_2

/**
 * Groups the DAOs used for local storage. clearDatabase empties eleven of them; documents, message
 * templates and event summaries are left as they are.
 */
class LocalDataSource(
    private val database: AppDatabase,
    private val poiDao: PoiDao ,
    private val poiCoordinateDao: PoiCoordinateDao,
    private val poiGroupDao: PoiGroupDao,
    private val eventSummaryDao: EventSummaryDao,
    private val carDao: CarDao,
    private val positionDao: PositionDao,
    private val driverDao: DriverDao,
    private val documentDao: DocumentDao,
    private val messageTemplateDao: MessageTemplateDao,
    private val messageDao: MessageDao,
    private val sensorDao: SensorDao,
    private val vehicleEventDao: VehicleEventDao,
    private val driverEventDao: DriverEventDao,
    private val notificationDao: NotificationDao,
    private val gson: Gson,
    private val isConnected : s_2<String>,
    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener,
) {


   // Starts all table deletions concurrently, then waits for each of them.
   suspend fun clearDatabase() {
       // Dispatchers.IO keeps the blocking DAO calls off the caller's thread. withContext returns
       // only after every async child has finished, and the first failure cancels the remaining
       // deletions and is rethrown here.
       withContext(Dispatchers.IO) {
           val deletePositions = async { positionDao.deleteAll() }
           val deleteVehicle = async { carDao.deleteAll() }
           val deletePois = async { poiDao.deleteAll() }
           val deletePoiGroups = async { poiGroupDao.deleteAll() }
           val deletePoiCoordinates = async { poiCoordinateDao.deleteAll() }
           val deleteDrivers = async { driverDao.deleteAll() }
           val deleteMdtMessages = async { messageDao.deleteAll() }
           val deleteNotifications = async { notificationDao.deleteAll() }
           val deleteVehicleEvents = async { vehicleEventDao.deleteAll() }
           val deleteDriverEvents = async { driverEventDao.deleteAll() }
           val deleteSensors = async { sensorDao.deleteAll() }
           // The await order does not set the deletion order. All deletions already run in
           // parallel, so no table is guaranteed to be empty before another starts.
           deletePositions.await()
           deleteVehicle.await()
           deletePoiCoordinates.await()
           deletePois.await()
           deletePoiGroups.await()
           deleteDrivers.await()
           deleteMdtMessages.await()
           deleteNotifications.await()
           deleteVehicleEvents.await()
           deleteDriverEvents.await()
           deleteSensors.await()
       }
    }

}
