package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.remoteDataSource
import com.microsoft.signalr.HubConnectionBuilder
import d.a.a.a.a.session.BusinessFunction
import d.a.a.a.a.session.SessionHolder
import d.a.a.a.a.session.WEUser
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.newLocalDataSource
import eu.melnera.android.dispatcherapp.app.di.DispatcherRoomDatabaseFactory
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.networking.SignalRDataSource
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import stubs.server.FleetServer

/** MoMoDataSync joined to the app's hub client and database, against the fleet server stand-in. */
@RunWith(HostRunner::class)
class MoMoDataSyncTest {

    private val fleet = FleetServer().start()
    private val hub = SignalRDataSource(HubConnectionBuilder.create("https://hub.dispatcher.example/").build())
    private val db: DispatcherRoomDatabase by lazy {
        DispatcherRoomDatabaseFactory(GlobalContext.get().koin.rootScope, parametersOf())
    }

    @After
    fun stopApplication() {
        hub.close()
        fleet.shutdown()
        db.close()
        SessionHolder.session = null
    }

    /** Signs anna in and builds the sync as the app's modules join it. */
    private suspend fun signedInSync(): MoMoDataSync {
        val remote = remoteDataSource(fleet.apiAddress)
        val token = remote.fetchToken("anna/acme" to "anna-2024")
        val local = newLocalDataSource(db)
        SessionHolder.session = SessionHolder.session!!.copy(user = WEUser("anna/acme"), sessionToken = token,
            businessFunction = BusinessFunction("WEMonitorMobile", "WEMonitorMobile", null, null))
        hub.serverUrl = fleet.hubAddress
        return MoMoDataSync(hub, local, AuthenticationInteractor(local, remote))
    }

    @Test
    fun startFillsTheDatabaseFromInitAndAppliesAPushedPosition() = runBlocking {
        val sync = signedInSync()
        sync.start()
        assertEquals(MoMoDataSync.State.CONNECTED, sync.observeConnectionState().first())
        val car = sync.localDataSource.getVehicleDetailsByCarId(102)!!
        assertEquals("ABC-102" to "Nagy Eva", car.licensePlate to car.vehicleMainDriver)
        assertEquals(listOf(101, 103), listOf(101, 103).map { sync.localDataSource.getVehicleDetailsByCarId(it)?.carID })

        delay(300)
        fleet.pushPosition(102, 47.6, 21.5)
        withTimeout(10_000) { while (sync.localDataSource.getVehicleDetailsByCarId(102)!!.position.latitude != 47.6) delay(50) }
    }

    @Test
    fun expiredTokenWithoutASavedLoginEndsDisconnected() = runBlocking {
        val sync = signedInSync()
        fleet.expireSessions()
        assertThrows(SessionTokenExpiredException::class.java) { runBlocking { sync.start() } }
        assertEquals(MoMoDataSync.State.DISCONNECTED, sync.observeConnectionState().first())
        assertNull(sync.localDataSource.getVehicleDetailsByCarId(102))
    }
}
