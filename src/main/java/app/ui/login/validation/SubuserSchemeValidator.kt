/*
 * Requires a non-null username to contain a slash, throwing BadSubuserSchemeException otherwise; a
 * null username passes this check, and "a/b" passes while "ab" throws.
 */
package app.ui.login.validation

import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.BadSubuserSchemeException

class SubuserSchemeValidator : CredentialsValidator {

    override fun validate(credentials: LoginCredentials) {
        val username = credentials.username
        // A given username has to contain a "/"
        if (username != null && !username.contains("/")) {
            throw BadSubuserSchemeException()
        }
    }
}
