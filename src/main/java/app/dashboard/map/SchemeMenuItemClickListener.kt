/*
 * Applies a choice from the map scheme menu to the view model. Scheme items set the scheme
 * directly. Traffic and truck info items flip the value from the MapState captured when the menu
 * opened, so the toggle is based on that snapshot and not on the latest state.
 */
package app.dashboard.map

import android.view.MenuItem
import dashboard.map.state.MapState
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapFragment
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme
import androidx.appcompat.widget.PopupMenu

internal class SchemeMenuItemClickListener(
    val fragment: MapFragment,
    private val state: MapState
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        with(fragment) {
            when (item.itemId) {
                R.id.normal -> viewModel.updateMapState(scheme = MapScheme.NORMAL)
                R.id.satellite -> viewModel.updateMapState(scheme = MapScheme.SATELLITE)
                R.id.traffic -> viewModel.updateMapState(isTrafficEnabled = !state.isTrafficEnabled)
                R.id.truck_info -> viewModel.updateMapState(isTruckInfoEnabled = !state.isTruckInfoEnabled)
            }
        }

        // Returns true for every item, so the click counts as handled even for ids not listed
        // above.
        return true
    }
}
