package eu.melnera.android.dispatcherapp.networking

import app.network.DispatcherService
import app.network.RpcApi
import app.network.interceptor.BaseUrlInterceptor
import d0.a.a_2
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
import eu.melnera.android.dispatcherapp.networking.model.AcknowledgeEventStatusCode
import eu.melnera.android.dispatcherapp.networking.model.BusFuncAggrParsForFleetRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.BusFuncAggrParsForFleetStateDTO
import eu.melnera.android.dispatcherapp.networking.model.BusFuncsDisabledForUserFilter
import eu.melnera.android.dispatcherapp.networking.model.DisabledBusFunc
import eu.melnera.android.dispatcherapp.networking.model.DriverStateLimitsDTO
import eu.melnera.android.dispatcherapp.networking.model.DriverStateLimitsRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsFilter
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.FleetBusinessFunctionsStatusCode
import eu.melnera.android.dispatcherapp.networking.model.GetSensorsOfUserRequestDto
import eu.melnera.android.dispatcherapp.networking.model.GetSensorsOfUserStatusCode
import eu.melnera.android.dispatcherapp.networking.model.IgnitionType
import eu.melnera.android.dispatcherapp.networking.model.LoginRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.LoginStatusCode
import eu.melnera.android.dispatcherapp.networking.model.RelationType
import eu.melnera.android.dispatcherapp.networking.model.SendMDTMessageRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.SendMDTMessageResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.SendMDTMessageStatusCode
import eu.melnera.android.dispatcherapp.networking.model.TimeInterval
import eu.melnera.android.dispatcherapp.networking.model.UserBusinessFunctionsDisabledRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.UserBusinessFunctionsDisabledStatusCode
import eu.melnera.android.dispatcherapp.networking.model.UserFlagsRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.UserFlagsStatusCode
import eu.melnera.android.dispatcherapp.networking.model.WaysAndStationsReportRequestDTO
import eu.melnera.android.dispatcherapp.networking.model.WaysAndStationsReportResponseDTO
import eu.melnera.android.dispatcherapp.networking.model.WaysAndStationsReportStatusCode

/**
 * Wraps RpcApi calls for DispatcherService and turns each response status into either a result or
 * an exception. Callers only see the exceptions a method rethrows by name, or
 * OtherNetworkException with the original as its cause. InternalServerErrorException is never
 * rethrown by name anywhere here, so it always arrives wrapped.
 */
