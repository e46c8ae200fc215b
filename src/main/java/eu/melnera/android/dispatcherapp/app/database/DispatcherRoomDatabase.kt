package eu.melnera.android.dispatcherapp.app.database

import androidx.room.RoomDatabase
import eu.melnera.android.dispatcherapp.app.database.dao.DriverDao
import app.data.dao.DriverEventDao
import app.data.dao.EventDao
import app.data.dao.EventSummaryDao
import eu.melnera.android.dispatcherapp.app.database.dao.MDTMessageDao
import app.data.dao.MessageTemplateDao
import app.data.dao.NotificationDao
import app.data.dao.PoiCoordinateDao
import app.data.dao.PoiDao
import app.data.dao.RouteDao
import app.data.dao.SyncDao
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleDao
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleFilterDao

/**
 * Room supplies the implementations of these abstract accessors in its generated subclass. Callers
 * get DAOs only through a database instance, and every DAO returned shares that instance's
 * connection.
 */
abstract class DispatcherRoomDatabase : RoomDatabase() {

    abstract fun vehicleDao(): VehicleDao

    abstract fun vehicleFilterDao(): VehicleFilterDao

    abstract fun eventDao(): EventDao

    abstract fun driverDao(): DriverDao

    abstract fun mdtMessageDao(): MDTMessageDao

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
