/*
 * Throws InvalidUsernameException for a null, empty or whitespace-only username; for example, "  "
 * throws and "a" passes.
 */
package app.ui.login.validation

import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.InvalidUsernameException

class UsernameValidator : CredentialsValidator {

    override fun validate(credentials: LoginCredentials) {
        val username = credentials.username
        if (username == null || username.isBlank()) {
            throw InvalidUsernameException()
        }
    }
}
