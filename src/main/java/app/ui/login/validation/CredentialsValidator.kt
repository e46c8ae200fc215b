/*
 * Credential check contract; the implementations here reject input by throwing and accept it by
 * returning.
 */
package app.ui.login.validation

interface CredentialsValidator {

    fun validate(credentials: LoginCredentials)
}
