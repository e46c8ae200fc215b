package eu.melnera.android.dispatcherapp.app.database

import android.database.sqlite.SQLiteDatabase
import app.data.model.MDTMessageEntity
import app.data.model.VehicleMasterDataDbEntity
import app.data.model.VehiclePositionDbEntity
import app.db.driver.entity.DriverDataDbEntity
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.app.database.model.VehicleEventEntity
import eu.melnera.android.dispatcherapp.app.di.DispatcherRoomDatabaseFactory
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

@RunWith(HostRunner::class)
class DispatcherRoomDatabaseTest {

    private fun openDatabase(): DispatcherRoomDatabase =
        DispatcherRoomDatabaseFactory(GlobalContext.get().koin.rootScope, parametersOf())


    @Test
    fun freshDatabaseStoresAndDeliversVehicleDriverMessageAndEvent() = runBlocking {
        val db = openDatabase()
        assertEquals(12, db.openHelper.readableDatabase.version)

        val positionId = db.syncDao().insertAll(VehiclePositionDbEntity(null, 7, 90, 47.5, 19.0, 1000L, 50, null, null, "Main St", true, true)).single()
        db.vehicleDao().insert(VehicleMasterDataDbEntity(7L, "ABC-123", "Truck 7", "Anna", "Anna", 3, null, null, null, null, null,
            true, false, false, TachoStatus.DRIVING, null, "icon_tacho", "icon", false, false))
        db.vehicleDao().updateTimestamp(7, positionId)
        db.eventSummaryDao().insert(DriverDataDbEntity(1L, 3, 9, 7, "CARD", "Anna", "Anna", "a@x", "555", 1, TachoStatus.DRIVING,
            60, null, null, null, null, null, null, null, null, null))
        db.mdtMessageDao().insert(MDTMessageEntity(carId = 7, serverMessageId = 11L, sendTime = 2000L, sender = "me", recipient = "Truck 7",
            status = MDTMessageStatus.Sending, message = "Hello"))
        db.vehicleEventDao().insert(VehicleEventEntity(21L, 7, "S1", "Door", EventStatus.ACTIVE, false, 3000L, null, false, "{}", false))

        val vehicle = db.vehicleDao().getById(7)!!
        assertEquals("ABC-123", vehicle.plateNumber)
        assertEquals("Main St", vehicle.geoCodedLastPosition)
        assertEquals("Anna", vehicle.mainDriverName)
        assertEquals(EventStatus.ACTIVE, vehicle.eventStatus)
        val driver = db.eventSummaryDao().getAllByCarId(3).blockingFirst().single()
        assertEquals("ABC-123" to TachoStatus.DRIVING, driver.plateNumber to driver.tachoStatus)
        assertEquals("Hello", db.mdtMessageDao().getByCarId(7).blockingFirst().single()!!.message)
        val event = db.vehicleEventDao().observeEvents(7, "Door", EventStatus.ACTIVE, EventStatus.ACK).blockingFirst()!!.single()
        assertEquals(21L to "Door", event.eventId to event.sensorName)
        assertEquals(EventStatus.ACTIVE, db.vehicleEventDao().hasAlarmOrAcknowledgeByCarId(7))
        db.close()
    }

    @Test
    fun version11SchemaMigratesTo12() = runBlocking {
        val file = openDatabase().run { val path = openHelper.writableDatabase.path!!; close(); path }
        SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READWRITE).apply {
            execSQL("DROP INDEX index_sensor_carId_name")
            execSQL("CREATE UNIQUE INDEX `index_sensor_carId_name` ON `sensor` (`carId`, `name`)")
            version = 11
            close()
        }

        val db = openDatabase()
        db.eventDao().insertSensor(7, "Temp", "C", 4.0, null, "S1")
        db.eventDao().insertSensor(7, "Temp", "C", 5.0, null, "S2")
        val sqlite = db.openHelper.readableDatabase
        assertEquals(12, sqlite.version)
        sqlite.query("SELECT COUNT(*) FROM sensor WHERE carId = 7 AND name = 'Temp'").use { it.moveToFirst(); assertEquals(2, it.getInt(0)) }
        db.close()
    }
}
