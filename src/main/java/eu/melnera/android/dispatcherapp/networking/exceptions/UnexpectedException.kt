/*
 * An Exception whose message falls back to a generic text when none is passed.
 */
package eu.melnera.android.dispatcherapp.networking.exceptions

class UnexpectedException(
    message: String = "Unexpected error happened"
) : Exception(message)
