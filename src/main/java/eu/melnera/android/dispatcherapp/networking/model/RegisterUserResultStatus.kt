/*
 * Gson matches JSON status strings to these constant names, so renaming any breaks parsing.
 */
package eu.melnera.android.dispatcherapp.networking.model

enum class RegisterUserResultStatus
{
    OK,
    AppNotReg,
    SessionValidationFailed,
    BusfuncNotAvailable,
    Uninitialized,
    ServiceNotAvailable,
    InternalError,
}
