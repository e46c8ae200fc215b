/*
 * Error subclass carrying a display message for internal server failures.
 */
package eu.melnera.android.dispatcherapp.app.ui.login.exception

class InternalServerError(message: String) : Error(message)
