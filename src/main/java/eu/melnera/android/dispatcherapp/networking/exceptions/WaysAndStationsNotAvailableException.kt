/*
 * Signals that the ways-and-stations report is unavailable, with a default message.
 */
package eu.melnera.android.dispatcherapp.networking.exceptions

class WaysAndStationsNotAvailableException(message: String = "The report is not available") : Exception(message)
