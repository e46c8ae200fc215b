/*
 * Bridges the login screen and LoginInteractor. Each entry point calls the interactor and turns
 * the networking and validation exceptions it throws into exceptions whose messages are localized
 * strings read through formatter.context. attemptLogin checks the raw input with
 * CredentialsValidator before handing off to login, which calls doLogin. attemptAutoLogin reuses
 * the username, session token and password kept in localDataSource, and logs in again with the
 * stored credentials when the token has expired. dropAuthentication and refuseAuthentication both
 * request a logout; only the former also clears SessionHolder.session.
 */
package eu.melnera.android.dispatcherapp.app.ui.login.presentation

import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.ui.login.domain.LoginInteractor
import eu.melnera.android.dispatcherapp.app.ui.login.domain.PushNotificationInteractor
import eu.melnera.android.dispatcherapp.app.ui.login.exception.DisabledUserException
import eu.melnera.android.dispatcherapp.app.ui.login.exception.InternalServerError
import eu.melnera.android.dispatcherapp.app.ui.login.exception.MustChangePasswordException
import eu.melnera.android.dispatcherapp.app.ui.login.exception.ServerNotRespondError
import eu.melnera.android.dispatcherapp.app.ui.login.exception.WrongUserException
import app.ui.login.presenter.LoginPreferences
import app.ui.login.validation.CredentialsValidator
import app.ui.login.validation.LoginCredentials
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.BadSubuserSchemeException
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.InvalidPasswordException
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.InvalidUsernameException
import eu.melnera.android.dispatcherapp.networking.exceptions.InternalServerErrorException
import eu.melnera.android.dispatcherapp.networking.exceptions.NoLicensedBusinessFunctionException
import eu.melnera.android.dispatcherapp.networking.exceptions.OtherNetworkException
import eu.melnera.android.dispatcherapp.networking.exceptions.PasswordExpiredException
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import eu.melnera.android.dispatcherapp.networking.exceptions.UnknownUserException
import eu.melnera.android.dispatcherapp.networking.exceptions.UserDisabledException

/**
 * formatter is used only for its context, to resolve string resources for error messages;
 * loginInteractor also supplies the stored credentials through localDataSource.
 */
