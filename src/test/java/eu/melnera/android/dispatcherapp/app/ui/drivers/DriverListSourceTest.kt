/*
 * Builds the app's Room database through its Koin factory and inserts two drivers in different
 * tachograph states. It reads the first emission of the status query the driver list subscribes to
 * and passes it through the same mapper the list uses. A null argument must return both drivers,
 * while a status name must return only the driver in that state. A remaining drive time stored on
 * the entity must come through the mapping unchanged.
 */
package eu.melnera.android.dispatcherapp.app.ui.drivers

import app.db.driver.entity.DriverDataDbEntity
import app.mapping.DriverSummaryMapper
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.app.di.DispatcherRoomDatabaseFactory
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/** The driver list's source: the status query the list subscribes to, mapped as the list maps it. */
@RunWith(HostRunner::class)
class DriverListSourceTest {


    @Test
    fun noFilterGivesEveryDriverAndATachoStateOnlyItsDrivers() = runBlocking {
        // GlobalContext.get() throws unless a Koin context is already started when the test body
        // runs.
        val db = DispatcherRoomDatabaseFactory(GlobalContext.get().koin.rootScope, parametersOf())
        db.eventSummaryDao().insert(DriverDataDbEntity(1L, 3, 9, null, "CARD-3", "Ádám", "Adam", null, "555", 1,
            TachoStatus.DRIVING, 60, null, 45, null, null, null, null, null, null, null))
        db.eventSummaryDao().insert(DriverDataDbEntity(2L, 4, 9, null, null, "Béla", "Bela", "b@x", null, null,
            TachoStatus.RESTING, null, null, null, null, null, null, null, null, null, null))

        // The inserts complete before this read, so the first emission already holds both rows.
        val all = DriverSummaryMapper.apply(db.eventSummaryDao().getByPlate(null).blockingFirst())
        assertEquals(listOf(3, 4), all.map { it.driverId }.sorted())
        val resting = DriverSummaryMapper.apply(db.eventSummaryDao().getByPlate(TachoStatus.RESTING.name).blockingFirst())
        // Only driver 4 is resting, so the status filter yields just Bela.
        assertEquals(listOf("Bela" to TachoStatus.RESTING), resting.map { it.nameUnaccent to it.tachoStatus })
        // Driver 3 was inserted with 45 in the column the mapper reports as remainingDriveTime.
        assertEquals(45, all.single { it.driverId == 3 }.remainingDriveTime)
        db.close()
    }
}
