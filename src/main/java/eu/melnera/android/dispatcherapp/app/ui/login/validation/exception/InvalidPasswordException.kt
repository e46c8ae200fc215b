/*
 * IllegalStateException subtype for an empty password, so catching IllegalStateException also
 * catches it.
 */
package eu.melnera.android.dispatcherapp.app.ui.login.validation.exception

class InvalidPasswordException(message: String = "Password must not be empty") : IllegalStateException(message)
