/*
 * Map display settings, defaulting to the normal scheme with traffic and truck info off; zoom and
 * center stay null until set.
 */
package dashboard.map.state

import app.map.here.model.Coordinate
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme

data class MapState(
    val scheme: MapScheme = MapScheme.NORMAL,
    val isTrafficEnabled: Boolean = false,
    val isTruckInfoEnabled: Boolean = false,
    val zoom: Double? = null,
    val center: Coordinate? = null
)
