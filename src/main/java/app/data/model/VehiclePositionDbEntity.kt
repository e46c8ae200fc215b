/*
 * Holds one stored position sample of a car.
 */
package app.data.model

/**
 * id defaults to null, so a value can be built without one. All measured values are nullable, but
 * the geocoded text, officialState and ignition must always be given.
 */
data class VehiclePositionDbEntity(
    val id: Int? = null,
    val carId: Int,
    val direction: Int?,
    val latitude: Double?,
    val longitude: Double?,
    val positionDateTime: Long?,
    val speed: Int?,
    val stopTime: Long?,
    val battery: Double?,
    val geoCodedLastPosition: String,
    val officialState: Boolean,
    val ignition: Boolean
)
