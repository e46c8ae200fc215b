package eu.melnera.android.dispatcherapp.app.ui.settings

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dashboard.models.EvreFenItem
import app.dashboard.models.EvreFenMain
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import app.evrefen.quaverel.interactor.QuaveRelCustomizationInteractor
import app.evrefen.quaverel.mapper.QuaveRelCustomizationMapper
import app.network.interceptor.BaseUrlInterceptor
import app.sensor.format.digital.DigitalSensorFormatter
import app.sensor.format.digital.DigitalSensorNameFormatter
import app.settings.preferences.reorder.CustomizationAdapter
import app.settings.preferences.reorder.DragCallback
import app.ui.settings.evrefen.actions.EvreFenState
import d.a.a.a.a.session.SessionHolder
import d.a.a.a.a.view.NumberFormatter
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.newLocalDataSource
import eu.melnera.android.dispatcherapp.app.di.DispatcherRoomDatabaseFactory
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType.CAR_DATA
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType.TACHO_DATA
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.maplist.domain.MapListCustomizationInteractor
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.quaverel.QuaveRelCustomizationViewModel
import eu.melnera.android.dispatcherapp.networking.RemoteDataSourceImpl
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import vehicle.details.formatting.analog.AnalogSensorFormatter
import vehicle.details.formatting.analog.AnalogSensorNameFormatter

/** The display customisation editors' reorder, save and reset on the real preferences store. */
@RunWith(HostRunner::class)
class CustomizationJobsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db: DispatcherRoomDatabase by lazy { DispatcherRoomDatabaseFactory(GlobalContext.get().koin.rootScope, parametersOf()) }

    @After
    fun stop() {
        db.close()
        SessionHolder.session = null
        stopKoin()
        Timber.uprootAll()
    }

    private fun await(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        fail("Never: $what")
    }

    @Test
    fun drivingTimeRowsAreDraggedSavedAndReset() {
        val interactor = QuaveRelCustomizationInteractor(newLocalDataSource(db))
        val defaults = interactor.getQuaveRelItems().map { it.key }
        val viewModel = QuaveRelCustomizationViewModel(QuaveRelCustomizationMapper(interactor, QuaveRelLabelProvider(context)))
        await("loaded") { viewModel.currentState is EvreFenState.Loaded }

        // The first row is dragged onto the second, as the list's touch helper does.
        val callback = DragCallback(viewModel)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CustomizationAdapter(ItemTouchHelper(callback)).apply {
                items.addAll((viewModel.currentState as EvreFenState.Loaded).customizationItems)
            }
            val size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
            measure(size, size)
            layout(0, 0, 4000, 4000)
        }
        val first = list.findViewHolderForAdapterPosition(0)!!
        callback.onMove(list, first, list.findViewHolderForAdapterPosition(1)!!)
        callback.clearView(list, first)
        viewModel.saveCustomization()
        val dragged = listOf(defaults[1], defaults[0]) + defaults.drop(2)
        await("saved") { interactor.getQuaveRelItems().map { it.key } == dragged }

        viewModel.resetCustomization()
        await("reset") { interactor.getQuaveRelItems().map { it.key } == defaults }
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
        assertEquals(18, defaults.size)

        val reordered = listOf(EvreFenItem("remainingDriveTime", TACHO_DATA), EvreFenItem("battery", CAR_DATA)) +
            defaults.filterNot { it.key == "remainingDriveTime" || it.key == "battery" }
        source.saveEvreFen(reordered)

        assertEquals(reordered, interactor.getEvreFenSettings("", includeTachoItems = true, supportedColumns = false))
        assertEquals(EvreFenMain(reordered[0], reordered[1]), interactor.getMainAttributes())
    }
}
