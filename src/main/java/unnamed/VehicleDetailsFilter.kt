package unnamed

import dispatcher.ui.vehicle.details.formatting.items.VehicleDetailsListItem
import kotlin.jvm.internal.Lambda

/**
 * Hides one kind of vehicle details item, chosen by [id], unless [justRelevant] is set, in which case every item
 * passes.
 */
class VehicleDetailsFilter(
	@JvmField val id: Int,
	@JvmField val justRelevant: Boolean,
) : Lambda<Boolean>(1), (VehicleDetailsListItem) -> Boolean {
	/**
	 * True keeps the item. For example, id 2 with justRelevant false drops analog sensors but
	 * keeps digital ones.
	 */
	override fun invoke(vehicleDetailsListItem: VehicleDetailsListItem): Boolean = when (id) {
		// Id 0 removes both GPS state and GPS signal items.
		0 -> justRelevant ||
				(vehicleDetailsListItem !is VehicleDetailsListItem.GpsStateItem &&
						vehicleDetailsListItem !is VehicleDetailsListItem.GpsSignalItem)
		1 -> justRelevant || vehicleDetailsListItem !is VehicleDetailsListItem.SensorItem.DigitalSensorItem
		2 -> justRelevant || vehicleDetailsListItem !is VehicleDetailsListItem.SensorItem.AnalogSensorItem
		3 -> justRelevant || vehicleDetailsListItem !is VehicleDetailsListItem.SensorItem.CanSensorItem
		else -> throw NullPointerException()
	}
}
