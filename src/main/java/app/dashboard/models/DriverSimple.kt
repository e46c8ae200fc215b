/*
 * Holds one driver's identity, contact, tachograph and vehicle fields as an immutable data class,
 * where every field except driverId and eventStatus may be null.
 */
package app.dashboard.models

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.TachoStatus

data class DriverSimple(
    val driverId: Int,
    val card: String?,
    val name: String?,
    val nameUnaccent: String?,
    val phoneNumber: String?,
    val email: String?,
    val remainingDriveTime: Int?,
    val tachoSlot: Int?,
    val tachoStatus: TachoStatus?,
    val plateNumber: String?,
    val eventStatus: EventStatus
)
