package eu.melnera.android.dispatcherapp.app.ui.login.exception

/**
 * Thrown when trying to log in while having an expired password
 */
class MustChangePasswordException(message: String) : Throwable(message)
