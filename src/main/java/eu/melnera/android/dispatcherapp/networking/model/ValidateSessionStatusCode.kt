/*
 * These constants have no SerializedName, so Gson matches them only by their exact names, OK and
 * UnknownAuthSession.
 */
package eu.melnera.android.dispatcherapp.networking.model

enum class ValidateSessionStatusCode {
    OK,
    UnknownAuthSession
}
