/*
 * Takes each listed marker off the map and drops its entry from the fragment's labeledMarkers
 * table.
 */
package app.map.here.actions

import com.here.android.mpa.cluster.ClusterLayer
import com.here.android.mpa.mapping.Map

class RemoveLabeledMarkersTask(val source: RemoveLabeledMarkersSource) : Runnable {

    override fun run() =

        source.markers.forEach { marker ->

            source.fragment.labeledMarkers[marker.index]?.let {

                // Markers with a positive number are removed from the active layer object; all
                // others are removed from locationMarkersClusterLayer.
                if (marker.number > 0) {

                    when (val content = source.fragment.activeCarMapLayer.layerObject) {
                        is Map -> content.removeMapObject(it.first)
                        is ClusterLayer -> content.removeMarker(it.first)
                    }
                }
                else source.fragment.locationMarkersClusterLayer.value.removeMarker(it.first)
            }

            // The entry is removed even when no stored marker was found, so an unknown index
            // passes without error.
            source.fragment.labeledMarkers.remove(marker.index)
        }
}
