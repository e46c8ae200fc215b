/*
 * Gathers one vehicle's state into a single flat value: identity, assigned drivers, tachograph
 * status, last position and motion, each driver's remaining drive, rest and working times, event
 * status, and its sensors as SensorEntity values. Most position, driver and tacho fields are
 * nullable, so readers must handle their absence, while speed, ignition, officialState, hasMdt and
 * both icon strings are non-null.
 */
package app.data.model

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.TachoStatus

/**
 * Because this is a data class, equality and copy cover every field, including the sensors list,
 * so two views differ whenever any sensor differs.
 */
data class VehicleDetailsDatabaseView(
    val carId: Int,
    val plateNumber: String,
    val name: String,
    val vehicleMainDriverName: String?,
    val vehicleMainDriverNameAscii: String?,
    val vehicleSecondaryDriverName: String?,
    val vehicleSecondaryDriverNameAscii: String?,
    val trailer: String?,
    val off: Boolean?,
    val isTrailer: Boolean,
    val tachoStatus1: TachoStatus?,
    val tachoStatus2: TachoStatus?,
    val iconWithTacho: String,
    val iconWithoutTacho: String,
    val hasMdt: Boolean,
    val geoCodedLastPosition: String,
    val positionDateTime: Long?,
    val speed: Int,
    val stopTime: Long?,
    val ignition: Boolean,
    val battery: Double?,
    val officialState: Boolean,
    val direction: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val mainDriverId: Int?,
    val mainDriverName: String?,
    val mainDriverPhoneNumber: String?,
    val mainDriverEmail: String?,
    val mainDriverCardNumber: String?,
    val mainDriverRemainingDailyDriveTime: Int?,
    val mainDriverRemainingDailyRestTime: Int?,
    val mainDriverRemainingDriveTime: Int?,
    val mainDriverRemainingRestTime: Int?,
    val mainDriverRemainingRestTimeToCompensate: Int?,
    val mainDriverRemainingTimeToStartDailyRest: Int?,
    val mainDriverRemainingTwoWeeklyDriveTime: Int?,
    val mainDriverRemainingWeeklyDriveTime: Int?,
    val mainDriverRemainingWeeklyRestTime: Int?,
    val mainDriverRemainingWeeklyWorkingTime: Int?,
    val secondaryDriverId: Int?,
    val secondaryDriverName: String?,
    val secondaryDriverPhoneNumber: String?,
    val secondaryDriverEmail: String?,
    val secondaryDriverCardNumber: String?,
    val eventStatus: EventStatus,
    val sensors: List<SensorEntity>
)
