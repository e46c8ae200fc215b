package app.vehicle.filter

import app.contract.ViewEvent

/**
 * Singleton view event with no payload, used in the vehicle filter package.
 */
object VehicleFilterDefault : ViewEvent
