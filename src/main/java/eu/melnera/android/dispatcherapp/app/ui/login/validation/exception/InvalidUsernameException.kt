/*
 * IllegalStateException subtype for an empty username, so catching IllegalStateException also
 * catches it.
 */
package eu.melnera.android.dispatcherapp.app.ui.login.validation.exception

class InvalidUsernameException(message: String = "Username must not be empty") : IllegalStateException(message)
