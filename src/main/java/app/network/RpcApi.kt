/*
 * Retrofit interface for a remote procedure style backend. Every method is a suspending POST that
 * sends one request DTO as the body and returns one response DTO. For suspend functions Retrofit
 * throws on network failure, and throws HttpException on a non-2xx status, rather than returning
 * null. Each endpoint name is resolved against the base URL of the Retrofit instance that creates
 * this interface.
 */
package app.network

import retrofit2.http.Body
import retrofit2.http.POST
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

interface RpcApi {
    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * replacing that path. Each path must match the server's route text exactly, including its
     * case.
     */
    @POST("ERPC_GetBusFuncsForFleet")
    suspend fun getFleetBusinessFunctions(
        @Body request: FleetBusinessFunctionsRequestDTO
    ): FleetBusinessFunctionsResponseDTO

    @POST("AUTH_GetCliFlgsForUser")
    suspend fun getUserFlags(@Body request: UserFlagsRequestDTO): UserFlagsResponseDTO

    @POST("ERPC_GetBusFuncAggrParsForFleet")
    suspend fun getBusFuncAggrParsForFleet(
        @Body request: BusFuncAggrParsForFleetRequestDTO
    ): BusFuncAggrParsForFleetResponseDTO

    /**
     * This route, GetSensorsOfUser and AcknowledgeAllEvent carry no module prefix, unlike the
     * ERPC_, AUTH_, ECTL_ and TELEMAT_ routes.
     */
    @POST("GetWaysAndStationsReport")
    suspend fun getWaysAndStationsReport(
        @Body request: WaysAndStationsReportRequestDTO
    ): WaysAndStationsReportResponseDTO

    @POST("GetSensorsOfUser")
    suspend fun getSensorsOfUser(@Body request: GetSensorsOfUserRequestDto): GetSensorsOfUserResponseDto

    @POST("ECTL_GetDriverStateLimits")
    suspend fun getDriverStateLimits(@Body request: DriverStateLimitsRequestDTO): DriverStateLimitsResponseDTO

    /**
     * Login is called like any other endpoint: a failed login surfaces as a thrown exception or as
     * contents of the response DTO, never as a null result.
     */
    @POST("AUTH_LoginUser")
    suspend fun loginUser(@Body request: LoginRequestDTO): LoginResponseDTO

    /**
     * The route name says all events, yet the call still takes a request body, so the events
     * affected are decided by what that DTO carries.
     */
    @POST("AcknowledgeAllEvent")
    suspend fun acknowledgeAllEvents(@Body request: AcknowledgeEventRequestDto): AcknowledgeEventResponseDto

    @POST("TELEMAT_SendMDTMessage")
    suspend fun sendMdtMessage(@Body request: SendMDTMessageRequestDTO): SendMDTMessageResponseDTO

    /**
     * The return type is on the next line but is part of this signature; the response is decoded
     * into UserBusinessFunctionsDisabledResponseDTO.
     */
    @POST("AUTH_GetBusFuncsDisabledForUser")
    suspend fun getDisabledBusinessFunctions(@Body request: UserBusinessFunctionsDisabledRequestDTO):
            UserBusinessFunctionsDisabledResponseDTO
}
