/*
 * Signals a disabled user; the message defaults to fixed text.
 */
package eu.melnera.android.dispatcherapp.networking.exceptions

class UserDisabledException(message: String = "User disabled") : Exception(message)
