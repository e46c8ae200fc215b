/*
 * Defines the contract for a WebSocket data source: a server address with a connection lifecycle,
 * suspend calls that send one request and return its typed result, and Flow streams that each
 * deliver one kind of update DTO. As an interface it fixes no transport or threading.
 */
package eu.melnera.android.dispatcherapp.networking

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

import kotlinx.coroutines.flow.Flow

interface WebSocketDataSource {
    /**
     * The hub address; setting it points the connection there before the next start.
     */
    var serverUrl: String

    fun connect(wsUrl: String)

    /**
     * Nested exception type with a fixed message for a failed connection attempt.
     */
    class ConnectException : Exception("Connection unsuccessful")

    fun close()

    /**
     * The handler receives a nullable Throwable, so callers must cope with a null argument.
     */
    fun closeWithHandler(handler: (Throwable?) -> Unit)

    /**
     * Each suspending call returns its response model directly rather than through a stream.
     */
    suspend fun registerUser(initRequest: InitRequest): RegisterUserResult

    suspend fun requestRouteOfCar(request: RouteOfCarRequestDTO): RouteOfCarResponseDTO

    suspend fun acknowledgeEvent(eventId: Long): EventConfirmationDTO

    /**
     * Two streams carry the same IDLongListModel type, so a collector must choose by method rather
     * than by type.
     */
    fun observeIdLongList(): Flow<IDLongListModel>

    fun observeIdLongListSecondary(): Flow<IDLongListModel>

    /**
     * Each remaining method returns a Flow of one update DTO type for callers to collect.
     */
    fun clientNotificationUpdates(): Flow<ClientNotificationUpdatesDTO>

    fun poiUpdates(): Flow<POIUpdatesDTO>

    fun positionUpdates(): Flow<PositionUpdatesDTO>

    fun clientEventUpdates(): Flow<ClientEventUpdatesDTO>

    fun driverTachoGraphStatusUpdates(): Flow<DriverTachoGraphStatusUpdatesDto>

    fun carTachoGraphStatusUpdates(): Flow<CarTachoGraphStatusUpdatesDTO>

    fun mdtMessageUpdates(): Flow<MDTMessageUpdatesDTO>

    fun updateSensorsData(): Flow<UpdateSensorsDataDTO>

    fun idListUpdates(): Flow<IDListModel>

    fun masterDataUpdates(): Flow<MasterDataUpdatesDTO>

    fun driverUpdates(): Flow<DriverUpdatesDTO>
}