class LoginPresenter(
        private val formatter: LoginPreferences,
        private val loginCredentialsValidator: CredentialsValidator,
        val loginInteractor: LoginInteractor,
        pushNotificationInteractor: PushNotificationInteractor
) {

    /**
     * Returns normally when the stored session passes the business function checks, or when a
     * re-login with stored credentials succeeds after the token expired; any other failure
     * surfaces as a mapped or original exception.
     */
    suspend fun attemptAutoLogin() {
        try {
            val username = loginInteractor.localDataSource.username
            val sessionToken = loginInteractor.localDataSource.sessionToken
            // The server is configured from the stored username before any check is sent, so the
            // checks run after that setup.
            loginInteractor.configureServer(username)
            loginInteractor.doBusinessFunctionChecks(
                    sessionToken,
                    username,
                    loginInteractor.localDataSource.loginPassword,
                    true
            )
        } catch (exc: Throwable) {
            // The mapping matches login except for SessionTokenExpiredException, which is
            // recovered from instead of reported: doLogin is retried with the username and
            // password reread from localDataSource. Errors from that retry are not mapped and
            // propagate as thrown. Only OtherNetworkException keeps the original as its cause;
            // unmatched types rethrow unchanged.
            when (exc) {
                is UnknownUserException -> throw WrongUserException(
                        formatter.context.getString(R.string.error_invalid_username_password)
                )
                is PasswordExpiredException -> throw MustChangePasswordException(
                        formatter.context.getString(R.string.error_must_change_password)
                )
                is UserDisabledException -> throw DisabledUserException(
                        formatter.context.getString(R.string.error_disabled_user)
                )
                is InternalServerErrorException -> throw InternalServerError(
                        formatter.context.getString(R.string.internal_server_error)
                )
                is NoLicensedBusinessFunctionException -> throw NoLicensedBusinessFunctionException(
                        formatter.context.getString(R.string.error_no_licensed_business_function)
                )
                is ServerNotRespondError -> throw ServerNotRespondError(
                        formatter.context.getString(R.string.error_server_not_respond)
                )
                is OtherNetworkException -> throw OtherNetworkException(
                        formatter.context.getString(R.string.error_unknown_network)
                ).initCause(exc)
                is SessionTokenExpiredException -> {
                    // The stored session is no longer valid, log in again with the stored credentials
                    loginInteractor.doLogin(
                            loginInteractor.localDataSource.username,
                            loginInteractor.localDataSource.loginPassword,
                            true
                    )
                }
                else -> throw exc
            }
        }
    }

    /**
     * Unlike attemptAutoLogin, an expired session token is not retried here; it is reported as a
     * new SessionTokenExpiredException with a localized message.
     */
    suspend fun login(username: String, password: String, keepLoggedIn: Boolean) {
        try {
            loginInteractor.doLogin(username, password, keepLoggedIn)
        } catch (exc: Throwable) {
            // NoLicensedBusinessFunctionException, ServerNotRespondError, OtherNetworkException
            // and SessionTokenExpiredException are rethrown as fresh instances of the same type,
            // so callers see the localized message instead of the original one.
            when (exc) {
                is UnknownUserException -> throw WrongUserException(
                        formatter.context.getString(R.string.error_invalid_username_password)
                )
                is PasswordExpiredException -> throw MustChangePasswordException(
                        formatter.context.getString(R.string.error_must_change_password)
                )
                is UserDisabledException -> throw DisabledUserException(
                        formatter.context.getString(R.string.error_disabled_user)
                )
                is InternalServerErrorException -> throw InternalServerError(
                        formatter.context.getString(R.string.internal_server_error)
                )
                is NoLicensedBusinessFunctionException -> throw NoLicensedBusinessFunctionException(
                        formatter.context.getString(R.string.error_no_licensed_business_function)
                )
                is ServerNotRespondError -> throw ServerNotRespondError(
                        formatter.context.getString(R.string.error_server_not_respond)
                )
                is OtherNetworkException -> throw OtherNetworkException(
                        formatter.context.getString(R.string.error_unknown_network)
                ).initCause(exc)
                is SessionTokenExpiredException -> throw SessionTokenExpiredException(
                        formatter.context.getString(R.string.error_session_token_expired)
                )
                else -> throw exc
            }
        }
    }

    /**
     * All three parameters are nullable so raw form input can be passed straight in; a null
     * keepLoggedIn is treated as false.
     */
    suspend fun attemptLogin(
            username: String?,
            password: String?,
            keepLoggedIn: Boolean?
    ) {
        val loginCredentials = LoginCredentials(
                username,
                password
        )

        try {
            loginCredentialsValidator.validate(loginCredentials)
        } catch (exc: Throwable) {
            // Validation failures come back as the same exception types with localized messages: a
            // missing username and a missing password share the required-field text, while a bad
            // subuser scheme gets its own.
            when (exc) {
                is InvalidUsernameException -> throw InvalidUsernameException(
                        formatter.context.getString(R.string.error_required_field)
                )
                is InvalidPasswordException -> throw InvalidPasswordException(
                        formatter.context.getString(R.string.error_required_field)
                )
                is BadSubuserSchemeException -> throw BadSubuserSchemeException(
                        formatter.context.getString(R.string.error_bad_subuser_scheme)
                )
                else -> throw exc
            }
        }

        // Reached only when validate returned normally; if it accepted a null username or
        // password, the !! here would throw NullPointerException rather than a mapped error.
        login(username!!, password!!, keepLoggedIn ?: false)
    }

    /**
     * Clears the current session and the stored credentials
     */
    suspend fun dropAuthentication() {
        // Logout is requested first; if requestLogout throws, SessionHolder.session is left as it
        // was.
        loginInteractor.requestLogout()
        SessionHolder.session = null
    }

    /**
     * Delegates entirely to requestLogout; unlike dropAuthentication, it does not reset
     * SessionHolder here.
     */
    suspend fun refuseAuthentication() = loginInteractor.requestLogout()
}
