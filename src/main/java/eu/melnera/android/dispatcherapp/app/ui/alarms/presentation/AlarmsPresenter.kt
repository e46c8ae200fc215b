/*
 * Acknowledges alarms through the repository for the alarms screen, recovering once from an
 * expired session. acknowledgeAlarm calls the repository with the caller's token. If that throws
 * SessionTokenExpiredException, it gets a fresh token from the authentication interactor and
 * repeats the same call with the same event ids.
 */
package eu.melnera.android.dispatcherapp.app.ui.alarms.presentation

import timber.log.Timber
import app.alarms.data.AlarmsRepository
import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import vehicle.details.formatting.SensorFormatter
import app.conversations.mapper.ConversationDateFormatter
import d.a.a.a.a.view.StringResolver
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException

class AlarmsPresenter(
    val interactor: AlarmsRepository,
    private val authenticationInteractor: AuthenticationInteractor,
    val dateFormatter: ConversationDateFormatter,
    val sensorNameFormatter: SensorFormatter,
    val quaveRelNameFormatter: QuaveRelLabelProvider,
    val stringProvider: StringResolver
) {

    /**
     * The repository is called at most twice. Any other exception, or a failure of the retry or of
     * re-authentication, propagates to the caller.
     */
    suspend fun acknowledgeAlarm(token: String, eventIds: List<Long>) {
        try {
            Timber.d("Acknowledge alarm: eventid = $eventIds")
            interactor.acknowledgeAlarms(token, eventIds)
        } catch (exception: SessionTokenExpiredException) {
            // Session expired: re-authenticate and retry with the fresh token
            val newToken = authenticationInteractor.tryAuthenticate()
            interactor.acknowledgeAlarms(newToken, eventIds)
        }
    }
}