class RemoteDataSourceImpl(
    private val interceptor: BaseUrlInterceptor,
    private val wemApi: RpcApi
) : DispatcherService {

    // Authorization

    override suspend fun loginUser(credentials: Pair<String, String>): String {
        return try {
            val requestDTO = LoginRequestDTO(
                userName = credentials.first,
                password = credentials.second
            )
            val responseDTO = wemApi.loginUser(requestDTO)

            // The when is the value of the try and so must cover every LoginStatusCode. Adding a
            // constant to that enum stops compiling until it is mapped here. The same holds for
            // each status when below.
            when (responseDTO.status) {
                LoginStatusCode.LOGINSTAT_UNKNOWN -> throw InternalServerErrorException()
                LoginStatusCode.LOGINSTAT_OK -> {
                    // A success status with a null token still fails, with
                    // EmptySessionTokenException rather than an empty string.
                    responseDTO.sessionToken
                        ?: throw EmptySessionTokenException()
                }
                LoginStatusCode.LOGINSTAT_PWD_EXPIRED -> throw PasswordExpiredException()
                LoginStatusCode.LOGINSTAT_UNKNOWN_USER -> throw UnknownUserException()
                // These two statuses share UnknownUserException with LOGINSTAT_UNKNOWN_USER, so
                // callers cannot tell the three apart.
                LoginStatusCode.LOGINSTAT_NO_EXT_LOGIN_PWD -> throw UnknownUserException()
                LoginStatusCode.LOGINSTAT_BAD_PWD_EXT -> throw UnknownUserException()
                LoginStatusCode.LOGINSTAT_USER_DISABLED -> throw UserDisabledException()
                LoginStatusCode.LOGINSTAT_UNKNOWN_MANDATOR -> throw InternalServerErrorException()
            }
        } catch (
            @Suppress("RethrowCaughtException") e: EmptySessionTokenException
        ) {
            // The named catches must stay ahead of catch (e: Exception). The first matching clause
            // wins, so moving the general one up would wrap these as OtherNetworkException too.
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
            // Statuses mapped to InternalServerErrorException above land here as well, as do
            // errors thrown by wemApi itself.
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

            // Arguments are positional, so each literal goes to whatever parameter of
            // WaysAndStationsReportRequestDTO sits in that slot. Swapping that constructor's two
            // Double or two Boolean parameters would still compile but change what is sent.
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

            a_2.d.a("WAYS: %s", response.wayPaths)

            when (response.status) {
                WaysAndStationsReportStatusCode.REPSTAT_UNKNOWN -> throw InternalServerErrorException()
                WaysAndStationsReportStatusCode.REPSTAT_INVALID -> throw InternalServerErrorException()
                WaysAndStationsReportStatusCode.REPSTAT_NOT_AVAILABLE -> throw WaysAndStationsNotAvailableException()
                WaysAndStationsReportStatusCode.REPSTAT_INVALID_SESSION -> throw SessionTokenExpiredException()
                WaysAndStationsReportStatusCode.REPSTAT_OK -> {
                    return response
                }
                WaysAndStationsReportStatusCode.REPSTAT_UNKNOWN_MANDATOR -> throw SessionTokenExpiredException()
                WaysAndStationsReportStatusCode.REPSTAT_FLEET_ACCESS_DENIED -> throw SessionTokenExpiredException()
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

    override suspend fun getSensorsOfUser(field: String): List<String> {
        return try {
            val data = GetSensorsOfUserRequestDto(field)

            val response = wemApi.getSensorsOfUser(data)

            when (response.status) {
                GetSensorsOfUserStatusCode.SENSSTAT_NOT_DEFINED -> throw InternalServerErrorException()
                GetSensorsOfUserStatusCode.SENSSTAT_UNKNOWN -> throw InternalServerErrorException()
                GetSensorsOfUserStatusCode.SENSSTAT_UNKNOWN_MANDATOR -> throw SessionTokenExpiredException()
                GetSensorsOfUserStatusCode.SENSSTAT_OK -> {
                    // A null sensors list gives an empty list, the same result as a user with no
                    // sensors. Only each sensor's name is kept.
                    response.sensors?.map { it.name}
                        ?: listOf()
                }
                GetSensorsOfUserStatusCode.SENSSTAT_INVALID_SESSION -> throw SessionTokenExpiredException()
                GetSensorsOfUserStatusCode.SENSSTAT_FLEET_ACCESS_DENIED -> throw SessionTokenExpiredException()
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

    // Alarm

    override suspend fun acknowledgeEvent(
        sessionToken: String,
        eventId: List<Long>
    ): AcknowledgeEventResponseDto {
        return try {
            val movementData = AcknowledgeEventRequestDto(
                sessionToken = sessionToken,
                eventId = eventId
            )

            // All ids in eventId go in one request, and the single status in the response covers
            // them all.
            val response: AcknowledgeEventResponseDto = wemApi.acknowledgeAllEvents(movementData)

            when (response.status) {
                AcknowledgeEventStatusCode.ACKNOWLEDGE_UNKNOWN -> throw InternalServerErrorException()
                AcknowledgeEventStatusCode.ACKNOWLEDGE_INVALID -> throw InternalServerErrorException()
                AcknowledgeEventStatusCode.ACKNOWLEDGE_ACCESS_DENIED -> throw SessionTokenExpiredException()
                AcknowledgeEventStatusCode.ACKNOWLEDGE_FLEET_ACCESS_DENIED -> throw SessionTokenExpiredException()
                AcknowledgeEventStatusCode.ACKNOWLEDGE_UNKNOWN_MANDATOR -> throw SessionTokenExpiredException()
                AcknowledgeEventStatusCode.ACKNOWLEDGE_NO_LICENSED_BUSSFUNC -> throw NoLicensedBusinessFunctionException()
                // Unknown user maps to InternalServerErrorException here, where other methods use
                // UnknownUserException. It therefore reaches callers as OtherNetworkException.
                AcknowledgeEventStatusCode.ACKNOWLEDGE_UNKNOWN_USER -> throw InternalServerErrorException()
                AcknowledgeEventStatusCode.ACKNOWLEDGE_OK -> {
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

    override suspend fun getBusinessFunctionsForFleet(
        sessionToken: String,
        fleetId: String,
        businessFunctionCodes: Array<String>
    ): FleetBusinessFunctionsResponseDTO {
        return try {

            val filter = FleetBusinessFunctionsFilter(
                businessfunctionCodes = businessFunctionCodes.asList()
            )

            val data = FleetBusinessFunctionsRequestDTO(
                sessionToken = sessionToken,
                fleetName = fleetId,
                filter = filter
            )

            val response: FleetBusinessFunctionsResponseDTO = wemApi.getFleetBusinessFunctions(data)

            when (response.statusCode) {
                FleetBusinessFunctionsStatusCode.GETFBUSFLEETSTAT_UNKNOWN -> throw InternalServerErrorException()
                FleetBusinessFunctionsStatusCode.GETFBUSFLEETSTAT_OK -> {
                    response
                }
                FleetBusinessFunctionsStatusCode.GETFBUSFLEETSTAT_INVALID_SESSION -> throw SessionTokenExpiredException()
                // Both access-denied statuses surface as UnknownUserException, which this method
                // rethrows as is.
                FleetBusinessFunctionsStatusCode.GETFBUSFLEETSTAT_FLEET_ACCESS_DENIED -> throw UnknownUserException()
                FleetBusinessFunctionsStatusCode.GETFBUSFLEETSTAT_ACCESS_DENIED -> throw UnknownUserException()
                FleetBusinessFunctionsStatusCode.GETFBUSFLEETSTAT_UNKNOWN_MANDATOR -> throw InternalServerErrorException()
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

    override suspend fun sendMDTMessage(
        sessionToken: String,
        mobUserCodes: String,
        msgTypes: List<Int>
    ): Boolean {
        return try {
            val requestDTO = SendMDTMessageRequestDTO(
                sessionToken = sessionToken,
                mobUserCodes = mobUserCodes,
                msgTypes = msgTypes
            )

            val responseDTO: SendMDTMessageResponseDTO = wemApi.sendMdtMessage(requestDTO)

            when (responseDTO.status) {
                SendMDTMessageStatusCode.MDTMESSAGESTAT_UNKNOWN -> throw InternalServerErrorException()
                // This is the only branch that yields a value, so the method returns true or
                // throws; it never returns false.
                SendMDTMessageStatusCode.MDTMESSAGESTAT_OK -> true
                SendMDTMessageStatusCode.MDTMESSAGESTAT_INVALID_SESSION -> throw SessionTokenExpiredException()
                SendMDTMessageStatusCode.MDTMESSAGESTAT_FLEET_ACCESS_DENIED -> throw SessionTokenExpiredException()
                SendMDTMessageStatusCode.MDTMESSAGESTAT_ACCESS_DENIED -> throw SessionTokenExpiredException()
                SendMDTMessageStatusCode.MDTMESSAGESTAT_UNKNOWN_MANDATOR -> throw InternalServerErrorException()
                SendMDTMessageStatusCode.MDTMESSAGESTAT_NO_TRIP -> throw UnknownUserException()
                SendMDTMessageStatusCode.MDTMESSAGESTAT_NO_DRIVER -> throw UnknownUserException()
                SendMDTMessageStatusCode.MDTMESSAGESTAT_VEHICLE_NOT_FOUND -> throw UnknownUserException()
                SendMDTMessageStatusCode.MDTMESSAGESTAT_DATABASE_ERROR -> throw InternalServerErrorException()
                SendMDTMessageStatusCode.MDTMESSAGESTAT_FATAL_ERROR -> throw InternalServerErrorException()
            }
        } catch (e: SessionTokenExpiredException) {
            // A new instance is thrown rather than e, so the stack trace of the one raised in the
            // when above is not carried along.
            throw SessionTokenExpiredException()
        } catch (e: UnknownUserException) {
            throw e
        } catch (e: Exception) {
            throw OtherNetworkException()
                .initCause(e)
        }
    }

    override suspend fun getBusFuncAggrParsForFleet(
        sessionToken: String,
        fleetId: String
    ): List<String> {

        return try {
            val requestDTO = BusFuncAggrParsForFleetRequestDTO(
                sessionToken,
                null,
                fleetId,
                null
            )

            val aggregated = mutableListOf<String>()

            val responseDTO = wemApi.getBusFuncAggrParsForFleet(requestDTO)

            when (responseDTO.status) {
                BusFuncAggrParsForFleetStateDTO.UNKNOWN -> throw InternalServerErrorException()
                BusFuncAggrParsForFleetStateDTO.OK -> {
                    // A null busParCode is kept as "" so the result has one entry per setting. For
                    // example, codes "A", null, "B" give ["A", "", "B"]. A null busParSettings
                    // gives an empty list.
                    responseDTO.busParSettings
                        ?.forEach { settings ->

                            val currentValue = settings.busParCode ?: ""
                            aggregated.add(currentValue)
                        }
                    aggregated
                }
                BusFuncAggrParsForFleetStateDTO.INVALID_SESSION -> throw SessionTokenExpiredException()
                // UnknownUserException and NoLicensedBusinessFunctionException have no catch of
                // their own in this method, so they reach callers wrapped in
                // OtherNetworkException.
                BusFuncAggrParsForFleetStateDTO.FLEET_ACCESS_DENIED -> throw UnknownUserException()
                BusFuncAggrParsForFleetStateDTO.ACCESS_DENIED -> throw UnknownUserException()
                BusFuncAggrParsForFleetStateDTO.NO_LICENSED_BUSSFUNC_DMS -> throw NoLicensedBusinessFunctionException()
                BusFuncAggrParsForFleetStateDTO.NO_LICENSED_BUSSFUNC_FMS -> throw NoLicensedBusinessFunctionException()
                BusFuncAggrParsForFleetStateDTO.FLEET_NOT_FOUND -> throw UnknownUserException()
                BusFuncAggrParsForFleetStateDTO.FATAL_ERROR -> throw InternalServerErrorException()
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

    override suspend fun getCliFlgsForUser(sessionToken: String): List<String> {

        return try {
            val requestDTO = UserFlagsRequestDTO(
                userName = sessionToken
            )

            val responseDTO = wemApi.getUserFlags(requestDTO)

            when (responseDTO.status) {
                UserFlagsStatusCode.GETUSERFLAGSSTAT_UNKNOWN -> throw InternalServerErrorException()
                UserFlagsStatusCode.GETUSERFLAGSSTAT_OK -> {
                    // A null cliFlgs gives an empty list, indistinguishable from a user with no
                    // flags.
                    responseDTO.cliFlgs ?: listOf()
                }
                UserFlagsStatusCode.GETUSERFLAGSSTAT_UNKNOWN_USER -> throw UnknownUserException()
                UserFlagsStatusCode.GETUSERFLAGSSTAT_INVALID_SESSION -> throw SessionTokenExpiredException()
                UserFlagsStatusCode.GETUSERFLAGSSTAT_FATAL_ERROR -> throw InternalServerErrorException()
            }

        } catch (e: UnknownUserException) {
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
                driverId = sessionToken
            )

            val responseDTO = wemApi.getDriverStateLimits(requestDTO)

            when (responseDTO.status) {
                GetDriverStatesResponseStatusCode.DRVSTATELIMITSTAT_UNKNOWN -> throw InternalServerErrorException()
                GetDriverStatesResponseStatusCode.DRVSTATELIMITSTAT_OK -> {
                    // A success status without limits is treated as a server error, so it reaches
                    // callers wrapped in OtherNetworkException.
                    responseDTO.limits
                        ?: throw InternalServerErrorException()
                }
                GetDriverStatesResponseStatusCode.DRVSTATELIMITSTAT_DRIVER_NOT_FOUND -> throw InternalServerErrorException()
                GetDriverStatesResponseStatusCode.DRVSTATELIMITSTAT_UNKNOWN_USER -> throw UnknownUserException()
                GetDriverStatesResponseStatusCode.DRVSTATELIMITSTAT_FATAL_ERROR -> throw InternalServerErrorException()
                GetDriverStatesResponseStatusCode.DRVSTATELIMITSTAT_INVALID_SESSION -> throw SessionTokenExpiredException()
                GetDriverStatesResponseStatusCode.DRVSTATELIMITSTAT_FLEET_ACCESS_DENIED -> throw SessionTokenExpiredException()
                GetDriverStatesResponseStatusCode.DRVSTATELIMITSTAT_ACCESS_DENIED -> throw SessionTokenExpiredException()
            }
        } catch (
            @Suppress("RethrowCaughtException") e: SessionTokenExpiredException
        ) {
            // As in sendMDTMessage, a fresh instance replaces the caught one and its stack trace
            // is not kept.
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

    override suspend fun getDisableBusinessFunctionsForUser(
        sessionToken: String,
        businessFunctionCodes: List<String>
    ): List<DisabledBusFunc> {
        return try {

            val filter = BusFuncsDisabledForUserFilter(
                businessFunctionCodes = businessFunctionCodes
            )

            val requestDTO = UserBusinessFunctionsDisabledRequestDTO(
                sessionToken,
                filter
            )

            val responseDTO = wemApi.getDisabledBusinessFunctions(requestDTO)

            when (responseDTO.statusCode) {
                UserBusinessFunctionsDisabledStatusCode.GETBUSSFUNCDISABLEDSTAT_UNKNOWN -> throw InternalServerErrorException()
                UserBusinessFunctionsDisabledStatusCode.GETBUSSFUNCDISABLEDSTAT_OK -> {
                    // A null disabledBusFunc gives an empty list, the same as no disabled
                    // functions.
                    responseDTO.disabledBusFunc
                        ?: listOf()
                }
                UserBusinessFunctionsDisabledStatusCode.GETBUSSFUNCDISABLEDSTAT_INVALID_SESSION -> throw SessionTokenExpiredException()
                UserBusinessFunctionsDisabledStatusCode.GETBUSSFUNCDISABLEDSTAT_UNKNOWN_USER -> throw UnknownUserException()
                UserBusinessFunctionsDisabledStatusCode.GETBUSSFUNCDISABLEDSTAT_FATAL_ERROR -> throw InternalServerErrorException()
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

    override fun logout(newUrl: String) {
        // Only the interceptor's baseUrl changes. No request is made and nothing here clears a
        // session token.
        interceptor.baseUrl = newUrl
    }

}
