/*
 * A RoomDatabase subclass whose abstract accessors each return one DAO, covering cars, documents,
 * events, drivers, messages, templates, sync, routes, summaries, notifications, POIs and driver
 * and vehicle events.
 */
package eu.melnera.android.dispatcherapp.app.database

import androidx.room.RoomDatabase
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
import app.data.dao.SyncDao
import app.data.dao.CarDao
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import app.data.dao.DocumentDao

abstract class DispatcherRoomDatabase : RoomDatabase() {

    abstract fun vehicleDao(): CarDao

    /**
     * Returns DocumentDao, which LocalDataSource uses to store VehicleFilterEntity rows. Accessor
     * names don't always match the DAO type they return; vehicleDao, for example, gives CarDao.
     */
    abstract fun vehicleFilterDao(): DocumentDao

    abstract fun eventDao(): EventDao

    abstract fun driverDao(): DriverDao

    abstract fun mdtMessageDao(): MessageDao

    abstract fun messageTemplateDao(): MessageTemplateDao

    abstract fun syncDao(): SyncDao

    abstract fun vehicleEventDao(): VehicleEventDao

    abstract fun routeDao(): RouteDao

    abstract fun eventSummaryDao(): EventSummaryDao

    abstract fun notificationDao(): NotificationDao

    abstract fun poiCoordinateDao(): PoiCoordinateDao

    abstract fun poiDao(): PoiDao

    abstract fun driverEventDao(): DriverEventDao
}
