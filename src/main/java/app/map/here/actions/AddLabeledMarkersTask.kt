/*
 * Builds a HERE labeled marker for each source marker and adds it to the fragment's active layer
 * object, either a Map or a ClusterLayer. Each new marker is stored with its source marker under
 * the marker index, which the update and remove tasks later look up.
 */
package app.map.here.actions

import com.here.android.mpa.cluster.ClusterLayer
import com.here.android.mpa.common.Image
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapLabeledMarker
import app.common.android.ui.util.toGeoCoordinate

class AddLabeledMarkersTask(val source: AddLabeledMarkersSource, val map: Map) : Runnable {

    override fun run() {

        source.markers.forEach { marker ->

            val label = Image().apply { marker.label?.let { setImageResource(it) } }
            val mapLabeledMarker = MapLabeledMarker(marker.coordinate.toGeoCoordinate(), label).apply {
                setTitle(marker.title)
                setDescription(marker.index.toString())
                setLabelText("hun", marker.title)
                setZIndex(1)
            }

            // A layer object that is neither type leaves the marker off the map, but it is still
            // recorded below.
            when (val content = source.fragment.activeCarMapLayer.layerObject) {
                is Map -> content.addMapObject(mapLabeledMarker)
                is ClusterLayer -> content.addMarker(mapLabeledMarker)
            }

            source.fragment.labeledMarkers[marker.index] = mapLabeledMarker to marker
        }
    }
}
