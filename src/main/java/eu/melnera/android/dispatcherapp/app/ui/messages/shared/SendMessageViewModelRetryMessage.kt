/*
 * Retries a stored message through the presenter with the current session token, turning an
 * expired token into an AlarmNavigationEventInstance event and silently dropping every other
 * exception.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.shared

import app.messages.shared.SendMessageViewModel
import d.a.a.a.a.alarm.AlarmNavigationEventInstance
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException

internal suspend fun SendMessageViewModel.retryMessage(messageId: Long) {
    // With no session, orEmpty passes an empty token on rather than stopping here.
    val token = SessionHolder.session?.sessionToken.orEmpty()
    try {
        presenter.retry(token, messageId)
    } catch (_: SessionTokenExpiredException) {
        events.setValue(AlarmNavigationEventInstance)
    } catch (_: Exception) {
        // Other failures are ignored here.
    }
}
