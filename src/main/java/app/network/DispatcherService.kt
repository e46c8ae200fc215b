/*
 * Declares the dispatcher operations the app calls: getting a token from a credential pair,
 * loading user, fleet and driver data, sending messages, fetching a report and acknowledging
 * events. Results come back as plain lists, a Boolean or response DTOs, so callers do not handle
 * wire-level types.
 */
package app.network

import eu.melnera.android.dispatcherapp.networking.model.AcknowledgeEventResponseDto
import eu.melnera.android.dispatcherapp.networking.model.DisabledBusFunc
import eu.melnera.android.dispatcherapp.networking.model.DriverStateLimitsDTO
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.TimeInterval
import eu.melnera.android.dispatcherapp.networking.model.WaysAndStationsReportResponseDTO

/**
 * Every call except setBaseUrl suspends, so those calls must run inside a coroutine.
 */
interface DispatcherService {

    /**
     * The credentials are an unnamed pair of strings, so callers and implementations must agree on
     * which element is which.
     */
    suspend fun fetchToken(credentials: Pair<String, String>): String

    suspend fun getStringList(userId: String): List<String>

    suspend fun getMdtFunctions(userId: String): List<String>

    suspend fun getDriverStateLimits(emploeeId: String): DriverStateLimitsDTO

    /**
     * The aggregate ids are passed as an Array, while getDisabledBusinessFunctions takes its ids
     * as a List.
     */
    suspend fun getFleetBusinessFunctions(
        userId: String,
        fleetId: String,
        aggrParIds: Array<String>
    ): FleetBusinessFunctionsResponseDTO

    suspend fun getDisabledBusinessFunctions(userId: String, bsId: List<String>): List<DisabledBusFunc>

    /**
     * This is the only call here that does not suspend, so it can be made outside a coroutine.
     */
    fun setBaseUrl(url: String)

    /**
     * Both ids are single strings, so several unit ids must already be joined into one value by
     * the caller.
     */
    suspend fun getAssignedUnits(mapDefId: String, unitsIds: String): List<String>

    /**
     * Returns only a Boolean, so callers learn whether the send succeeded but get no response
     * details.
     */
    suspend fun sendMessage(mapDefId: String, unitsIds: String, businessFuncList: List<Int>): Boolean

    suspend fun getWaysAndStationsReport(
        mapDefId: String,
        driverEmployeeNumber: String,
        counterFileIds: List<Int>,
        timeIntervalCD: TimeInterval
    ): WaysAndStationsReportResponseDTO

    /**
     * Event ids are Long here, while sendMessage and the report call take Int lists.
     */
    suspend fun acknowledgeEvents(userId: String, ids: List<Long>): AcknowledgeEventResponseDto
}
