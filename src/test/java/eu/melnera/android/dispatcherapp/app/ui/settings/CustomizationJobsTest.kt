/*
 * Checks that the map/list customisation interactor gives back a saved item order unchanged. The
 * test builds a Room database through the Koin root scope and a local data source on it. It also
 * builds a Retrofit remote source and two sensor formatters, because the interactor takes them. It
 * asks the interactor for the default items, moves two of them to the front, saves the new list
 * straight through the local source and reads it back. The read-back is checked both as the full
 * list and as the main pair of attributes.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.dashboard.models.EvreFenItem
import app.dashboard.models.EvreFenMain
import app.network.interceptor.BaseUrlInterceptor
import app.sensor.format.digital.DigitalSensorFormatter
import app.sensor.format.digital.DigitalSensorNameFormatter
import d.a.a.a.a.session.SessionHolder
import d.a.a.a.a.view.NumberFormatter
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.newLocalDataSource
import eu.melnera.android.dispatcherapp.app.di.DispatcherRoomDatabaseFactory
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType.CAR_DATA
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType.TACHO_DATA
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import eu.melnera.android.dispatcherapp.networking.RemoteDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import vehicle.details.formatting.analog.AnalogSensorFormatter
import vehicle.details.formatting.analog.AnalogSensorNameFormatter

/** The map/list customisation's saved order of car and tacho items on the real preferences store. */
@RunWith(HostRunner::class)
class CustomizationJobsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Lazy, so the database is built only when a test first touches it; GlobalContext.get() throws
     * unless Koin was started before, here by the runner.
     */
    private val db: DispatcherRoomDatabase by lazy { DispatcherRoomDatabaseFactory(GlobalContext.get().koin.rootScope, parametersOf()) }

    @After
    fun stop() {
        db.close()
        // The session holder is static state, so clearing it keeps one test's signed-in session
        // from reaching the next test.
        SessionHolder.session = null
    }

    @Test
    fun mapListKeepsTheSavedOrderOfCarAndTachoItems() = runBlocking {
        val source = newLocalDataSource(db)
        val remote = RemoteDataSourceImpl(BaseUrlInterceptor(), retrofit2.Retrofit.Builder().baseUrl("https://api.dispatcher.example/")
            .build().create(app.network.RpcApi::class.java))
        val interactor = MapListCustomizationInteractor(remote, source,
            AnalogSensorFormatter(context, AnalogSensorNameFormatter(context), NumberFormatter),
            DigitalSensorFormatter(context, DigitalSensorNameFormatter(context)))
        val defaults = interactor.getEvreFenSettings("", includeTachoItems = true, supportedColumns = false)
        // With tacho items included the defaults hold 18 entries; a changed default set fails here
        // before the order checks run.
        assertEquals(18, defaults.size)

        // Both moved items go to the front and every other default follows in its old order, so
        // the list keeps the same 18 items in a new order.
        val reordered = listOf(EvreFenItem("remainingDriveTime", TACHO_DATA), EvreFenItem("battery", CAR_DATA)) +
            defaults.filterNot { it.key == "remainingDriveTime" || it.key == "battery" }
        source.saveEvreFen(reordered)

        assertEquals(reordered, interactor.getEvreFenSettings("", includeTachoItems = true, supportedColumns = false))
        // The main attributes are the first two saved items, here the tacho drive time and the
        // battery.
        assertEquals(EvreFenMain(reordered[0], reordered[1]), interactor.getMainAttributes())
    }
}
