/*
 * Vehicle layer state: a cluster flag, previous and updated marker lists, and a first-update flag
 * that defaults to false.
 */
package dashboard.map.state

import d.a.a.a.a.a.b.a.mapper.model.VehicleMarker

data class VehicleListState(
    val showClusters: Boolean,
    val previousVehicles: List<VehicleMarker> = emptyList(),
    val updatedVehicles: List<VehicleMarker> = emptyList(),
    val isFirstVehicleUpdate: Boolean = false
)
