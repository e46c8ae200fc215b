/*
 * Each test builds a view model from working parts: a Room database taken from the Koin root
 * scope, a remote data source aimed at a freshly started FleetServer, and a token from that
 * server's login. Tests then push events to the server, insert rows straight into the database or
 * rewrite the global SessionHolder.session. They read the outcome through awaitState, which steps
 * the Robolectric main looper until the view model's current state meets a condition, so no
 * assertion depends on how long background work takes. After each test the server stops, the
 * database closes and the session is cleared.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle

import eu.melnera.android.dispatcherapp.networking.remoteDataSource
import eu.melnera.android.dispatcherapp.app.database.signedInLocalDataSource
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.alarm.ui.AlarmsViewModel
import app.alarm.ui.AlarmsViewState
import app.alarms.VehicleAlarmsHolder
import app.dashboard.models.TimelineEntry
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import app.conversations.mapper.ConversationDateFormatter
import app.sensor.format.can.AnalogSensorNameFormatter as CanSensorNameFormatter
import app.sensor.format.digital.DigitalSensorNameFormatter
import app.ui.alarms.model.AlarmListItem
import app.ui.vehicle.report.LoadState
import app.vehicle.map.data.VehicleMapRepository
import d.a.a.a.a.session.BusinessFunction
import d.a.a.a.a.session.SessionHolder
import d.a.a.a.a.view.DateTimeFormatter
import d.a.a.a.a.view.NumberFormatter
import d.a.a.a.a.view.StringResolver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.database.model.VehicleEventEntity
import eu.melnera.android.dispatcherapp.app.di.DispatcherRoomDatabaseFactory
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.AlarmsPresenter
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms.domain.VehicleAlarmsInteractor
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.WaysViewModel
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.presentation.WaysPresenter
import eu.melnera.architecture.viewmodel.BaseViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import stubs.server.FleetServer
import vehicle.details.formatting.SensorFormatter
import vehicle.details.formatting.analog.AnalogSensorNameFormatter

/** The vehicle page's alarms and ways view models on the real database, against the fleet server stand-in. */
@RunWith(HostRunner::class)
class VehicleJobsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started as the instance is built; JUnit 4 makes a new instance for each test method, so
     * every test gets its own running server, and stop() shuts it down.
     */
    private val fleet = FleetServer().start()
    /**
     * Built on first use only, from the Koin root scope with no parameters.
     */
    private val db: DispatcherRoomDatabase by lazy { DispatcherRoomDatabaseFactory(GlobalContext.get().koin.rootScope, parametersOf()) }
    /**
     * Points every remote call of these tests at this test's server through the helper in
     * ServerClientsTest.
     */
    private val remote = remoteDataSource(fleet.apiAddress)

    @After
    fun stop() {
        fleet.shutdown()
        db.close()
        // SessionHolder is global state that later steps read with !!, so clearing it keeps one
        // test's session from reaching the next.
        SessionHolder.session = null
    }

    /**
     * Logs in to the server with runBlocking, then hands the token and the database to
     * signedInLocalDataSource; later steps read SessionHolder.session!!, so they depend on this
     * call having run first.
     */
    private fun signedIn() = signedInLocalDataSource(db, runBlocking { remote.fetchToken("anna/acme" to "anna-2024") })

    /** Runs the main looper until the view model's state passes [done]. */
    private fun <S> awaitState(viewModel: BaseViewModel<S>, done: (S) -> Boolean): S where S : app.state.base.ViewModelState {
        // At most 400 rounds: 40 s of looper clock in 100 ms steps, with 10 ms of real sleep
        // between rounds for work on other threads.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Checked after each idle, so the first state that passes is returned, even if a later
            // one would not pass.
            if (done(viewModel.currentState)) return viewModel.currentState
            Thread.sleep(10)
        }
        fail("State stayed ${viewModel.currentState}")
        // fail is declared returning Unit, not Nothing, so this throw lets the function end
        // without a value of type S; it is never reached.
        throw AssertionError()
    }

    @Test
    fun alarmsAreListedByDayAndAcknowledgedThroughTheServer() = runBlocking {
        val source = signedIn()
        val now = System.currentTimeMillis()
        // One day earlier in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val yesterday = now - 24 * 3600 * 1000L
        // The event id is read from the server's JSON answer, so the row inserted below carries an
        // id the server knows and can acknowledge.
        val doorEvent = fleet.pushEvent(102, "Door", "Door opened")["EventId"].asLong
        // 7001 is the stand-in's open temperature alarm of vehicle 102; the door alarm is a single one of yesterday.
        db.vehicleEventDao().insert(VehicleEventEntity(7001, 102, "T1", "Temperature", EventStatus.ACTIVE, true, now, null, false,
            """{"OriginalText":"Temperature above {t}","Values":{"{t}":"8 C"}}""", false))
        db.vehicleEventDao().insert(VehicleEventEntity(doorEvent, 102, "D1", "Door", EventStatus.ACTIVE, false, yesterday, null, false,
            "{}", false))
        val interactor = VehicleAlarmsInteractor(source, remote)
        val presenter = AlarmsPresenter(interactor, AuthenticationInteractor(source, remote), ConversationDateFormatter(),
            SensorFormatter(DigitalSensorNameFormatter(context), AnalogSensorNameFormatter(context), CanSensorNameFormatter(context)),
            QuaveRelLabelProvider(context), StringResolver(context))
        // The view model loads the alarms of car 102 from both rows inserted above.
        val viewModel = AlarmsViewModel(102, presenter)

        val loaded = awaitState(viewModel) { it is AlarmsViewState.Loaded } as AlarmsViewState.Loaded
        val days = ConversationDateFormatter()
        // Alarms are grouped under a header for each day, today's first: header, Temperature,
        // header, Door.
        assertEquals(listOf(days.formatConversationDate(now), "Temperature", days.formatConversationDate(yesterday), "Door"),
            loaded.data.map { if (it is AlarmListItem.Header) it.title else (it as AlarmListItem.AlarmData).title })
        val temperature = loaded.data[1] as AlarmListItem.AlarmData
        // The label keeps its text with the {t} placeholder and the map of its replacements apart;
        // filling them in is left to the view.
        assertEquals("Temperature above {t}" to mapOf("{t}" to "8 C"), temperature.label.text to temperature.label.replacements)
        assertTrue(temperature.state is AlarmListItem.AlarmIcon.ActiveIcon && loaded.isAcknowledgeActive)

        // One id the server does not know: not all acknowledged, so both stay active and leave the in-progress state.
        presenter.acknowledgeAlarm(SessionHolder.session!!.sessionToken, listOf(doorEvent, 999))
        // The row's in-progress flag is reset once the partly failed acknowledgement returns.
        assertEquals(listOf(false), db.vehicleEventDao().findByIds(listOf(doorEvent))!!.map { it.acknowledgeInProgress })

        // Acknowledging the single alarm takes it off the list.
        presenter.acknowledgeAlarm(SessionHolder.session!!.sessionToken, listOf(doorEvent))
        // Two items remain: today's header and the temperature alarm, so yesterday's header goes
        // with the door alarm.
        awaitState(viewModel) { it is AlarmsViewState.Loaded && it.data.size == 2 }

        // Acknowledge all with an expired token: renewed, then the open alarm stays, acknowledged.
        val expired = SessionHolder.session!!.sessionToken
        // Makes the server reject the token still in the session, so the acknowledgement below has
        // to renew it before it can succeed.
        fleet.expireSessions()
        presenter.acknowledgeAlarm(expired, listOf(7001L))
        // (While in progress the row shows no button; the list may pass through that state first.)
        val acknowledged = awaitState(viewModel) {
            it is AlarmsViewState.Loaded && (it.data[1] as AlarmListItem.AlarmData).state is AlarmListItem.AlarmIcon.AcknowledgedIcon
        } as AlarmsViewState.Loaded
        // The temperature alarm stays listed under its header, and with it acknowledged the
        // acknowledge-all action is off.
        assertEquals(listOf(2, false), listOf(acknowledged.data.size, acknowledged.isAcknowledgeActive))
        // The renewed token was written back to the global session.
        assertNotEquals(expired, SessionHolder.session!!.sessionToken)
        viewModel.close()
    }

    @Test
    fun vehiclePageTabsFollowTheSessionsFunctionsAndItsDisabledCars() {
        val holder = VehicleAlarmsHolder(VehicleAlarmsInteractor(signedIn(), remote))
        val ways = BusinessFunction("MonitorMobileWaysAndStationsReport", "WAYS", listOf(101, 102, 103), emptyList())
        // As the login stores it: the function's cars, and those it is disabled for (102).
        SessionHolder.session = SessionHolder.session!!.copy(businessFunctionStationReport = ways,
            businessFunctionEventServer = BusinessFunction("EventServer", "EVENTS", null, null),
            enabledDisabledCarsForBusFunc = mapOf(ways.code to (setOf(101, 102, 103) to setOf(102))))

        // Car 101 is in the ways function's car set and not disabled, so it gets all three pages.
        assertEquals(listOf(VehicleDetailsPage.VEHICLE, VehicleDetailsPage.ALARMS, VehicleDetailsPage.WAYS), VehicleViewModel(101, holder).pages)
        // Car 102 is disabled for the ways function, so only its ways page is dropped.
        assertEquals(listOf(VehicleDetailsPage.VEHICLE, VehicleDetailsPage.ALARMS), VehicleViewModel(102, holder).pages)
        SessionHolder.session = SessionHolder.session!!.copy(businessFunctionEventServer = null, enabledDisabledCarsForBusFunc = emptyMap())
        // With the event server function cleared and the car map emptied, only the vehicle page is
        // left, although the ways function itself is still set.
        assertEquals(listOf(VehicleDetailsPage.VEHICLE), VehicleViewModel(101, holder).pages)
    }

    private fun waysViewModel(carId: Int): WaysViewModel {
        // Each ways view model signs in anew, which also fills the session the presenter uses.
        val source = signedIn()
        return WaysViewModel(carId, WaysPresenter(VehicleMapRepository(remote), AuthenticationInteractor(source, remote),
            DateTimeFormatter(context), NumberFormatter), DateTimeFormatter(context))
    }

    @Test
    fun waysReportOfTheLastHoursShowsTheDrivesAndStops() {
        val viewModel = waysViewModel(101)

        // The report is read from waysAndStationsObservable, which is set by the time the state is
        // Loaded.
        awaitState(viewModel) { it is LoadState.Loaded }
        val report = viewModel.waysAndStationsObservable.value!!
        val stations = report.gridData.flatMap { it.itemsOfDay }.filterIsInstance<TimelineEntry.Station>().map { it.address }
        assertEquals(listOf("Depot Budapest", "Budapest, Andrassy ut 1"), listOf(stations.first(), stations.last()))
        assertTrue("Budapest, Deak ter" in stations)
        // The first move entry's duration is shown as hours, minutes and seconds.
        assertEquals("00:50:00", report.gridData.flatMap { it.itemsOfDay }.filterIsInstance<TimelineEntry.Move>().first().time)
        // The drive is cut where the ignition went off: two routes on the map.
        assertEquals(listOf(101, 4, 2), listOf(report.carID, report.intervalHour, report.waySections.size))
        viewModel.close()
    }

    @Test
    fun waysRangePickedWhileTheFirstLoadRunsShowsItsReportAndNoError() {
        val viewModel = waysViewModel(101)
        val states = mutableListOf<LoadState>()
        // Every state is recorded, including passing ones, so an Error that appeared and then gave
        // way to Loaded would still fail the last check.
        viewModel.state.observeForever { states += it }
        // The stand-in answers under its own lock: while it is held, the first load (4 hours) is still waiting
        // for its answer when the slider picks 8 hours.
        synchronized(fleet) {
            shadowOf(Looper.getMainLooper()).idle()
            // Slider step 1 asks for the 8-hour report while the 4-hour request is still
            // unanswered.
            viewModel.fetchWaysAndStations(1)
            shadowOf(Looper.getMainLooper()).idle()
        }

        awaitState(viewModel) { it is LoadState.Loaded }
        // 8 rather than 4 shows that the later request's answer is the one left on screen.
        assertEquals(8, viewModel.waysAndStationsObservable.value!!.intervalHour)
        assertTrue(states.toString(), states.none { it is LoadState.Error })
        viewModel.close()
    }

    @Test
    fun waysReportTheServerCannotGiveShowsTheRetryState() {
        // The test expects the server to give no ways report for car 103.
        val viewModel = waysViewModel(103)

        // The error state carries both the icon and the message resource, and the data class
        // compares them together.
        assertEquals(LoadState.Error(R.drawable.ic_vehicle_off, R.string.ways_and_stations_not_available),
            awaitState(viewModel) { it is LoadState.Error })
        viewModel.close()
    }
}
