package app.vehicle.filter

/**
 * Per-vehicle row data: an id, identification text, and flags for selection and position.
 */
data class VehicleFilterData(
    val carId: Int,
    val vehicleIdentificationText: String,
    val isSelected: Boolean,
    val hasPosition: Boolean,
)
