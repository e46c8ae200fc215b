/*
 * Adapts a SignalR HubConnection to the WebSocketDataSource contract. Server-pushed hub targets
 * become conflated Flows, and hub invocations become suspend functions that bridge RxJava results
 * into coroutines. Every stream and call shares the one connection. Setting serverUrl stops the
 * hub and sets its base URL. registerUser then starts the connection and runs the init call on it,
 * and close or closeWithHandler manage shutdown.
 */
package eu.melnera.android.dispatcherapp.networking

import com.microsoft.signalr.HubConnection

import app.network.SignalRInitCall
import eu.melnera.android.dispatcherapp.networking.WebSocketDataSource.ConnectException

import eu.melnera.android.dispatcherapp.networking.model.CarTachoGraphStatusUpdatesDTO
import eu.melnera.android.dispatcherapp.networking.model.ClientEventUpdatesDTO
import eu.melnera.android.dispatcherapp.networking.model.ClientNotificationUpdatesDTO
import eu.melnera.android.dispatcherapp.networking.model.DriverTachoGraphStatusUpdatesDto
import eu.melnera.android.dispatcherapp.networking.model.DriverUpdatesDTO
import eu.melnera.android.dispatcherapp.networking.model.EventConfirmationDTO
import eu.melnera.android.dispatcherapp.networking.model.IDListModel
import eu.melnera.android.dispatcherapp.networking.model.IDLongListModel
import eu.melnera.android.dispatcherapp.networking.model.MDTMessageUpdatesDTO
import eu.melnera.android.dispatcherapp.networking.model.MasterDataUpdatesDTO
import eu.melnera.android.dispatcherapp.networking.model.POIUpdatesDTO
import eu.melnera.android.dispatcherapp.networking.model.PositionUpdatesDTO
import eu.melnera.android.dispatcherapp.networking.model.RegisterUserResult
import eu.melnera.android.dispatcherapp.networking.model.RouteOfCarRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.RouteOfCarResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.UpdateSensorsDataDTO
import eu.melnera.android.dispatcherapp.networking.websocket.model.InitRequest

import io.reactivex.Single
import io.reactivex.functions.BiConsumer
import io.reactivex.internal.observers.BiConsumerSingleObserver

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

import timber.log.Timber

