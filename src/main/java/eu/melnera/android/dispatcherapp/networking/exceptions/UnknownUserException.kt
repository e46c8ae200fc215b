/*
 * Signals that the user is unknown; the message defaults to fixed text.
 */
package eu.melnera.android.dispatcherapp.networking.exceptions

class UnknownUserException(message: String = "User unknown") : Exception(message)
