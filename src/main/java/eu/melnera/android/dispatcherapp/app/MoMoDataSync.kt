package eu.melnera.android.dispatcherapp.app

import timber.log.Timber
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.networking.WebSocketDataSource
import eu.melnera.android.dispatcherapp.networking.exceptions.InternalServerErrorException
import eu.melnera.android.dispatcherapp.networking.exceptions.NoLicensedBusinessFunctionException
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import eu.melnera.android.dispatcherapp.networking.model.RegisterUserResult
import eu.melnera.android.dispatcherapp.networking.websocket.model.InitRequest
import java.util.Locale
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.async

/**
 * Ties the server session to local storage. init starts long-lived collectors on the web socket
 * streams, start() reads the current session and registers the user, and connection state is
 * published through observeConnectionState().
 */
class MoMoDataSync(
    val webSocketDataSource: WebSocketDataSource,
    val localDataSource: LocalDataSource,
    val authenticationInteractor: AuthenticationInteractor
) {
    enum class State {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    private var sessionKey: String? = ""
    private var deviceModel: String? = ""
    private var appVersion: String? = ""
    internal var pushToken: String? = ""
    private var deviceId: String? = ""
    private var language: String? = ""

    /**
     * Conflated, so it holds only the latest state and any new subscriber gets that value first;
     * it starts as DISCONNECTED.
     */
    private val connectionState = ConflatedBroadcastChannel(State.DISCONNECTED)
    /**
     * distinctUntilChanged drops repeated states, such as the second DISCONNECTED sent after
     * disconnect() inside startWebSocket's catch. sample(500) then passes on at most the newest
     * state once per 500 ms window, so a short CONNECTING phase can be skipped entirely.
     */
    fun observeConnectionState(): Flow<State> = connectionState.asFlow()
        .distinctUntilChanged()
        .sample(500)

    init {
        // The handler runs on every socket close. Local state is always reset to DISCONNECTED, but
        // a restart is launched only when the close carries an error; a null error just
        // disconnects.
        webSocketDataSource.closeWithHandler {
            disconnect()
            it?.let { e ->
                Timber.e(e)
                GlobalScope.launch {
                    SyncRestartCoroutine(this@MoMoDataSync).restart()
                }
            }
        }
        // Every async below starts at once on Dispatchers.Default, so all streams are collected in
        // parallel. The awaits afterwards only keep this coroutine waiting; they do not set the
        // order in which the streams run.
        GlobalScope.launch(Dispatchers.Default) {
            val masterDataUpdates = async { getUpdatedMasterData() }
            val positionDataUpdates = async { getUpdatedPositions() }
            val poiDataUpdates = async { getUpdatedPoiData() }
            val carDeletions = async { getDeletedCarData() }
            val poiDeletions = async { getDeletedPoiData() }
            val sensorUpdates = async { getUpdateSensorsData() }
            val driverDataUpdates = async { getUpdateDriverData() }
            val driverDeletions = async { getDeletedDriverData() }
            val mdtMessageUpdates = async { getUpdateMDTMessages() }
            val carTachoGraphStatusUpdates = async { getUpdatedCarTachoGraphStatuses() }
            val driverTachoGraphStatusUpdates = async { getUpdatedDriverTachoGraphStatuses() }

            val clientNotificationUpdates = async { getUpdateClientNotification() }
            val clientEventUpdates = async { getUpdateClientEvent() }
            Timber.d("Subscribe to channels")
            masterDataUpdates.await()
            positionDataUpdates.await()
            poiDataUpdates.await()
            carDeletions.await()
            poiDeletions.await()
            sensorUpdates.await()
            driverDataUpdates.await()
            driverDeletions.await()
            mdtMessageUpdates.await()
            carTachoGraphStatusUpdates.await()
            driverTachoGraphStatusUpdates.await()
            // pushToken comes from start(), so this check sees whatever value is set when the
            // first awaits finish. Both event-channel collectors were already started by async
            // above; this return only skips waiting on them and the log line.
            if (pushToken.isNullOrEmpty()) return@launch
            Timber.d("Subscribe to event channels")
            clientEventUpdates.await()
            clientNotificationUpdates.await()
        }
    }

    private suspend fun getUpdatedMasterData() =
        getUpdate(webSocketDataSource.masterDataUpdates()) { getUpdatedMasterData(it) }

    private suspend fun getUpdatedPositions() =
        getUpdate(webSocketDataSource.positionUpdates()) { getUpdatedPositions(it) }

    private suspend fun getUpdatedPoiData() =
        getUpdate(webSocketDataSource.poiUpdates()) { getUpdatedPoiData(it) }

    private suspend fun getDeletedCarData() =
        getUpdate(webSocketDataSource.idListUpdates()) { DeletedCarDataSync(this)(it) }

    private suspend fun getDeletedPoiData() =
        getUpdate(webSocketDataSource.observeIdLongListSecondary()) { DeletedPoiDataSync(this)(it) }

    private suspend fun getUpdateSensorsData() =
        getUpdate(webSocketDataSource.updateSensorsData()) { getUpdateSensorsData(it) }

    private suspend fun getUpdateDriverData() =
        getUpdate(webSocketDataSource.driverUpdates()) { UpdateDriverDataSync(this)(it) }

    private suspend fun getDeletedDriverData() =
        getUpdate(webSocketDataSource.observeIdLongList()) { DeletedDriverDataSync(this)(it) }

    private suspend fun getUpdateMDTMessages() =
        getUpdate(webSocketDataSource.mdtMessageUpdates()) { getUpdateMDTMessages(it) }

    private suspend fun getUpdatedCarTachoGraphStatuses() =
        getUpdate(webSocketDataSource.carTachoGraphStatusUpdates()) { getUpdatedCarTachoGraphStatuses(it) }

    private suspend fun getUpdatedDriverTachoGraphStatuses() =
        getUpdate(webSocketDataSource.driverTachoGraphStatusUpdates()) { getUpdatedDriverTachoGraphStatuses(it) }

    private suspend fun getUpdateClientNotification() =
        getUpdate(webSocketDataSource.clientNotificationUpdates()) { UpdateClientNotificationSync(this)(it) }

    private suspend fun getUpdateClientEvent() =
        getUpdate(webSocketDataSource.clientEventUpdates()) { UpdateClientEventSync(this)(it) }

    /**
     * Collects a single stream until it ends or fails and never rethrows. Because of that, one
     * failing stream cannot cancel its sibling async jobs in init.
     */
    private suspend fun <R> getUpdate(source: Flow<R>, handler: suspend (R) -> Unit) {
        try {
            // The catch operator sees only upstream errors from source and passes them to
            // UpdateErrorHandler. Exceptions thrown by the handler inside the collector skip it
            // and reach the try/catch around this line.
            source.catch { e -> UpdateErrorHandler()(e) }.collect(SyncCollector(source) { handler(it as R) } as FlowCollector<R>)
        }catch (e: Throwable){
            Timber.e(e)
        }
    }

    @Throws(TimeoutException::class)
    private suspend fun retryStartingWebSocket(times: Int): RegisterUserResult {
        // The non-null assertions depend on start(). It returns early when deviceId or sessionKey
        // is null, and it always sets language before this call.
        val request = InitRequest(sessionKey!!, deviceId!!, language!!, deviceModel ?: "", appVersion ?: "")
        // Only ConnectException counts as a failed attempt to retry. Any other exception from
        // registerUser escapes at once.
        repeat(times){
            try{
                return webSocketDataSource.registerUser(request)
            }catch (e: WebSocketDataSource.ConnectException){
                Timber.e(e)
            }
            // The delay also runs after the last failed attempt. With times = 5, that adds 5 ×
            // 3000 ms = 15 s of waiting before the TimeoutException below.
            delay(3000)
        }
        throw TimeoutException("Nem sikerült csatlakozni $times alkalommal")
    }


    /**
     * Reads the session fresh on each call, so a new login is picked up. An expired token gets
     * exactly one re-authentication and one retry; a second failure propagates to the caller.
     */
    suspend fun start() {
        // Ignores a second call while a registration is in progress. A call made while CONNECTED
        // still re-registers.
        if (connectionState.value == State.CONNECTING) return
        Timber.d("DataSync start called")
        SessionHolder.session.let {
            deviceId = it?.sessionToken
            sessionKey = it?.businessFunction?.code
            deviceModel = it?.businessFunctionMDT?.code
            appVersion = it?.businessFunctionEControl?.code
            pushToken = it?.businessFunctionEventServer?.code
        }
        Locale.getDefault().run {
            // Built from the default locale, for example "en-US" for Locale.US.
            this@MoMoDataSync.language = "${language}-${country}"
            Timber.d("LANG: ${this@MoMoDataSync.language}")
        }

        // With no session, or a session missing its token or business function code, nothing is
        // started and the state is left unchanged.
        if(deviceId == null || sessionKey == null){
            return
        }

        try {
            startWebSocket()
        } catch (e: SessionTokenExpiredException) {
            Timber.d("EXPIRED TOKEN")
            // Replaces only deviceId. The other fields keep the values read from the session
            // above.
            deviceId = authenticationInteractor.tryAuthenticate()
            Timber.d("NEW TOKEN")
            startWebSocket()
        }
    }

    private suspend fun startWebSocket(){
        connectionState.trySend(State.CONNECTING)
        try {
            val registerResult = retryStartingWebSocket(5)
            Timber.d("INIT STATUS: ")
            Timber.d(registerResult.status?.name ?: "null")
            // statuses are matched by their position in RegisterUserResultStatus
            when(registerResult.status?.ordinal){
                2 -> {
                    // Closes the socket before throwing, so a rejected registration does not leave
                    // it open.
                    disconnect()
                    throw SessionTokenExpiredException()
                }
                3 -> {
                    disconnect()
                    throw NoLicensedBusinessFunctionException()
                }
                null, 1, 4, 5, 6 -> {
                    disconnect();throw InternalServerErrorException()
                }
                else -> localDataSource.storeInitialData(registerResult)
            }
            connectionState.trySend(State.CONNECTED)
        }catch (e: Exception) {
            Timber.e(e)
            connectionState.trySend(State.DISCONNECTED)
            when(e){
                is SessionTokenExpiredException, is NoLicensedBusinessFunctionException, is InternalServerErrorException -> throw e
            }
        }
    }

    /**
     * Can be called at any time, including from the close handler set in init.
     */
    fun disconnect() {
        webSocketDataSource.close()
        connectionState.trySend(State.DISCONNECTED)
    }
}
