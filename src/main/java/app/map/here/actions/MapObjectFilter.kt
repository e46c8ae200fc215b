/*
 * Wraps a list of view objects and exposes the MapObjectPredicate checks as plain function values.
 */
package app.map.here.actions

import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.TrafficEventObject

class MapObjectFilter(val viewObjects: List<ViewObject>) {

    val markerPredicate: (ViewObject) -> Boolean =
        MapObjectPredicate.MARKER

    val shapePredicate: (ViewObject) -> Boolean =
        MapObjectPredicate.SHAPE

    val trafficEventPredicate: (ViewObject) -> Boolean =
        MapObjectPredicate.TRAFFIC_EVENT

    /**
     * Throws NoSuchElementException if no traffic event is in the list; the cast depends on the
     * predicate having matched a TRAFFIC_EVENT proxy object.
     */
    fun findTrafficEvent(): TrafficEventObject =
        viewObjects.first(trafficEventPredicate) as TrafficEventObject
}
