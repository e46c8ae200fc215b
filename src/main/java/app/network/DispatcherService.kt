package app.network

import eu.melnera.android.dispatcherapp.networking.model.AcknowledgeEventResponseDto
import eu.melnera.android.dispatcherapp.networking.model.DisabledBusFunc
import eu.melnera.android.dispatcherapp.networking.model.DriverStateLimitsDTO
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.TimeInterval
import eu.melnera.android.dispatcherapp.networking.model.WaysAndStationsReportResponseDTO

/**
 * Every call except logout suspends, so those calls must run inside a coroutine.
 */
interface DispatcherService {

    suspend fun fetchToken(credentials: Pair<String, String>): String

    suspend fun getStringList(userId: String): List<String>

    suspend fun getUnitIds(userId: String): List<String>

    suspend fun getDriverStateLimits(emploeeId: String): DriverStateLimitsDTO

    suspend fun getFleetBusinessFunctions(
        userId: String,
        fleetId: String,
        aggrParIds: Array<String>
    ): FleetBusinessFunctionsResponseDTO

    suspend fun getDisabledBusinessFunctions(userId: String, bsId: List<String>): List<DisabledBusFunc>

    /**
     * Returns nothing and does not suspend, so callers cannot await it or observe its outcome.
     */
    fun logout(userId: String)

    suspend fun getAssignedUnits(mapDefId: String?, unitsIds: String?): List<String>

    suspend fun checkPermission(mapDefId: String?, unitsIds: String?, businessFuncList: MutableList<Int>?): Boolean

    suspend fun getWaysAndStationsReport(
        mapDefId: String?,
        driverEmployeeNumber: String?,
        counterFileIds: MutableList<Int>?,
        timeIntervalCD: TimeInterval?
    ): WaysAndStationsReportResponseDTO

    /**
     * Event ids are Long here, while checkPermission and the report call take Int lists.
     */
    suspend fun acknowledgeEvents(userId: String, ids: List<Long>): AcknowledgeEventResponseDto
}
