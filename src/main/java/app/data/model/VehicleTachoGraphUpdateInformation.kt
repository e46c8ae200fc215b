/*
 * Bundles the values used to update a car's tacho state: ignition, direction, both tacho states
 * and a list of analog sensor entries.
 */
package app.data.model

import eu.melnera.android.dispatcherapp.networking.TachoStatus

data class VehicleTachoGraphUpdateInformation(
    val carId: Int,
    val ignition: Boolean,
    val direction: Int?,
    val tachoStatus1: TachoStatus?,
    val tachoStatus2: TachoStatus?,
    val analogSensors: List<SensorEntity>
)
