package app.network

import c0.g0.a_2
import c0.g0.o
import eu.melnera.android.dispatcherapp.networking.model.AcknowledgeEventRequestDto
import eu.melnera.android.dispatcherapp.networking.model.AcknowledgeEventResponseDto
import eu.melnera.android.dispatcherapp.networking.model.BusFuncAggrParsForFleetRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.BusFuncAggrParsForFleetResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.DriverStateLimitsRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.DriverStateLimitsResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.GetSensorsOfUserRequestDto
import eu.melnera.android.dispatcherapp.networking.model.GetSensorsOfUserResponseDto
import eu.melnera.android.dispatcherapp.networking.model.LoginRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.LoginResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.SendMDTMessageRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.SendMDTMessageResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.UserBusinessFunctionsDisabledRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.UserBusinessFunctionsDisabledResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.UserFlagsRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.UserFlagsResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.WaysAndStationsReportRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.WaysAndStationsReportResponseDTO

/**
 * Each function takes one request DTO and returns the response DTO paired with it. All of them
 * suspend, so call them from a coroutine.
 */
interface RpcApi {
    @o("ERPC_GetBusFuncsForFleet")
    suspend fun getFleetBusinessFunctions(
        @a_2 request: FleetBusinessFunctionsRequestDTO
    ): FleetBusinessFunctionsResponseDTO

    @o("AUTH_GetCliFlgsForUser")
    suspend fun getUserFlags(@a_2 request: UserFlagsRequestDTO): UserFlagsResponseDTO

    /**
     * This string differs from ERPC_GetBusFuncsForFleet above because it adds AggrPars. It also
     * has its own request and response types.
     */
    @o("ERPC_GetBusFuncAggrParsForFleet")
    suspend fun getBusFuncAggrParsForFleet(
        @a_2 request: BusFuncAggrParsForFleetRequestDTO
    ): BusFuncAggrParsForFleetResponseDTO

    @o("GetWaysAndStationsReport")
    suspend fun getWaysAndStationsReport(
        @a_2 request: WaysAndStationsReportRequestDTO
    ): WaysAndStationsReportResponseDTO

    @o("GetSensorsOfUser")
    suspend fun getSensorsOfUser(@a_2 request: GetSensorsOfUserRequestDto): GetSensorsOfUserResponseDto

    @o("ECTL_GetDriverStateLimits")
    suspend fun getDriverStateLimits(@a_2 request: DriverStateLimitsRequestDTO): DriverStateLimitsResponseDTO

    @o("AUTH_LoginUser")
    suspend fun loginUser(@a_2 request: LoginRequestDTO): LoginResponseDTO

    /**
     * The string is singular, AcknowledgeAllEvent, though the function name is plural. Keep the
     * string's spelling when renaming the function.
     */
    @o("AcknowledgeAllEvent")
    suspend fun acknowledgeAllEvents(@a_2 request: AcknowledgeEventRequestDto): AcknowledgeEventResponseDto

    @o("TELEMAT_SendMDTMessage")
    suspend fun sendMdtMessage(@a_2 request: SendMDTMessageRequestDTO): SendMDTMessageResponseDTO

    /**
     * Function names need not follow the annotation strings: getDisabledBusinessFunctions pairs
     * with AUTH_GetBusFuncsDisabledForUser.
     */
    @o("AUTH_GetBusFuncsDisabledForUser")
    suspend fun getDisabledBusinessFunctions(@a_2 request: UserBusinessFunctionsDisabledRequestDTO):
            UserBusinessFunctionsDisabledResponseDTO
}
