/*
 * Catch-all for network failures not covered elsewhere, with a default message.
 */
package eu.melnera.android.dispatcherapp.networking.exceptions

class OtherNetworkException(message: String = "Unknown Retrofit exception") : Exception(message)
