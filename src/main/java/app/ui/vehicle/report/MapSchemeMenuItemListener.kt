/*
 * Turns popup selections into view model map-state updates. Scheme items set the scheme, while the
 * traffic and truck items pass the inverse of the snapshot's flag.
 */
package app.ui.vehicle.report

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import dashboard.map.state.MapState
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.WaysFragment

internal class MapSchemeMenuItemListener(
  private val fragment: WaysFragment,
  private val mapState: MapState
) : PopupMenu.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean {
    val vm = fragment.viewModel
    when (item.itemId) {
      R.id.normal -> vm.updateMapState(MapScheme.NORMAL)
      R.id.satellite -> vm.updateMapState(MapScheme.SATELLITE)
      R.id.traffic -> vm.updateMapState(toggleTraffic = !mapState.isTrafficEnabled)
      R.id.truck_info -> vm.updateMapState(toggleTruck = !mapState.isTruckInfoEnabled)
    }
    // Returning true marks every click as consumed, including clicks on unknown item ids.
    return true
  }
}
