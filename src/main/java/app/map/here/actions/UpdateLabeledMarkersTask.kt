/*
 * Changes stored labeled markers in place: each listed marker found by index in labeledMarkers
 * gets a new icon image and moves to the marker's coordinate.
 */
package app.map.here.actions

import com.here.android.mpa.common.Image
import app.common.android.ui.util.toGeoCoordinate

class UpdateLabeledMarkersTask(val source: UpdateLabeledMarkersSource) : Runnable {

    override fun run() = source.markers.forEach { marker ->

        val label = Image().apply { marker.label?.let { setImageResource(it) } }
        val mapLabeledMarker = source.fragment.labeledMarkers[marker.index]?.first

        // Indexes without a stored marker are skipped.
        mapLabeledMarker?.apply {

            setIcon(label)
            setCoordinate(marker.coordinate.toGeoCoordinate())
        }
    }
}
