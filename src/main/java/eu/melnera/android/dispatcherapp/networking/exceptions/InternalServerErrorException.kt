/*
 * Signals a server-side internal error, with a default message.
 */
package eu.melnera.android.dispatcherapp.networking.exceptions

class InternalServerErrorException(message: String = "Internal server error happened") : Exception(message)
