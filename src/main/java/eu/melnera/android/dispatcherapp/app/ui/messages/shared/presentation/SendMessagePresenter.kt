/*
 * Stores an outgoing message and sends it, or resends a stored message by its id, and turns
 * network failures into errors with localized text. sendMessage and retry share one pattern. Each
 * calls the interactor with the given token, and on SessionTokenExpiredException it authenticates
 * and repeats the call once with the returned token. Server errors and other network errors are
 * rethrown with strings read through the held context. An exception from tryAuthenticate or from
 * the repeated call leaves the catch block and reaches the caller unchanged, because sibling catch
 * clauses do not handle it.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.shared.presentation

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.app.ui.login.exception.InternalServerError
import app.messages.shared.context.ContextHolder
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.domain.SendMessageInteractor
import eu.melnera.android.dispatcherapp.networking.exceptions.InternalServerErrorException
import eu.melnera.android.dispatcherapp.networking.exceptions.OtherNetworkException
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException

class SendMessagePresenter(
    private val sendMessageInteractor: SendMessageInteractor,
    private val authenticationInteractor: AuthenticationInteractor,
    private val formatter: ContextHolder
) {
    suspend fun sendMessage(token: String, message: String, recipientImeis: List<Pair<Int, String>>) {
        // Stored once; a renewed token sends the same rows again.
        val ids = sendMessageInteractor.saveMessage(message, recipientImeis)
        try {
            // The ids returned by saveMessage go with both the first attempt and the repeated
            // attempt, so each refers to the same stored rows.
            sendMessageInteractor.sendMessage(token, message, recipientImeis, ids)
        } catch (ex: SessionTokenExpiredException) {
            // The session token expired: fetch a new one and send once more
            authenticationInteractor.tryAuthenticate().let { newToken ->
                sendMessageInteractor.sendMessage(newToken, message, recipientImeis, ids)
            }
        } catch (ex: InternalServerErrorException) {
            throw InternalServerError(formatter.context.getString(R.string.internal_server_error))
        } catch (ex: OtherNetworkException) {
            // This is rethrown as the same type with localized text and the caught exception as
            // its cause, so callers catching OtherNetworkException still match it.
            throw OtherNetworkException(formatter.context.getString(R.string.error_unknown_network)).initCause(ex)
        }
    }

    /**
     * Resends an already stored message identified by messageId, with the same token renewal and
     * error mapping as sendMessage, but it saves nothing first.
     */
    suspend fun retry(token: String, messageId: Long) {
        try {
            sendMessageInteractor.retry(token, messageId)
        } catch (ex: SessionTokenExpiredException) {
            // The session token expired: fetch a new one and retry once more
            authenticationInteractor.tryAuthenticate().let { newToken ->
                sendMessageInteractor.retry(newToken, messageId)
            }
        } catch (ex: InternalServerErrorException) {
            throw InternalServerError(formatter.context.getString(R.string.internal_server_error))
        } catch (ex: OtherNetworkException) {
            throw OtherNetworkException(formatter.context.getString(R.string.error_unknown_network)).initCause(ex)
        }
    }
}