/**
 * The opt-in covers the experimental coroutine flow APIs used by listenTo.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SignalRDataSource(hubConnection: HubConnection) : WebSocketDataSource {

    /**
     * Shared by every flow, invocation and lifecycle method below, so stopping it affects all of
     * them at once.
     */
    val connection: HubConnection = hubConnection

    /**
     * Blocks the calling thread until the stop completes. If stop fails, blockingAwait rethrows
     * and neither the base URL nor the stored field changes.
     */
    override var serverUrl: String = ""
        set(value) {
            // A hub still connected from an earlier sign-in is stopped first: its URL changes only while disconnected.
            connection.stop().blockingAwait()
            // The base URL is set before the field is assigned, so the field reflects a URL the
            // connection has actually accepted.
            connect(value)
            field = value
        }

    // Registers a hub handler for the target and emits every non-null payload; unsubscribes when the flow is closed
    private inline fun <reified T : Any> listenTo(target: String): Flow<T> = callbackFlow {
        // If registering the handler throws, the flow is cancelled with that cause, and the null
        // subscription makes awaitClose skip the unsubscribe.
        val subscription = runCatching {
            connection.on(target, {
                // Null payloads are dropped and trySend's result is ignored. With conflate, a slow
                // collector sees only the latest payload, not every one.
                it?.let<T, Unit> { trySend(it) }
            }, T::class.java)
        }.onFailure {
            cancel("Error in HubConnection.on($target)", it)
        }.getOrNull()
        // Suspends until the collector cancels, then removes this collection's handler from the
        // hub.
        awaitClose {
            subscription?.unsubscribe()
            close()
        }
    }.conflate()

    /**
     * Each property is a cold flow, so the hub handler is registered only while it is collected.
     * Two collectors register two handlers for the same target.
     */
    private val mDeletePois: Flow<IDLongListModel> = listenTo("DeletePOIs")
    private val mPositionUpdates: Flow<PositionUpdatesDTO> = listenTo("UpdatePosition")
    private val mCarUpdates: Flow<MasterDataUpdatesDTO> = listenTo("UpdateCarData")
    private val mPoiUpdates: Flow<POIUpdatesDTO> = listenTo("UpdatePOIData")
    private val mDeleteCars: Flow<IDListModel> = listenTo("DeleteCars")
    private val mSensorUpdates: Flow<UpdateSensorsDataDTO> =
        listenTo("UpdateSensors")

    private val mDriverUpdates: Flow<DriverUpdatesDTO> = listenTo("UpdateDriverData")

    private val mDeleteDrivers: Flow<IDLongListModel> =
        listenTo("DeleteDrivers")

    private val mMDTMessageUpdates: Flow<MDTMessageUpdatesDTO> =
        listenTo("UpdateMDTMessage")

    private val mCarTachoGraphStatuses: Flow<CarTachoGraphStatusUpdatesDTO> =
        listenTo("UpdateCarTachoGraphStatuses")

    //tachographstatusupdate
    private val mDriverTachoGraphStatuses: Flow<DriverTachoGraphStatusUpdatesDto> =
        listenTo("UpdateDriverTachoGraphStatuses")

    private val mClientNotifications: Flow<ClientNotificationUpdatesDTO> =
        listenTo("UpdateClientNotifications")

    private val mClientEvents: Flow<ClientEventUpdatesDTO> =
        listenTo("UpdateClientEvents")


    /**
     * Invokes the GetCarRoute hub method with the car ID and hour, resuming with the deserialised
     * route or throwing ConnectException.
     */
    override suspend fun requestRouteOfCar(dto: RouteOfCarRequestDTO): RouteOfCarResponseDTO {
        return suspendCoroutine {
            // The error message is printed before the observer below sees the same error.
            connection.invoke(RouteOfCarResponseDTO::class.java, "GetCarRoute", dto.carID, dto.hour)
                    .doOnError { throwable -> throwable.message?.apply { System.err.println(this) } }
                    .subscribe(BiConsumerSingleObserver(BiConsumer { t1, t2 ->
                        if (t1 != null) {
                            it.resume(t1)
                        }
                        if (t2 != null) {
                            // Any invocation error is wrapped in ConnectException with the
                            // original as cause, so callers catch a single type.
                            it.resumeWithException(ConnectException().initCause(t2))
                        }
                    }))

        }
    }

    /**
     * Same bridge as requestRouteOfCar, calling AcknowledgeEvent with the event ID.
     */
    override suspend fun acknowledgeEvent(eventId: Long): EventConfirmationDTO {
        return suspendCoroutine {
            connection.invoke(EventConfirmationDTO::class.java, "AcknowledgeEvent", eventId)
                    .subscribe(BiConsumerSingleObserver(BiConsumer { result, error ->
                        if (result != null) {
                            it.resume(result)
                        }
                        if (error != null) {
                            it.resumeWithException(ConnectException().initCause(error))
                        }
                    }))
        }
    }

    /**
     * These accessors hand out the same flow instances each time, so collecting twice registers
     * two handlers.
     */
    override fun clientNotificationUpdates() = this.mClientNotifications

    override fun clientEventUpdates() = this.mClientEvents

    /**
     * Both this and observeIdLongList carry IDLongListModel; only the hub target (DeletePOIs
     * versus DeleteDrivers) tells them apart.
     */
    override fun observeIdLongListSecondary() = this.mDeletePois

    override fun idListUpdates() = this.mDeleteCars

    override fun observeIdLongList() = this.mDeleteDrivers

    override fun driverUpdates() = this.mDriverUpdates

    override fun driverTachoGraphStatusUpdates() = this.mDriverTachoGraphStatuses

    override fun updateSensorsData() = this.mSensorUpdates

    override fun poiUpdates() = this.mPoiUpdates

    override fun mdtMessageUpdates() = this.mMDTMessageUpdates

    /**
     * Starts the connection, and only after it completes runs SignalRInitCall through
     * Single.defer. A failure in either step surfaces as ConnectException. The connection uses
     * whatever base URL was last set through serverUrl or connect.
     */
    override suspend fun registerUser(request: InitRequest): RegisterUserResult {
        return suspendCoroutine {
            connection.start()
                    .doOnComplete { println("HubConnection established :)") }
                    .andThen(Single.defer(SignalRInitCall(this, request)))
                    .doOnError { Timber.d(it) }
                    .subscribe(BiConsumerSingleObserver(BiConsumer { result, t2 ->
                        if (result != null) {
                            it.resume(result)
                        }
                        if (t2 != null) {
                            it.resumeWithException(ConnectException().initCause(t2))
                        }
                    }))
        }
    }

    override fun masterDataUpdates() = this.mCarUpdates

    override fun positionUpdates() = this.mPositionUpdates

    override fun carTachoGraphStatusUpdates(): Flow<CarTachoGraphStatusUpdatesDTO> = this.mCarTachoGraphStatuses

    /**
     * Only sets the hub's base URL; the connection is opened later by registerUser.
     */
    override fun connect(baseUrlString: String) {
        connection.setBaseUrl(baseUrlString)
    }

    /**
     * Passes through whatever throwable the hub reports when it closes.
     */
    override fun closeWithHandler(onClosed: (Throwable?) -> Unit) {
        connection.onClosed { onClosed(it) }
    }

    /**
     * Unlike the serverUrl setter, this does not wait for the stop to finish and returns
     * immediately.
     */
    override fun close() {
        connection.stop()
    }
}
