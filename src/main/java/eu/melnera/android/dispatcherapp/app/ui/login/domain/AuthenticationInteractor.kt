/*
 * Gets a new session token in the background from stored credentials. It needs a saved username, a
 * saved password and REMEMBER_USER true. On success the token is copied into SessionHolder's
 * session, saved locally and returned. Missing credentials or any failure are reported as
 * SessionTokenExpiredException.
 */
package eu.melnera.android.dispatcherapp.app.ui.login.domain

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import d.a.a.a.a.session.SessionHolder
import app.network.DispatcherService
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import app.ui.util.retry

class AuthenticationInteractor(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: DispatcherService,
) {
    suspend fun tryAuthenticate(): String {
        // If the REMEMBER_USER key is absent, the default true lets the login go ahead.
        val canSafeLogin = localDataSource.username.isNotEmpty()
            && localDataSource.loginPassword.isNotEmpty()
            && localDataSource.preferences.getBoolean("REMEMBER_USER", true)
        if (canSafeLogin) {
            try {
                // Retried up to three times with the default delays
                val sessionToken = retry(3) {
                    // The request pairs currentClientId, not the username, with the password.
                    remoteDataSource.fetchToken(
                        Pair(
                            localDataSource.currentClientId,
                            localDataSource.loginPassword,
                        )
                    )
                }
                // If there is no session yet, it stays null and the token is only saved locally.
                SessionHolder.session = SessionHolder.session?.copy(
                    sessionToken = sessionToken,
                )
                localDataSource.saveSessionToken(
                    sessionToken = sessionToken
                )
                return sessionToken
            } catch (error: Exception) {
                // Fall through to exception
            }
            // Any Exception from fetching or saving ends here; the original cause is not attached.
            throw SessionTokenExpiredException(
                "Background login failed, the user is not authenticated"
            )
        } else {
            throw SessionTokenExpiredException(
                "There is no saved password, so we can not do a background login"
            )
        }
    }
}
