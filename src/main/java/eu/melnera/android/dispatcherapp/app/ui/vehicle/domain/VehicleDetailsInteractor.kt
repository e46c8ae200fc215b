/*
 * Acknowledges a sensor event with the server over the web socket, while the local store marks the
 * acknowledgement as in progress. The flag is set inside the try, so the finally block clears it
 * even if setting it fails. The server's confirmation status then decides whether the local event
 * is updated or an exception is thrown. Callers only see the two known exception types or an
 * OtherNetworkException.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.domain

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.networking.WebSocketDataSource
import eu.melnera.android.dispatcherapp.networking.exceptions.InternalServerErrorException
import eu.melnera.android.dispatcherapp.networking.exceptions.NoLicensedBusinessFunctionException
import eu.melnera.android.dispatcherapp.networking.exceptions.OtherNetworkException
import eu.melnera.android.dispatcherapp.networking.model.EventConfirmationStatus

class VehicleDetailsInteractor(
    private val localDataSource: LocalDataSource,
    private val webSocketDataSource: WebSocketDataSource,
) {
    suspend fun acknowledgeSensorEvent(
        sensorId: Int,
        s: String,
        move4TempInfoId: Long,
    ) {
        try {
            // The event stays marked as in progress until the server has answered
            localDataSource.setEventAcknowledgeInProgress(sensorId, s, true)

            val eventConfirmation = webSocketDataSource.acknowledgeEvent(move4TempInfoId)

            when (eventConfirmation.status) {
                EventConfirmationStatus.OK -> {
                    // Only an OK status updates the stored event, and it is kept rather than
                    // deleted.
                    localDataSource.updateAcknowledgedSensorEvent(sensorId, s, deleteEvent = false)
                }
                // An owner change and a missing event are reported to the caller the same way as a
                // server error.
                EventConfirmationStatus.OWNER_CHANGED -> throw InternalServerErrorException()
                EventConfirmationStatus.NOT_FOUND -> throw InternalServerErrorException()
                EventConfirmationStatus.NO_FUNCTION -> {
                    throw NoLicensedBusinessFunctionException()
                }
                EventConfirmationStatus.ERROR -> {
                    throw InternalServerErrorException()
                }
            }
        } catch (noLicensedBusinessFunctionException: NoLicensedBusinessFunctionException) {
            throw noLicensedBusinessFunctionException
        } catch (internalServerErrorException: InternalServerErrorException) {
            throw internalServerErrorException
        } catch (exception: Exception) {
            // Any other failure, including one from the local store, is wrapped with the original
            // as its cause.
            throw OtherNetworkException().initCause(exception)
        } finally {
            localDataSource.setEventAcknowledgeInProgress(sensorId, s, false)
        }
    }
}
