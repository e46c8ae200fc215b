/*
 * Sends a new message through the presenter with the current session token and reports the outcome
 * on events. Success and each of the three listed server or network errors post NoOpEffect, while
 * an expired token posts AlarmNavigationEventInstance.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.shared

import app.messages.shared.SendMessageViewModel
import d.a.a.a.a.alarm.AlarmNavigationEventInstance
import d.a.a.a.a.session.SessionHolder
import app.messages.newmessages.effect.NoOpEffect
import eu.melnera.android.dispatcherapp.app.ui.login.exception.InternalServerError
import eu.melnera.android.dispatcherapp.networking.exceptions.OtherNetworkException
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import eu.melnera.android.dispatcherapp.networking.exceptions.UnknownUserException

internal suspend fun SendMessageViewModel.sendMessage(
    messageText: String,
    targetCars: List<Pair<Int, String>>,
) {
    val token = SessionHolder.session?.sessionToken.orEmpty()
    // Exceptions of types not listed below are not caught and propagate to the caller.
    try {
        presenter.sendMessage(token, messageText, targetCars)
        // Reached only if the presenter call returns without throwing.
        events.setValue(NoOpEffect)
    } catch (_: SessionTokenExpiredException) {
        events.setValue(AlarmNavigationEventInstance)
    } catch (_: InternalServerError) {
        events.setValue(NoOpEffect)
    } catch (_: UnknownUserException) {
        events.setValue(NoOpEffect)
    } catch (_: OtherNetworkException) {
        events.setValue(NoOpEffect)
    }
}
