/*
 * Signals an expired password; the message can be overridden.
 */
package eu.melnera.android.dispatcherapp.networking.exceptions

class PasswordExpiredException(message: String = "Password expired") : Exception(message)
