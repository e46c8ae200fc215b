/*
 * Implements DispatcherService by turning each call into a request DTO, sending it through the
 * RpcApi given at construction, and mapping the response status enum to either a return value or a
 * typed exception. Every remote method has the same shape: build the DTO, await the suspend API
 * call, switch exhaustively over the status, then let a chain of catch blocks decide which
 * exceptions pass through unchanged. Anything not explicitly rethrown leaves as
 * OtherNetworkException with the original as its cause. That includes InternalServerErrorException
 * raised by the method itself and any error thrown by wemApi. The interceptor is held only so
 * setBaseUrl can write to it, and the class keeps no other state between calls.
 */
package eu.melnera.android.dispatcherapp.networking

import app.network.DispatcherService
import app.network.RpcApi
import app.network.interceptor.BaseUrlInterceptor
import eu.melnera.android.dispatcherapp.networking.exceptions.EmptySessionTokenException
import eu.melnera.android.dispatcherapp.networking.exceptions.InternalServerErrorException
import eu.melnera.android.dispatcherapp.networking.exceptions.NoLicensedBusinessFunctionException
import eu.melnera.android.dispatcherapp.networking.exceptions.OtherNetworkException
import eu.melnera.android.dispatcherapp.networking.exceptions.PasswordExpiredException
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import eu.melnera.android.dispatcherapp.networking.exceptions.UnknownUserException
import eu.melnera.android.dispatcherapp.networking.exceptions.UserDisabledException
import eu.melnera.android.dispatcherapp.networking.exceptions.WaysAndStationsNotAvailableException
import eu.melnera.android.dispatcherapp.networking.model.AcknowledgeEventRequestDto
import eu.melnera.android.dispatcherapp.networking.model.AcknowledgeEventResponseDto
import eu.melnera.android.dispatcherapp.networking.model.AcknowledgeEventResponseStatusCode
import eu.melnera.android.dispatcherapp.networking.model.BusFuncAggrParsForFleetRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.BusFuncAggrParsForFleetStatusCode
import eu.melnera.android.dispatcherapp.networking.model.BusFuncsDisabledForUserFilter
import eu.melnera.android.dispatcherapp.networking.model.DisabledBusFunc
import eu.melnera.android.dispatcherapp.networking.model.DriverStateLimitsDTO
import eu.melnera.android.dispatcherapp.networking.model.DriverStateLimitsRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsFilter
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsResponseStatusCode
import eu.melnera.android.dispatcherapp.networking.model.GetSensorsOfUserRequestDto
import eu.melnera.android.dispatcherapp.networking.model.GetSensorsOfUserResponseStatusCode
import eu.melnera.android.dispatcherapp.networking.model.IgnitionType
import eu.melnera.android.dispatcherapp.networking.model.LoginRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.LoginStatusCode
import eu.melnera.android.dispatcherapp.networking.model.RelationType
import eu.melnera.android.dispatcherapp.networking.model.SendMDTMessageRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.SendMDTMessageResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.TimeInterval
import eu.melnera.android.dispatcherapp.networking.model.UserBusinessFunctionsDisabledRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.UserBusinessFunctionsDisabledResponseStatusCode
import eu.melnera.android.dispatcherapp.networking.model.UserFlagsRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.UserFlagsResponseStatusCode
import eu.melnera.android.dispatcherapp.networking.model.WaysAndStationsReportRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.WaysAndStationsReportResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.WaysAndStationsReportResponseStatusCode
import timber.log.Timber

/**
 * Both dependencies come from the caller. wemApi performs every request, and interceptor is
 * touched only by setBaseUrl, which stores the URL and never reads it back.
 */
