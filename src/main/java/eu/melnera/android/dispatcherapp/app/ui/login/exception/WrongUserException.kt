package eu.melnera.android.dispatcherapp.app.ui.login.exception

/**
 * When the server responds saying the user doesn't exist
 */
class WrongUserException(message: String) : Throwable(message)
