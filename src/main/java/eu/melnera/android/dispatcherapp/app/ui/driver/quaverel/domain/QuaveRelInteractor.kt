/*
 * Fetches a driver's remaining driving, rest and working time limits from the remote service using
 * a session token. It copies each field of the response into a DriverStateLimits.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.domain

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import app.dashboard.models.DriverStateLimits
import app.network.DispatcherService

class QuaveRelInteractor(
    val localDataSource: LocalDataSource,
    private val remoteDataSource: DispatcherService
) {

    suspend fun getDriverStateLimits(token: String): DriverStateLimits {
        // Exceptions from this call are not caught here, so an expired session reaches
        // QuaveRelPresenter, which handles the retry.
        val driverStateLimitsResponse = remoteDataSource.getDriverStateLimits(token)

        // Every field passes through unchanged, with no conversion or default, so the units are
        // whatever the service returns.
        return DriverStateLimits(
            remainingDriveTime = driverStateLimitsResponse.remainingDriveTime,
            remainingRestTime = driverStateLimitsResponse.remainingRestTime,
            remainingDailyDriveTime = driverStateLimitsResponse.remainingDailyDriveTime,
            remainingDailyRestTime = driverStateLimitsResponse.remainingDailyRestTime,
            remainingTimeToStartDailyRest = driverStateLimitsResponse.remainingTimeToStartDailyRest,
            remainingWeeklyDriveTime = driverStateLimitsResponse.remainingWeeklyDriveTime,
            remainingWeeklyRestTime = driverStateLimitsResponse.remainingWeeklyRestTime,
            remainingWeeklyWorkingTime = driverStateLimitsResponse.remainingWeeklyWorkingTime,
            remainingTwoWeeklyDriveTime = driverStateLimitsResponse.remainingTwoWeeklyDriveTime,
            remainingRestTimeToCompensate = driverStateLimitsResponse.remainingRestTimeToCompensate
        )
    }
}
