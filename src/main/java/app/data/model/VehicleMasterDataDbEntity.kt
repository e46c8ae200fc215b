/*
 * Holds the stored master data of one vehicle: plate, name, up to two drivers, trailer, two tacho
 * states, icons and alarm flags.
 */
package app.data.model

import eu.melnera.android.dispatcherapp.networking.TachoStatus

/**
 * carId is a Long here but an Int in the other models of this package, so Kotlin needs an explicit
 * conversion to compare them. Both driver slots and both tacho states may be null.
 */
data class VehicleMasterDataDbEntity(
    val carId: Long,
    val plateNumber: String,
    val name: String,
    val mainDriver: String?,
    val mainDriverAscii: String?,
    val mainDriverId: Int?,
    val secondaryDriver: String?,
    val secondaryDriverAscii: String?,
    val secondaryDriverId: Int?,
    val trailer: String?,
    val lastPositionId: Int?,
    val hasMdt: Boolean,
    val off: Boolean,
    val isTrailer: Boolean,
    val tachoStatus1: TachoStatus?,
    val tachoStatus2: TachoStatus?,
    val iconWithTacho: String,
    val iconWithoutTacho: String,
    val hasSensorAlarm: Boolean,
    val hasSensorAckRequired: Boolean
)
