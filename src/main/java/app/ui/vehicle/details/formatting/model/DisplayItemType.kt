package app.ui.vehicle.details.formatting.model

/**
 * The group of a vehicle detail row, one per filter chip of the vehicle details page.
 */
enum class DisplayItemType { VEHICLE_STANDARD_DATA, DIGITAL_SENSOR, ANALOG_SENSOR, CAN_SENSOR }
