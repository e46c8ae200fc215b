/*
 * Signals an expired session that requires logging in again.
 */
package eu.melnera.android.dispatcherapp.networking.exceptions

class SessionTokenExpiredException(message: String = "Session has expired Please login again.") : Exception(message)
