/*
 * Ignition states; without annotations, Gson matches JSON text to these constant names exactly.
 */
package eu.melnera.android.dispatcherapp.networking.model

enum class IgnitionType {
    Uninitialized,

    OFF,

    ON,

}
