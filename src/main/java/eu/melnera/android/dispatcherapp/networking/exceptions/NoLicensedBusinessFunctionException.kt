/*
 * Signals that the user has no licensed business function, with a default message.
 */
package eu.melnera.android.dispatcherapp.networking.exceptions

class NoLicensedBusinessFunctionException(message: String = "No licensed business function for this user") : Exception(message)
