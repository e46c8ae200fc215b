/*
 * Throws InvalidPasswordException for a null, empty or whitespace-only password; for example, "  "
 * throws and "a" passes.
 */
package app.ui.login.validation

import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.InvalidPasswordException

class PasswordValidator : CredentialsValidator {

    override fun validate(credentials: LoginCredentials) {
        val password = credentials.password
        if (password == null || password.isBlank()) {
            throw InvalidPasswordException()
        }
    }
}
