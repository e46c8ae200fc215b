package eu.melnera.android.dispatcherapp.app

import app.network.DispatcherService
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.INIT_V3
import eu.melnera.android.dispatcherapp.app.database.newLocalDataSource
import eu.melnera.android.dispatcherapp.app.database.parse
import eu.melnera.android.dispatcherapp.app.di.DispatcherRoomDatabaseFactory
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.networking.WebSocketDataSource
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import eu.melnera.android.dispatcherapp.networking.model.*
import eu.melnera.android.dispatcherapp.networking.websocket.model.InitRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/** The hub as MoMoDataSync sees it: Init_v3 answers with [init]; positions are pushed through [positions]. */
private class Hub(val init: String) : WebSocketDataSource {
    val positions = MutableSharedFlow<PositionUpdatesDTO>()
    override var serverUrl = ""
    override fun connect(wsUrl: String) {}
    override fun close() {}
    override fun closeWithHandler(handler: (Throwable?) -> Unit) {}
    override suspend fun registerUser(initRequest: InitRequest): RegisterUserResult = parse(init)
    override suspend fun requestRouteOfCar(request: RouteOfCarRequestDTO): RouteOfCarResponseDTO = error("not called")
    override suspend fun acknowledgeEvent(eventId: Long): EventConfirmationDTO = error("not called")
    override fun observeIdLongList() = emptyFlow<IDLongListModel>()
    override fun observeIdLongListSecondary() = emptyFlow<IDLongListModel>()
    override fun clientNotificationUpdates() = emptyFlow<ClientNotificationUpdatesDTO>()
    override fun poiUpdates() = emptyFlow<POIUpdatesDTO>()
    override fun positionUpdates() = positions
    override fun clientEventUpdates() = emptyFlow<ClientEventUpdatesDTO>()
    override fun driverTachoGraphStatusUpdates() = emptyFlow<DriverTachoGraphStatusUpdatesDto>()
    override fun carTachoGraphStatusUpdates() = emptyFlow<CarTachoGraphStatusUpdatesDTO>()
    override fun mdtMessageUpdates() = emptyFlow<MDTMessageUpdatesDTO>()
    override fun updateSensorsData() = emptyFlow<UpdateSensorsDataDTO>()
    override fun idListUpdates() = emptyFlow<IDListModel>()
    override fun masterDataUpdates() = emptyFlow<MasterDataUpdatesDTO>()
    override fun driverUpdates() = emptyFlow<DriverUpdatesDTO>()
}

@RunWith(HostRunner::class)
class MoMoDataSyncTest {

    private val db: DispatcherRoomDatabase by lazy {
        DispatcherRoomDatabaseFactory(GlobalContext.get().koin.rootScope, parametersOf())
    }
    /** No login request may be sent: without a saved password the token is not renewed. */
    private val noServer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DispatcherService::class.java)) { _, m, _ ->
        error("${m.name} sent") } as DispatcherService

    @After
    fun stopApplication() {
        db.close()
        SessionHolder.session = null
        stopKoin()
        Timber.uprootAll()
    }

    @Test
    fun startStoresInitResultAndAppliesPushedPositions() = runBlocking {
        val hub = Hub(INIT_V3)
        val local = newLocalDataSource(db)
        val sync = MoMoDataSync(hub, local, AuthenticationInteractor(local, noServer))
        sync.start()
        assertEquals(MoMoDataSync.State.CONNECTED, sync.observeConnectionState().first())
        assertEquals("Main St", local.getVehicleDetailsByCarId(7)!!.geoCodedPosition)

        withTimeout(5000) { hub.positions.subscriptionCount.first { it > 0 } }
        hub.positions.emit(parse("""{"Positions":[{"Position":{"CarID":7,"Latitude":47.6,"Longitude":19.2,"Ignition":false,"Address":"Harbour","DigitalSensors":[]}}]}"""))
        withTimeout(5000) { while (local.getVehicleDetailsByCarId(7)!!.geoCodedPosition != "Harbour") delay(20) }
    }

    @Test
    fun expiredTokenWithoutSavedLoginEndsDisconnected() = runBlocking {
        val local = newLocalDataSource(db)
        val sync = MoMoDataSync(Hub(INIT_V3.replace("\"OK\"", "\"SessionValidationFailed\"")), local, AuthenticationInteractor(local, noServer))
        assertThrows(SessionTokenExpiredException::class.java) { runBlocking { sync.start() } }
        assertEquals(MoMoDataSync.State.DISCONNECTED, sync.observeConnectionState().first())
        assertEquals(null, local.getVehicleDetailsByCarId(7))
    }
}
