/*
 * Fetches driver working-time limits and current driver states from the econtrol repository and
 * turns the states into display models. Both fetch methods first try the caller's session token.
 * If the repository throws SessionTokenExpiredException, they retry once with a token from the
 * authentication interactor. An error on that second call goes to the caller. Each driver's event
 * state becomes a localized label and an icon loaded through the formatter's Android context, and
 * the presenter keeps no state between calls.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.drivers.presentation

import dispatcher.app.core.shared.econtrol.EControlInteractor
import dispatcher.app.core.shared.econtrol.formatting.DriverTimeFormatter
import dispatcher.app.core.shared.econtrol.formatting.model.CurrentDriverStateModel
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.app.ui.vehicle.domain.VehicleDetailsInteractor
import eu.melnera.android.dispatcherapp.networking.CDEventState
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import eu.melnera.android.dispatcherapp.networking.model.DriverStateLimitsDTO
import kotlinx.coroutines.delay

class DriverDetailsPresenter(
    private val vehicleDetailsInteractor: VehicleDetailsInteractor,
    private val eControlInteractor: EControlInteractor,
    private val authenticationInteractor: AuthenticationInteractor,
    private val driverTimeFormatter: DriverTimeFormatter
) {

    suspend fun getDriverStateLimits(sessionToken: String): DriverStateLimitsDTO {
        // On an expired session, wait, obtain a fresh token and retry once
        return try {
            eControlInteractor.repository.getDriverStateLimits(sessionToken)
        } catch (e: SessionTokenExpiredException) {
            // Waits 10000 ms (ten seconds) before the retry; delay suspends the coroutine without
            // blocking its thread, and cancelling the coroutine during the wait ends the call.
            delay(10000L)
            // The refreshed token is only passed to this call and the presenter does not keep it,
            // so the next call uses whatever token its caller supplies.
            eControlInteractor.repository.getDriverStateLimits(authenticationInteractor.refreshSessionToken())
        }
    }

    suspend fun getDriversState(
        sessionToken: String, unitIds: List<Int>
    ): List<CurrentDriverStateModel> {
        // On an expired session, obtain a fresh token and retry once
        val driverStateList = try {
            eControlInteractor.repository.getDriversState(sessionToken, unitIds)
        } catch (e: SessionTokenExpiredException) {
            // Unlike getDriverStateLimits, this retry happens at once, with no wait before it.
            eControlInteractor.repository.getDriversState(authenticationInteractor.refreshSessionToken(), unitIds)
        }

        // The result has one model per repository entry, in the same order, so an empty repository
        // list gives an empty result.
        return driverStateList.map { driverState ->
            CurrentDriverStateModel(
                driverState.remainingRestTimeToCompensate,
                driverState.remainingTwoWeeklyDriveTime,
                driverState.remainingWeeklyDriveTime,
                driverState.remainingWeeklyRestTime,
                driverState.remainingWeeklyWorkingTime,
                driverState.remainingTimeToStartDailyRest,
                driverState.remainingDriveTime,
                driverState.remainingRestTime,
                driverState.remainingDailyDriveTime,
                driverState.remainingDailyRestTime,
                when (driverState.cdEventState) {
                    // Any event state other than the four listed here gets the unknown label, so
                    // the label is never left empty.
                    CDEventState.RESTING -> driverTimeFormatter.context.getString(R.string.label_econtrol_cd_event_state_resting)
                    CDEventState.AVAILABLE -> driverTimeFormatter.context.getString(R.string.label_econtrol_cd_event_state_available)
                    CDEventState.WORKING -> driverTimeFormatter.context.getString(R.string.label_econtrol_cd_event_state_working)
                    CDEventState.DRIVING -> driverTimeFormatter.context.getString(R.string.label_econtrol_cd_event_state_driving)
                    else -> driverTimeFormatter.context.getString(R.string.label_econtrol_cd_event_state_unknown)
                },
                when (driverState.cdEventState) {
                    // The icon is chosen by the same four states as the label, and any other state
                    // gets no icon, so consumers must handle a missing drawable.
                    CDEventState.RESTING -> driverTimeFormatter.context.getDrawable(R.drawable.ic_driver_state_resting_orange)
                    CDEventState.AVAILABLE -> driverTimeFormatter.context.getDrawable(R.drawable.ic_driver_state_available_orange)
                    CDEventState.WORKING -> driverTimeFormatter.context.getDrawable(R.drawable.ic_driver_state_working_orange)
                    CDEventState.DRIVING -> driverTimeFormatter.context.getDrawable(R.drawable.ic_driver_state_driving_orange)
                    else -> null
                },
                driverState.carId,
                driverState.driverId,
                driverState.driverName,
                null
            )
        }
    }
}
