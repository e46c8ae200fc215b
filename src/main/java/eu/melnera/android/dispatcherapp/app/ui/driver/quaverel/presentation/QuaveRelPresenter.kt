/*
 * Requests a driver's limits through QuaveRelInteractor and recovers once from an expired session.
 * It waits, gets a fresh token and repeats the request. No other exception is caught.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.presentation

import app.dashboard.models.DriverStateLimits
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.domain.QuaveRelInteractor
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import app.evrefen.quaverel.interactor.QuaveRelCustomizationInteractor
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import app.status.TachoStatusLabels
import kotlinx.coroutines.delay

class QuaveRelPresenter(
    val quaveRelInteractor: QuaveRelInteractor,
    val quaveRelCustomizationInteractor: QuaveRelCustomizationInteractor,
    private val authenticationInteractor: AuthenticationInteractor,
    val driverTimeFormatter: TachoStatusLabels,
    val quaveRelNamesFormatter: QuaveRelLabelProvider
) {

    suspend fun getDriverStateLimits(token: String): DriverStateLimits {
        try {
            return quaveRelInteractor.getDriverStateLimits(token)
        } catch (e: SessionTokenExpiredException) {
            // wait, then re-authenticate and retry once with the new token
            delay(10000)
            // The 10-second delay suspends the coroutine without blocking a thread. Any failure
            // from tryAuthenticate passes to the caller.
            val newToken = authenticationInteractor.tryAuthenticate()
            // A second failure, even another expired token, is not caught, so there is at most one
            // retry.
            return quaveRelInteractor.getDriverStateLimits(newToken)
        }
    }
}