class RemoteDataSourceImpl(
    private val interceptor: BaseUrlInterceptor,
    private val wemApi: RpcApi
) : DispatcherService {

    // Authorization

    override suspend fun fetchToken(credentials: Pair<String, String>): String {
        // The whole body runs inside try, so the status checks below throw into the catch chain.
        // The value of the when expression, the session token, is what the method returns.
        return try {
            // credentials is read positionally: first is the login name and second is the
            // password.
            val requestDTO = LoginRequestDTO(
                loginName = credentials.first,
                password = credentials.second
            )
            val responseDTO = wemApi.loginUser(requestDTO)

            // The when is an expression over an enum, so it must be exhaustive. A constant added
            // to LoginStatusCode stops this from compiling until it is mapped here.
            when (responseDTO.status) {
                // UNINITIALIZED and INTERNAL_ERROR raise InternalServerErrorException, which no
                // catch below lets through. Callers therefore see OtherNetworkException whose
                // cause is that exception.
                LoginStatusCode.UNINITIALIZED -> throw InternalServerErrorException()
                LoginStatusCode.OK -> {
                    // OK with a null token is still a failure: EmptySessionTokenException is
                    // thrown and rethrown as is, so a successful return always carries a non-null
                    // token.
                    responseDTO.sessionToken
                        ?: throw EmptySessionTokenException()
                }
                // MUST_CHANGE_PASSWORD gives PasswordExpiredException instead of a token, and it
                // passes through the catch chain unchanged.
                LoginStatusCode.MUST_CHANGE_PASSWORD -> throw PasswordExpiredException()
                LoginStatusCode.UNKNOWN_USER -> throw UnknownUserException()
                // These two statuses share UnknownUserException with UNKNOWN_USER, so
                // callers cannot tell the three apart.
                LoginStatusCode.UNKNOWN_CAR -> throw UnknownUserException()
                LoginStatusCode.UNKNOWN_DRIVER -> throw UnknownUserException()
                // DISABLED_USER maps to UserDisabledException, one of the four types the catches
                // below let through.
                LoginStatusCode.DISABLED_USER -> throw UserDisabledException()
                LoginStatusCode.INTERNAL_ERROR -> throw InternalServerErrorException()
            }
        } catch (
            @Suppress("RethrowCaughtException") e: EmptySessionTokenException
        ) {
            // These four rethrowing catch blocks must stay above the generic Exception handler.
            // Kotlin tries catch clauses in order, so moving them below would wrap these login
            // outcomes in OtherNetworkException. The Suppress annotations only silence the lint
            // rule about rethrowing.
            throw e
        } catch (
            @Suppress("RethrowCaughtException") e: UnknownUserException
        ) {
            throw e
        } catch (
            @Suppress("RethrowCaughtException") e: PasswordExpiredException
        ) {
            throw e
        } catch (
            @Suppress("RethrowCaughtException") e: UserDisabledException
        ) {
            throw e
        } catch (e: Exception) {
            // Example: an error thrown by wemApi.loginUser, or the InternalServerErrorException
            // from INTERNAL_ERROR, arrives here and leaves as OtherNetworkException, with the
            // original attached through initCause.
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    // Map and vehicles

    override suspend fun getWaysAndStationsReport(
        sessionToken: String,
        mapViewport: String,
        vehicleIds: List<Int>,
        interval: TimeInterval
    ): WaysAndStationsReportResponseDTO {
        return try {

            // Only the session token, viewport string, vehicle ids and interval come from the
            // caller. The remaining seven arguments are fixed constants passed positionally, so
            // their order must match the WaysAndStationsReportRequestDTO constructor.
            val data = WaysAndStationsReportRequestDTO(
                sessionToken,
                mapViewport,
                vehicleIds,
                interval,
                1.0,
                false,
                3,
                IgnitionType.ON,
                RelationType.OR,
                0.001,
                false
            )

            val response: WaysAndStationsReportResponseDTO = wemApi.getWaysAndStationsReport(data)

            // Logs the way paths at debug level before the status is checked, so the paths of
            // failed responses are logged too.
            Timber.d("WAYS: %s", response.wayPaths)

            when (response.status) {
                WaysAndStationsReportResponseStatusCode.UNINITIALIZED -> throw InternalServerErrorException()
                WaysAndStationsReportResponseStatusCode.INTERNAL_ERROR -> throw InternalServerErrorException()
                // MISSING_ROUTE is the only status here that becomes
                // WaysAndStationsNotAvailableException, which is rethrown unchanged below.
                WaysAndStationsReportResponseStatusCode.MISSING_ROUTE -> throw WaysAndStationsNotAvailableException()
                // SESSION_VALIDATION_FAILED, EXPIRED_SESSION and EXPIRED_SESSION_LONG all collapse
                // into SessionTokenExpiredException.
                WaysAndStationsReportResponseStatusCode.SESSION_VALIDATION_FAILED -> throw SessionTokenExpiredException()
                // OK returns directly from inside try. Every other branch throws, so the when
                // expression itself never completes normally.
                WaysAndStationsReportResponseStatusCode.OK -> {
                    return response
                }
                WaysAndStationsReportResponseStatusCode.EXPIRED_SESSION -> throw SessionTokenExpiredException()
                WaysAndStationsReportResponseStatusCode.EXPIRED_SESSION_LONG -> throw SessionTokenExpiredException()
            }
        } catch (
            @Suppress("RethrowCaughtException") e: SessionTokenExpiredException
        ) {
            throw e
        } catch (
            @Suppress("RethrowCaughtException") e: WaysAndStationsNotAvailableException
        ) {
            throw e
        } catch (e: Exception) {
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    override suspend fun getStringList(field: String): List<String> {
        return try {
            // field is the only input and goes into GetSensorsOfUserRequestDto. This method passes
            // no session token.
            val data = GetSensorsOfUserRequestDto(field)

            val response = wemApi.getSensorsOfUser(data)

            when (response.status) {
                GetSensorsOfUserResponseStatusCode.UNINITIALIZED -> throw InternalServerErrorException()
                GetSensorsOfUserResponseStatusCode.INTERNAL_ERROR -> throw InternalServerErrorException()
                GetSensorsOfUserResponseStatusCode.SESSION_VALIDATION_FAILED -> throw SessionTokenExpiredException()
                GetSensorsOfUserResponseStatusCode.OK -> {
                    // On OK each sensor is reduced to its name. A null sensors list yields an
                    // empty list rather than an error.
                    response.sensors?.map { it.name}
                        ?: listOf()
                }
                GetSensorsOfUserResponseStatusCode.EXPIRED_SESSION -> throw SessionTokenExpiredException()
                GetSensorsOfUserResponseStatusCode.EXPIRED_SESSION_LONG -> throw SessionTokenExpiredException()
            }
        } catch (
            @Suppress("RethrowCaughtException") e: SessionTokenExpiredException
        ) {
            // Only session expiry passes through. Every other failure, including the
            // InternalServerErrorException thrown above, becomes OtherNetworkException.
            throw e
        } catch (e: Exception) {
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    // Alarm

    override suspend fun acknowledgeEvents(
        sessionToken: String,
        eventId: List<Long>
    ): AcknowledgeEventResponseDto {
        return try {
            // The request field sessionToke receives sessionToken. The whole eventId list is sent
            // in one request through acknowledgeAllEvents.
            val movementData = AcknowledgeEventRequestDto(
                sessionToke = sessionToken,
                eventIds = eventId
            )

            val response: AcknowledgeEventResponseDto = wemApi.acknowledgeAllEvents(movementData)

            when (response.status) {
                AcknowledgeEventResponseStatusCode.UNINITIALIZED -> throw InternalServerErrorException()
                AcknowledgeEventResponseStatusCode.INTERNAL_ERROR -> throw InternalServerErrorException()
                AcknowledgeEventResponseStatusCode.SESSION_VALIDATION_FAILED -> throw SessionTokenExpiredException()
                AcknowledgeEventResponseStatusCode.EXPIRED_SESSION -> throw SessionTokenExpiredException()
                AcknowledgeEventResponseStatusCode.EXPIRED_SESSION_LONG -> throw SessionTokenExpiredException()
                // BUS_FUNC_NOT_AVAILABLE yields NoLicensedBusinessFunctionException, which is
                // rethrown unchanged below, so callers can tell a missing licence apart from a
                // server fault.
                AcknowledgeEventResponseStatusCode.BUS_FUNC_NOT_AVAILABLE -> throw NoLicensedBusinessFunctionException()
                // An unavailable service maps to InternalServerErrorException here. It therefore
                // reaches callers as OtherNetworkException.
                AcknowledgeEventResponseStatusCode.SERVICE_NOT_AVAILABLE -> throw InternalServerErrorException()
                AcknowledgeEventResponseStatusCode.OK -> {
                    // On OK the full response DTO is returned, not just a flag, so callers can
                    // read its other fields.
                    response
                }
            }
        } catch (
            @Suppress("RethrowCaughtException") e: SessionTokenExpiredException
        ) {
            throw e
        } catch (
            @Suppress("RethrowCaughtException") e: NoLicensedBusinessFunctionException
        ) {
            throw e
        } catch (e: Exception) {
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    // Features

    override suspend fun getFleetBusinessFunctions(
        sessionToken: String,
        fleetId: String,
        businessFunctionCodes: Array<String>
    ): FleetBusinessFunctionsResponseDTO {
        return try {

            // The code array is turned into a list with asList before going into the filter.
            val filter = FleetBusinessFunctionsFilter(
                businessFunctionsFilter = businessFunctionCodes.asList()
            )

            // The fleetId parameter fills the request's fleetName field.
            val data = FleetBusinessFunctionsRequestDTO(
                sessionToken = sessionToken,
                fleetName = fleetId,
                filter = filter
            )

            val response: FleetBusinessFunctionsResponseDTO = wemApi.getFleetBusinessFunctions(data)

            // This response exposes statusCode rather than status. Its enum has no
            // SESSION_VALIDATION_FAILED or EXPIRED_SESSION_LONG, so EXPIRED_SESSION is the only
            // route to SessionTokenExpiredException.
            when (response.statusCode) {
                FleetBusinessFunctionsResponseStatusCode.UNINITIALIZED -> throw InternalServerErrorException()
                FleetBusinessFunctionsResponseStatusCode.OK -> {
                    response
                }
                FleetBusinessFunctionsResponseStatusCode.EXPIRED_SESSION -> throw SessionTokenExpiredException()
                // Both fleet statuses surface as UnknownUserException, which this method
                // rethrows as is.
                FleetBusinessFunctionsResponseStatusCode.UNKNOWN_FLEET -> throw UnknownUserException()
                FleetBusinessFunctionsResponseStatusCode.FLEET_MISMATCH -> throw UnknownUserException()
                FleetBusinessFunctionsResponseStatusCode.INTERNAL_ERROR -> throw InternalServerErrorException()
            }
        } catch (
            @Suppress("RethrowCaughtException") e: SessionTokenExpiredException
        ) {
            throw e
        } catch (
            @Suppress("RethrowCaughtException") e: UnknownUserException
        ) {
            throw e
        } catch (e: Exception) {
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    override suspend fun sendMessage(
        sessionToken: String,
        mobUserCodes: String,
        msgTypes: List<Int>
    ): Boolean {
        return try {
            // mobUserCodes is sent as the message field and msgTypes as carIdList. The result is
            // true on OK, and no path returns false because every other status throws.
            val requestDTO = SendMDTMessageRequestDTO(
                authSessionToken = sessionToken,
                message = mobUserCodes,
                carIdList = msgTypes
            )

            val responseDTO: SendMDTMessageResponseDTO = wemApi.sendMdtMessage(requestDTO)

            when (responseDTO.status) {
                SendMDTMessageResponseStatusCode.UNINITIALIZED -> throw InternalServerErrorException()
                SendMDTMessageResponseStatusCode.OK -> true
                SendMDTMessageResponseStatusCode.EXPIRED_SESSION -> throw SessionTokenExpiredException()
                SendMDTMessageResponseStatusCode.EXPIRED_SESSION_LONG -> throw SessionTokenExpiredException()
                SendMDTMessageResponseStatusCode.SESSION_VALIDATION_FAILED -> throw SessionTokenExpiredException()
                SendMDTMessageResponseStatusCode.INTERNAL_ERROR -> throw InternalServerErrorException()
                SendMDTMessageResponseStatusCode.USER_NOT_FOUND -> throw UnknownUserException()
                // USER_NOT_FOUND, NO_CARS_AVAILABLE and MESSAGE_TO_ALL_RECEIVER_FAILED all surface
                // as UnknownUserException, which is rethrown unchanged.
                SendMDTMessageResponseStatusCode.NO_CARS_AVAILABLE -> throw UnknownUserException()
                SendMDTMessageResponseStatusCode.MESSAGE_TO_ALL_RECEIVER_FAILED -> throw UnknownUserException()
                // Both service-unavailable statuses become InternalServerErrorException and
                // therefore reach callers as OtherNetworkException.
                SendMDTMessageResponseStatusCode.AUTH_SERVICE_NOT_AVAILABLE -> throw InternalServerErrorException()
                SendMDTMessageResponseStatusCode.TELEMAT_SERVICE_NOT_AVAILABLE -> throw InternalServerErrorException()
            }
        } catch (e: SessionTokenExpiredException) {
            // A new SessionTokenExpiredException is thrown instead of e, so the caught instance
            // and its stack trace are not passed on; only the type carries through.
            throw SessionTokenExpiredException()
        } catch (e: UnknownUserException) {
            throw e
        } catch (e: Exception) {
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    override suspend fun getAssignedUnits(
        sessionToken: String,
        fleetId: String
    ): List<String> {

        return try {
            // The request is built positionally as session token, null, fleetId, null. The two
            // nulls fill parameters this method never sets.
            val requestDTO = BusFuncAggrParsForFleetRequestDTO(
                sessionToken,
                null,
                fleetId,
                null
            )

            // aggregated is filled only on OK and gets one entry per returned setting, in response
            // order.
            val aggregated = mutableListOf<String>()

            val responseDTO = wemApi.getBusFuncAggrParsForFleet(requestDTO)

            when (responseDTO.status) {
                BusFuncAggrParsForFleetStatusCode.UNINITIALIZED -> throw InternalServerErrorException()
                BusFuncAggrParsForFleetStatusCode.OK -> {
                    // A null busParSettings leaves the list empty. A null busParCode is stored as
                    // an empty string rather than skipped, so codes A, null, B give A, "", B.
                    responseDTO.busParSettings
                        ?.forEach { settings ->

                            val currentValue = settings.busParCode ?: ""
                            aggregated.add(currentValue)
                        }
                    aggregated
                }
                BusFuncAggrParsForFleetStatusCode.EXPIRED_SESSION -> throw SessionTokenExpiredException()
                // UNKNOWN_FLEET, FLEET_MISMATCH and CAR_IS_NOT_IN_FLEET map to
                // UnknownUserException, and the two function statuses map to
                // NoLicensedBusinessFunctionException. The catch chain below rethrows only
                // SessionTokenExpiredException, so all of these reach callers as
                // OtherNetworkException with the mapped exception as cause.
                BusFuncAggrParsForFleetStatusCode.UNKNOWN_FLEET -> throw UnknownUserException()
                BusFuncAggrParsForFleetStatusCode.FLEET_MISMATCH -> throw UnknownUserException()
                BusFuncAggrParsForFleetStatusCode.UNKNWON_BUS_FUNC -> throw NoLicensedBusinessFunctionException()
                BusFuncAggrParsForFleetStatusCode.TEHC_FUNC_MISMATCH -> throw NoLicensedBusinessFunctionException()
                BusFuncAggrParsForFleetStatusCode.CAR_IS_NOT_IN_FLEET -> throw UnknownUserException()
                BusFuncAggrParsForFleetStatusCode.INTERNAL_ERROR -> throw InternalServerErrorException()
            }

        } catch (
            @Suppress("RethrowCaughtException") e: SessionTokenExpiredException
        ) {
            throw e
        } catch (e: Exception) {
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    // Permissions

    override suspend fun getMdtFunctions(sessionToken: String): List<String> {

        return try {
            // Only the session token is sent, so the returned flags are those of whichever user
            // the server associates with that token.
            val requestDTO = UserFlagsRequestDTO(
                sessionToken = sessionToken
            )

            val responseDTO = wemApi.getUserFlags(requestDTO)

            when (responseDTO.status) {
                UserFlagsResponseStatusCode.UNINITIALIZED -> throw InternalServerErrorException()
                UserFlagsResponseStatusCode.OK -> {
                    // On OK the cliFlgs list is returned as is, or an empty list when it is null.
                    responseDTO.cliFlgs ?: listOf()
                }
                UserFlagsResponseStatusCode.UNKNOWN_USER -> throw UnknownUserException()
                UserFlagsResponseStatusCode.EXPIRED_SESSION -> throw SessionTokenExpiredException()
                UserFlagsResponseStatusCode.INTERNAL_ERROR -> throw InternalServerErrorException()
            }

        } catch (e: UnknownUserException) {
            // UnknownUserException and SessionTokenExpiredException pass through; the order of
            // these two catches does not matter because neither type is caught by the other's
            // clause.
            throw e
        } catch (e: SessionTokenExpiredException) {
            throw e
        } catch (e: Exception) {
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    override suspend fun getDriverStateLimits(
        sessionToken: String
    ): DriverStateLimitsDTO {

        return try {
            val requestDTO = DriverStateLimitsRequestDTO(
                sessionToken = sessionToken
            )

            val responseDTO = wemApi.getDriverStateLimits(requestDTO)

            when (responseDTO.statusCode) {
                GetDriverStatesResponseStatusCode.UNINITIALIZED -> throw InternalServerErrorException()
                GetDriverStatesResponseStatusCode.OK -> {
                    // OK without driverStateLimits is treated as a server error, which the generic
                    // catch then wraps in OtherNetworkException.
                    responseDTO.driverStateLimits
                        ?: throw InternalServerErrorException()
                }
                GetDriverStatesResponseStatusCode.INTERNAL_ERROR -> throw InternalServerErrorException()
                // UNKNOWN_FLEET becomes UnknownUserException and passes through unchanged.
                // TOO_LARGE_REQUEST is grouped with the internal errors.
                GetDriverStatesResponseStatusCode.UNKNOWN_FLEET -> throw UnknownUserException()
                GetDriverStatesResponseStatusCode.TOO_LARGE_REQUEST -> throw InternalServerErrorException()
                GetDriverStatesResponseStatusCode.SESSION_VALIDATION_FAILED -> throw SessionTokenExpiredException()
                GetDriverStatesResponseStatusCode.EXPIRED_SESSION -> throw SessionTokenExpiredException()
                GetDriverStatesResponseStatusCode.EXPIRED_SESSION_LONG -> throw SessionTokenExpiredException()
            }
        } catch (
            @Suppress("RethrowCaughtException") e: SessionTokenExpiredException
        ) {
            // As in sendMessage, a fresh SessionTokenExpiredException replaces the caught one,
            // dropping its stack trace.
            throw SessionTokenExpiredException()
        } catch (
            @Suppress("RethrowCaughtException") e: UnknownUserException
        ) {
            throw e
        } catch (e: Exception) {
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    override suspend fun getDisabledBusinessFunctions(
        sessionToken: String,
        businessFunctionCodes: List<String>
    ): List<DisabledBusFunc> {
        return try {

            // The caller's code list goes into the filter unchanged, and the request takes the
            // token and filter positionally.
            val filter = BusFuncsDisabledForUserFilter(
                businessFunctionsFilter = businessFunctionCodes
            )

            val requestDTO = UserBusinessFunctionsDisabledRequestDTO(
                sessionToken,
                filter
            )

            val responseDTO = wemApi.getDisabledBusinessFunctions(requestDTO)

            when (responseDTO.statusCode) {
                UserBusinessFunctionsDisabledResponseStatusCode.UNINITIALIZED -> throw InternalServerErrorException()
                UserBusinessFunctionsDisabledResponseStatusCode.OK -> {
                    // On OK a null disabledBusFunc yields an empty list, so callers cannot tell a
                    // null field from an empty one.
                    responseDTO.disabledBusFunc
                        ?: listOf()
                }
                UserBusinessFunctionsDisabledResponseStatusCode.EXPIRED_SESSION -> throw SessionTokenExpiredException()
                UserBusinessFunctionsDisabledResponseStatusCode.UNKNOWN_USER -> throw UnknownUserException()
                UserBusinessFunctionsDisabledResponseStatusCode.INTERNAL_ERROR -> throw InternalServerErrorException()
            }
        } catch (
            @Suppress("RethrowCaughtException") e: SessionTokenExpiredException
        ) {
            throw e
        } catch (e: UnknownUserException) {
            throw e
        } catch (e: Exception) {
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    /**
     * Writes newUrl onto the interceptor given to the constructor. No request is made and no
     * status is checked, so this method throws nothing of its own.
     */
    override fun setBaseUrl(newUrl: String) {
        interceptor.baseUrl = newUrl
    }

}
