package eu.melnera.android.dispatcherapp.app.ui.login.exception

/**
 * Thrown when trying to log in as a user who is disabled
 */
class DisabledUserException(message: String) : Throwable(message)
