/*
 * Event states: the tachograph activities plus failure, undefined, sign-out and uninitialized.
 */
package eu.melnera.android.dispatcherapp.networking

enum class CDEventState {
    RESTING,
    AVAILABLE,
    WORKING,
    DRIVING,
    FAILURE,
    UNDEFINED,
    SIGNOUT,
    UNINIT
}
