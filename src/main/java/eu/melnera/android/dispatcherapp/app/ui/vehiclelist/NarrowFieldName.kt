package eu.melnera.android.dispatcherapp.app.ui.vehiclelist

/** Enumeration of known filter options. */
enum class NarrowFieldName {

    /** No filter. */
    NONE,

    /** Parked vehicles. */
    VEHICLE_MOTION_PARKED,

    /** Moving vehicles. */
    VEHICLE_MOTION_MOVING,

    /** Vehicles that are not moving. */
    VEHICLE_MOTION_MOTIONLESS,

    /** Vehicles for private trips. */
    VEHICLE_MOTION_PRIVATE,

    /** Driver state: Resting. */
    TACHO_INFO_RESTING,

    /** Driver state: Available. */
    TACHO_INFO_AVAILABLE,

    /** Driver state: Working. */
    TACHO_INFO_WORKING,

    /** Driver state: Driving. */
    TACHO_INFO_DRIVING,
}
