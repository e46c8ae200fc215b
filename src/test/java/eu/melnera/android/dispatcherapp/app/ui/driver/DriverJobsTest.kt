/*
 * Tests the driver screens' view models and interactors on a real Room database built through the
 * app's Koin factory, with a FleetServer for the remote calls. Each test inserts rows straight
 * into the DAOs, builds its view model or interactor by hand on a source from
 * signedInLocalDataSource, and awaitState runs the main looper until the state matches. The token
 * tests first fetch a real token from the server; the driving-times test then expires it so that
 * the renewal path runs. stop shuts the server down, closes the database and clears the session
 * holder after each test.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver

import eu.melnera.android.dispatcherapp.networking.remoteDataSource
import eu.melnera.android.dispatcherapp.app.database.signedInLocalDataSource
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.db.driver.entity.DriverDataDbEntity
import app.driver.list.DriverListState
import app.driver.personal.DriverPersonalState
import app.driver.personal.DriverPersonalViewModel
import app.driver.personal.data.DriverLocalDataSource
import app.driver.personal.presentation.DriverPersonalPresenter
import app.driver.personal.presentation.DriverStringProvider
import app.driver.list.local.DriversLocalSource
import app.driver.list.mapping.DriverListDependencies
import app.driver.times.list.QuaveRelState
import app.driver.times.list.QuaveRelViewModel
import app.driving.model.DrivingTimeData.DrivingTimeState
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import app.evrefen.quaverel.interactor.QuaveRelCustomizationInteractor
import app.status.TachoStatusLabels
import app.ui.util.removeAccents
import app.ui.vehiclelist.display.TachoStatusIconFormatter
import d.a.a.a.a.session.SessionHolder
import d.a.a.a.a.view.DateTimeFormatter
import d.a.a.a.a.view.StringResolver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity
import eu.melnera.android.dispatcherapp.app.di.DispatcherRoomDatabaseFactory
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.app.ui.driver.alarms.domain.DriverAlarmsInteractor
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.domain.QuaveRelInteractor
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.presentation.QuaveRelPresenter
import eu.melnera.android.dispatcherapp.app.ui.drivers.DriverListViewModel
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.SortField
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.SortOrientation
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import eu.melnera.architecture.viewmodel.BaseViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import stubs.server.FleetServer

/** The driver list and the driver page's view models on the real database, against the fleet server stand-in. */
@RunWith(HostRunner::class)
class DriverJobsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started when the test instance is created; JUnit makes a new instance for each test method,
     * so each test gets its own server.
     */
    private val fleet = FleetServer().start()
    /**
     * lazy, so the database is built on first use from the Koin root scope, and stop closes that
     * same instance.
     */
    private val db: DispatcherRoomDatabase by lazy { DispatcherRoomDatabaseFactory(GlobalContext.get().koin.rootScope, parametersOf()) }

    @After
    fun stop() {
        fleet.shutdown()
        db.close()
        // SessionHolder is static, so a session set during one test would otherwise carry into the
        // next.
        SessionHolder.session = null
    }

    private fun remote() = remoteDataSource(fleet.apiAddress)

    private fun signedIn(token: String) = signedInLocalDataSource(db, token)

    /**
     * drv fills the card, email and phone texts, the name is stored a second time without accents,
     * and driveTime may be null. The other numbers are the same for every row.
     */
    private fun driver(id: Long, drv: Int, name: String, status: TachoStatus, driveTime: Int?, plateCarId: Int? = null) =
        DriverDataDbEntity(id, drv, 1, plateCarId, "CARD-$drv", name, name.removeAccents(), "$drv@acme.example", "+36$drv", 1, status,
            18000, 39600, driveTime, 2700, 0, 46800, 324000, 201600, 162000, 216000)

    /** Runs the main looper (and its clock) until the view model's state passes [done]. */
    private fun awaitState(viewModel: BaseViewModel<*>, done: (Any) -> Boolean) {
        // Up to 400 rounds of 100 ms of looper clock, about 40 s of virtual time, with short real
        // sleeps so that work on other threads can finish.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done(viewModel.currentState)) return
            Thread.sleep(10)
        }
        // The message shows the last state, to explain the timeout.
        fail("State stayed ${viewModel.currentState}")
    }

    @Test
    fun searchAndSortChangeTheDriverList() = runBlocking {
        val source = signedIn("t")
        db.eventSummaryDao().insert(driver(1, 201, "Kiss Péter", TachoStatus.DRIVING, 9000))
        db.eventSummaryDao().insert(driver(2, 202, "Nagy Éva", TachoStatus.RESTING, 16200))
        db.eventSummaryDao().insert(driver(3, 203, "Tóth Anna", TachoStatus.WORKING, null))
        val viewModel = DriverListViewModel(DriverListDependencies(DriversLocalSource(source), TachoStatusIconFormatter(),
            DateTimeFormatter(context), StringResolver(context)))
        // The cast fails if the current state is not Loaded.
        fun names() = (viewModel.currentState as DriverListState.Loaded).data.map { it.data.name }

        awaitState(viewModel) { it is DriverListState.Loaded && it.data.size == 3 }
        assertEquals(listOf("Kiss Péter", "Nagy Éva", "Tóth Anna"), names())

        // Lower-case "eva" without an accent must match the accented name.
        viewModel.searchQuery.value = "eva"
        awaitState(viewModel) { it is DriverListState.Loaded && it.data.size == 1 }
        assertEquals(listOf("Nagy Éva"), names())

        viewModel.searchQuery.value = ""
        // Drive times descending: 16200, then 9000, then the row with a null drive time last.
        viewModel.sortField = SortField.REMAINING_DRIVE_TIME
        viewModel.sortOrientation = SortOrientation.DESCENDING
        awaitState(viewModel) { it is DriverListState.Loaded && it.data.size == 3 }
        assertEquals(listOf("Nagy Éva", "Kiss Péter", "Tóth Anna"), names())
        viewModel.close()
    }

    @Test
    fun personalPageShowsTheDriversDataWithThePlaceholderForWhatIsMissing() = runBlocking {
        val source = signedIn("t")
        // The email is set to null to check the placeholder.
        db.eventSummaryDao().insert(driver(1, 201, "Kiss Péter", TachoStatus.DRIVING, 9000).copy(driverEmail = null))
        val viewModel = DriverPersonalViewModel(201, DriverPersonalPresenter(DriverLocalDataSource(source),
            DriverStringProvider(StringResolver(context))))

        awaitState(viewModel) { it is DriverPersonalState.Loaded }
        val driver = (viewModel.currentState as DriverPersonalState.Loaded).driver
        // The missing email shows the R.string.empty text.
        assertEquals(listOf("Kiss Péter", "+36201", "CARD-201", context.getString(R.string.empty)),
            listOf(driver.name, driver.phoneNumber, driver.tachoCard, driver.email))
        viewModel.close()
    }

    @Test
    fun drivingTimesShowTheServerLimitsAfterTheExpiredTokenIsRenewed() = runBlocking {
        val remote = remote()
        // The token is fetched and then expired, so calls made with it are refused and the
        // interactors must sign in again.
        val expired = remote.fetchToken("anna/acme" to "anna-2024")
        fleet.expireSessions()
        val source = signedIn(expired)
        db.eventSummaryDao().insert(driver(1, 201, "Kiss Péter", TachoStatus.DRIVING, 9000))
        // An active remaining-drive-time event for driver 201; the row of that type is expected in
        // the Alerted state.
        db.driverEventDao().insert(DriverEventEntity(7003, 201, DriverEventEntity.DrivingTimeType.REMAINING_DRIVE_TIME,
            EventStatus.ACTIVE, true, 1000L, null, false, "{}", false))
        val presenter = QuaveRelPresenter(QuaveRelInteractor(source, remote), QuaveRelCustomizationInteractor(source),
            AuthenticationInteractor(source, remote), TachoStatusLabels(context), QuaveRelLabelProvider(context))

        val viewModel = QuaveRelViewModel(201, presenter)
        awaitState(viewModel) { it is QuaveRelState.Loaded }

        val rows = (viewModel.currentState as QuaveRelState.Loaded).data
        // The first three rows come in this fixed order.
        assertEquals(listOf("remainingTimeToStartDailyRest", "remainingDriveTime", "remainingRestTime"), rows.take(3).map { it.key })
        val driveTime = rows.single { it.key == "remainingDriveTime" }
        // 9000 comes from the inserted row. The limit, 16200, appears in none of this driver's
        // inserted data, so it must come from the server.
        assertEquals(listOf(9000, 16200), listOf(driveTime.value, driveTime.limit))
        assertEquals(DrivingTimeState.Alerted(), driveTime.state)
        // The session now holds a different token, which shows that the renewal ran.
        assertNotEquals(expired, SessionHolder.session!!.sessionToken)
        viewModel.close()
    }

    @Test
    fun driverAlarmIsAcknowledgedThroughTheServer() = runBlocking {
        val remote = remote()
        val token = remote.fetchToken("anna/acme" to "anna-2024")
        val source = signedIn(token)
        db.driverEventDao().insert(DriverEventEntity(7003, 201, DriverEventEntity.DrivingTimeType.REMAINING_DRIVE_TIME,
            EventStatus.ACTIVE, true, 1000L, null, false, "{}", false))
        // Acknowledges event 7003 through the server with the valid token.
        DriverAlarmsInteractor(source, remote).acknowledgeAlarms(token, listOf(7003L))

        // Continuous and still open: acknowledged, no longer in progress.
        val event = db.driverEventDao().getByTypeAndStatuses(201, null, EventStatus.ACTIVE, EventStatus.ACK).blockingFirst().single()
        assertEquals(EventStatus.ACK to false, event.status to event.acknowledgeInProgress)
    }
}
