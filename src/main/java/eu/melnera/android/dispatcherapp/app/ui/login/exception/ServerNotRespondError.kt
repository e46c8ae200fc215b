/*
 * Error subclass carrying a message; the presenter rethrows it with localized text.
 */
package eu.melnera.android.dispatcherapp.app.ui.login.exception

class ServerNotRespondError(message: String) : Error(message)
