/*
 * Signals a missing session token; the message defaults to fixed text.
 */
package eu.melnera.android.dispatcherapp.networking.exceptions

class EmptySessionTokenException(message: String = "Session token was null") : Exception(message)
