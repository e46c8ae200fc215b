/*
 * Wraps a map fragment from the map SDK as a MapView2 that draws POI shapes, labeled markers, a
 * selection marker, a location marker and route polylines, and reports taps back to a MapListener.
 * Every call that needs the map goes through runOnMap: before the engine has initialized, the call
 * is queued in pendingMapOperations and replayed once onEngineInitializationCompleted has themed
 * the cluster layers, set up gestures and placed the initial view. Shared maps and pairs
 * (labeledMarkers, poiObjects, the selection pairs) tie each drawn object to its source item, so
 * the tap listeners can turn a tapped object back into an item. setReadyCallback must be called
 * first, because it is the only place that starts engine initialization.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.ui.util.dpToPixelsFloat
import app.common.android.ui.util.showToast
import app.common.android.ui.util.toGeoCoordinate
import com.here.android.mpa.cluster.BasicClusterStyle
import com.here.android.mpa.cluster.ClusterLayer
import com.here.android.mpa.cluster.ClusterTheme
import com.here.android.mpa.cluster.ClusterViewObject
import com.here.android.mpa.common.ApplicationContext
import com.here.android.mpa.common.GeoBoundingBox
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.GeoPolygon
import com.here.android.mpa.common.GeoPolyline
import com.here.android.mpa.common.Image
import com.here.android.mpa.common.MapSettings
import com.here.android.mpa.common.OnEngineInitListener
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.common.ViewRect
import com.here.android.mpa.mapping.AndroidXMapFragment
import com.here.android.mpa.mapping.Map as HereMap
import com.here.android.mpa.mapping.MapCircle
import com.here.android.mpa.mapping.MapGesture
import com.here.android.mpa.mapping.MapLabeledMarker
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapObject
import com.here.android.mpa.mapping.MapPolygon
import com.here.android.mpa.mapping.MapPolyline
import com.here.android.mpa.mapping.MapProxyObject
import eu.melnera.android.dispatcherapp.R
import app.map.here.actions.AddLabeledMarkersSource
import app.map.here.actions.AddLabeledMarkersTask
import app.map.here.actions.AddPoisSource
import app.map.here.actions.AddPoisTask
import app.map.here.actions.LayerHolder
import app.map.here.actions.MapObjectFilter
import app.map.here.actions.RemoveLabeledMarkersSource
import app.map.here.actions.RemoveLabeledMarkersTask
import app.map.here.actions.RemovePoisSource
import app.map.here.actions.RemovePoisTask
import app.map.here.actions.UpdateLabeledMarkersSource
import app.map.here.actions.UpdateLabeledMarkersTask
import app.map.here.actions.UpdatePoisSource
import app.map.here.actions.UpdatePoisTask
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.CommonTrafficEvent
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme
import app.map.here.model.Callback
import app.map.here.model.Coordinate
import app.map.here.model.MapCircle2
import app.map.here.model.MapListener
import app.map.here.model.MapMarkerItem
import app.map.here.model.MapPoi
import app.map.here.model.MapPolygon2
import app.map.here.model.MapRoute2
import app.map.here.model.MapView2
import app.map.here.model.NumberedMarker
import timber.log.Timber
import java.io.File
import java.util.EnumSet
import kotlin.math.max

/**
 * The code treats a null `map` from the base fragment as "engine not ready yet", which is why
 * reads use safe calls and writes go through runOnMap.
 */
class HereMapsFragment : AndroidXMapFragment(), OnEngineInitListener, MapView2 {
    /**
     * Assigned in setReadyCallback before init is started there, so it is set by the time
     * onEngineInitializationCompleted calls it.
     */
    lateinit var mapReadyCallback: Callback
    var listener: MapListener? = null
    /**
     * The marker shown by addMarker2, paired with the item it came from so a later call can
     * compare numbers; hideSelection clears it.
     */
    var selectedCommonMarker: Pair<MapMarker, MapMarkerItem>? = null
    var activeSelectedMapPolyline: MapPolyline? = null
    /**
     * The highlighted copy drawn by selectPoi and the POI it was made from; clearSelection removes
     * the object and resets this to null.
     */
    var selectedMapPoi: Pair<MapObject, MapPoi>? = null
    /**
     * The single location marker; showMarkerInfo moves it instead of adding another, and refresh
     * forgets it.
     */
    var locationMarker: Pair<MapMarker, MapMarkerItem>? = null

    /**
     * Holds either the car cluster layer or the map itself as the target for labeled markers,
     * chosen in setTrafficVisible. release reads it without an isInitialized check, so calling
     * release before setTrafficVisible throws UninitializedPropertyAccessException.
     */
    lateinit var activeCarMapLayer: LayerHolder

    /**
     * Each layer is created on first access through its getter; the same instances are themed and
     * added to the map at engine init.
     */
    val commonMarkerClusterLayer = lazy { ClusterLayer() }
    val carMarkersClusterLayer = lazy { ClusterLayer() }
    val locationMarkersClusterLayer = lazy { ClusterLayer() }

    /**
     * MapTapListener looks entries up by a tapped marker's description parsed as an Int, so the
     * key and that description must agree.
     */
    val labeledMarkers = mutableMapOf<Int, Pair<MapMarker, MapMarkerItem>>()

    /**
     * Both lists are only ever replaced, never mutated: drawRoutes grows them with `+` and the
     * clearing code assigns emptyList().
     */
    var closedPolylines: List<MapPolyline> = emptyList()
    var historicPolylines: List<MapPolyline> = emptyList()

    /**
     * Lets the tap handler find which POI a tapped object belongs to by searching values; reset
     * removes every value from the map.
     */
    val poiObjects = mutableMapOf<MapPoi, MapObject>()
    var mapObjects = arrayListOf<MapObject>()
    /**
     * Operations queued while the map is null; run once, in insertion order, at engine init and
     * then cleared.
     */
    val pendingMapOperations = arrayListOf<(HereMap) -> Unit>()

    /**
     * Fits the view to every labeled marker: the box containing all their coordinates is zoomed
     * into instantly with orientation 0. When no box is returned, nothing moves.
     */
    override fun clearMapObjects() {
        runOnMap { map ->
            val boundingBox = labeledMarkers.values.map { it.first.coordinate }.let {
                GeoBoundingBox.getBoundingBoxContainingGeoCoordinates(it)
            }
            // Keep a 50 px margin around the markers.
            val rect = ViewRect(
                50,
                50,
                map.width - 100,
                map.height - 100
            )
            // ViewRect takes a left, top, width and height, so subtracting 100 leaves 50 px on the
            // right and bottom as well; a 1080×1920 map gives a 980×1820 rect at (50, 50). The
            // size check avoids zooming before layout, when width - 100 would be negative.
            if (boundingBox != null && map.height > 0 && map.width > 0) {
                map.zoomTo(boundingBox, rect, HereMap.Animation.LINEAR, 0f)
            }
        }
    }

    /**
     * Hands the list to UpdatePoisTask, run through the map's executeSynchronized; the whole call
     * is queued if the map isn't ready.
     */
    override fun showPois(poiList: List<MapPoi>) {
        runOnMap { it.executeSynchronized(UpdatePoisTask(UpdatePoisSource(this, poiList), it)) }
    }

    /**
     * Before init this reports (0.0, 0.0) rather than failing.
     */
    override fun getCenter() = map?.let { Coordinate(it.center.latitude, it.center.longitude) } ?: Coordinate(0.0, 0.0)

    /**
     * Drops every POI object from the map and forgets the mapping, so later taps can't resolve to
     * a removed POI.
     */
    override fun reset() {
        map.removeMapObjects(poiObjects.values.toList())
        poiObjects.clear()
    }

    /**
     * If the map exists the operation runs now and the expression yields the map; otherwise it is
     * queued and yields the add() result. Callers ignore the value, so the return type is just
     * Any.
     */
    fun runOnMap(operation: (HereMap) -> Unit) =
        (map?.also(operation) ?: pendingMapOperations.add(operation))

    override fun setPois(poiList: List<MapPoi>) {
        runOnMap {
            it.executeSynchronized(RemovePoisTask(RemovePoisSource(this, poiList), it))
        }
    }

    override fun showNumberedMarkers(markers: List<NumberedMarker>) {
        runOnMap {
            it.executeSynchronized(RemoveLabeledMarkersTask(RemoveLabeledMarkersSource(this, markers)))
        }
    }

    /**
     * Uses `map` directly rather than runOnMap, so callers must invoke it with the map ready. Each
     * drawn object is registered in poiObjects before being added, which is what the tap lookup
     * relies on; a POI of any other type adds nothing.
     */
    fun addMapPoi(poi: MapPoi) {
        when (poi) {
            is MapCircle2 -> toMapCircle(poi)?.let {
                poiObjects[poi] = it
                map.addMapObject(it)
                mapObjects.add(it)
            }

            is MapPolygon2 -> {
                val polyline = toMapPolyline(poi)
                poiObjects[poi] = polyline
                map.addMapObject(polyline)
                mapObjects.add(polyline)
            }

            is MapRoute2 -> {
                if (poi.coordinates.size == 4) {
                    Timber.d(buildString { poi.coordinates.forEach { it.latitude } })
                }

                // A route whose polygon can't be built yields null and is skipped without an entry
                // in poiObjects.
                toMapPolygon(poi)?.let {
                    poiObjects[poi] = it
                    map.addMapObject(it)
                    mapObjects.add(it)
                }
            }
        }
    }

    /**
     * Returns null only when the radius is exactly 0.0; the `?.apply` covers the whole
     * if-expression, so a skipped circle gets no z-index call. Dashes are 16 dp and 8 dp converted
     * to pixels and truncated, and z-index 0 keeps shapes under the location marker (1) and
     * selection marker (2).
     */
    fun toMapCircle(circle: MapCircle2): MapCircle? = (if (circle.radius == 0.0) null else MapCircle(
            circle.radius,
            circle.center.toGeoCoordinate()
        )
            .setDashPrimaryLength(16.dpToPixelsFloat().toInt())
            .setDashSecondaryLength(8.dpToPixelsFloat().toInt())
            .setFillColor(circle.level)
            .setLineColor(circle.count)
            .setLineWidth(circle.distance.toInt()))
            ?.apply { setZIndex(0) }

    /**
     * An empty coordinate list returns null before any GeoPolygon is built. Any exception from the
     * MapPolygon constructor becomes null through runCatching, and the safe calls then skip every
     * setter.
     */
    fun toMapPolygon(polygon: MapRoute2): MapPolygon? {
        if (polygon.coordinates.isEmpty()) return null

        val geoPolygon = GeoPolygon(polygon.coordinates.map { it.toGeoCoordinate() })

        return runCatching {
                MapPolygon(geoPolygon)
            }.getOrNull()
                ?.setDashPrimaryLength(16.dpToPixelsFloat().toInt())
                ?.setDashSecondaryLength(8.dpToPixelsFloat().toInt())
                ?.setFillColor(polygon.zIndex)
                ?.setLineColor(polygon.color)
                ?.setLineWidth(polygon.width.toInt())
                ?.apply { setZIndex(0) }
    }

    /**
     * Unlike toMapPolygon there is no empty check or exception guard here; the polyline is built
     * from whatever coordinates are given.
     */
    fun toMapPolyline(polyline: MapPolygon2): MapPolyline = MapPolyline(GeoPolyline(polyline.coordinates.map { it.toGeoCoordinate() }))
        .setDashPrimaryLength(16.dpToPixelsFloat().toInt())
        .setDashSecondaryLength(8.dpToPixelsFloat().toInt())
        .setLineColor(polyline.color)
        .setLineWidth(polyline.opacity.toInt())
        .apply {
            setZIndex(0)
        }

    /**
     * The animated flag chooses LINEAR over an instant change; the call is queued if the map isn't
     * ready.
     */
    override fun setZoom(zoomLevel: Double, animated: Boolean) {
        runOnMap {
            it.setZoomLevel(
                zoomLevel, if (animated) HereMap.Animation.LINEAR
                else HereMap.Animation.NONE
            )
        }
    }

    /**
     * The current scheme is inferred from the map's scheme name: any name containing "normal"
     * (case-sensitive) counts as NORMAL and everything else as SATELLITE. With no map it defaults
     * to NORMAL and traffic visible.
     */
    override fun setMapScheme(newMapScheme: MapScheme, isTrafficVisible: Boolean, isTruckInfoVisible: Boolean) {
        val mapScheme = map?.mapScheme?.let { if (it.contains("normal", false)) MapScheme.NORMAL else MapScheme.SATELLITE } ?: MapScheme.NORMAL
        val trafficInfoVisible = map?.isTrafficInfoVisible ?: true

        // A null map always takes this path so the change is queued for init. With the map on
        // "normal.traffic.day" and traffic shown, asking for NORMAL with traffic changes nothing.
        if (mapScheme != newMapScheme || map == null || trafficInfoVisible != isTrafficVisible) {
            runOnMap {
                when {
                    // Each scheme and traffic combination maps to one scheme name, and traffic
                    // visibility is set alongside it so the two stay consistent.
                    newMapScheme == MapScheme.NORMAL && isTrafficVisible -> {
                        it.setMapScheme("normal.traffic.day")
                        it.setTrafficInfoVisible(true)
                    }
                    newMapScheme == MapScheme.NORMAL && !isTrafficVisible -> {
                        it.setMapScheme("normal.day")
                        it.setTrafficInfoVisible(false)
                    }
                    newMapScheme == MapScheme.SATELLITE && isTrafficVisible -> {
                        it.setMapScheme("hybrid.traffic.day")
                        it.setTrafficInfoVisible(true)
                    }
                    newMapScheme == MapScheme.SATELLITE && !isTrafficVisible -> {
                        it.setMapScheme("hybrid.day")
                        it.setTrafficInfoVisible(false)
                    }
                }
            }
        }

        // Without a map this reads as false, so only a request to show truck restrictions is
        // queued; a request to hide them is a no-op.
        val truckFeaturesVisibleOnMap =
            map?.fleetFeaturesVisible?.contains(HereMap.FleetFeature.TRUCK_RESTRICTIONS) ?: false

        // Only the truck-restriction fleet feature is managed: showing sets exactly that one,
        // hiding clears every fleet feature.
        if (truckFeaturesVisibleOnMap != isTruckInfoVisible) {
            runOnMap {
                it.setFleetFeaturesVisible(
                    if (isTruckInfoVisible) EnumSet.of(HereMap.FleetFeature.TRUCK_RESTRICTIONS)
                    else EnumSet.noneOf(HereMap.FleetFeature::class.java)
                )
            }
        }
    }

    /**
     * Moves the center while keeping the current zoom level.
     */
    override fun centerOn(position: Coordinate, animated: Boolean) {
        runOnMap {
            it.setCenter(
                position.toGeoCoordinate(),
                if (animated) HereMap.Animation.LINEAR
                else HereMap.Animation.NONE
            )
        }
    }

    override fun setMapListener(mapListener: MapListener) {
        listener = mapListener
    }

    /**
     * Hands the list to AddLabeledMarkersTask inside executeSynchronized; queued if the map isn't
     * ready.
     */
    override fun showMarkers(marker: List<NumberedMarker>) {
        runOnMap {
            it.executeSynchronized(AddLabeledMarkersTask(AddLabeledMarkersSource(this, marker), it))
        }
    }

    override fun addPois(poiList: List<MapPoi>) {
        runOnMap { it.executeSynchronized(AddPoisTask(AddPoisSource(this, poiList), it)) }
    }

    /**
     * Keeps at most one selection marker in the common cluster layer. With selection index 3 and
     * marker.number 5, the old marker is removed and a new one added; with number 3 again, the
     * existing marker only gets a new icon and position.
     */
    override fun addMarker2(marker: NumberedMarker) {
        fun showSelectedCommonMarker(item: NumberedMarker) {
            val img = Image().apply {
                // The label is converted with toInt() and used as an image resource id; a null
                // label leaves the image empty.
                item.label?.let { setImageResource(it.toInt()) }
            }

            MapLabeledMarker(item.coordinate.toGeoCoordinate(), img).apply {
                setTitle(item.title)
                setDescription(item.index.toString())
                setLabelText("hun", item.title)
                // Z-index 2 draws the selection above the location marker (1) and the POI shapes
                // (0).
                setZIndex(2)
            }.run {
                selectedCommonMarker = this to item
                getCommonMarkerClusterLayer().addMarker(this)
            }
        }

        runOnMap {
            // True when nothing is selected or the selected item's index differs from the new
            // marker's number.
            val isSameMarkerAddedFirstTime = selectedCommonMarker == null || selectedCommonMarker?.second?.index != marker.number
            when {
                selectedCommonMarker != null && isSameMarkerAddedFirstTime -> {
                    // This block already runs with the map available, so hideSelection's own
                    // runOnMap executes at once and the old marker is gone before the new one is
                    // added.
                    hideSelection()
                    showSelectedCommonMarker(marker)
                }
                selectedCommonMarker != null && !isSameMarkerAddedFirstTime -> {
                    selectedCommonMarker!!.first.apply {
                        setIcon(Image().apply {
                            marker.label?.let { setImageResource(it.toInt()) }
                        })
                        setCoordinate(marker.coordinate.toGeoCoordinate())
                    }
                }
                else -> showSelectedCommonMarker(marker)
            }
        }
    }

    /**
     * Brings every labeled marker whose title equals the given one to z-index 2 and pushes all
     * others to 1; several markers sharing the title all rise. It runs immediately, without
     * runOnMap.
     */
    override fun removeMarker2(marker: NumberedMarker) {
        labeledMarkers.forEach {
            if (it.value.first.title == marker.title) it.value.first.setZIndex(2)
            else it.value.first.setZIndex(1)
        }
    }

    /**
     * Hands the list to UpdateLabeledMarkersTask inside executeSynchronized; queued if the map
     * isn't ready.
     */
    override fun removeMarkers2(markes: List<NumberedMarker>) {
        runOnMap {
            it.executeSynchronized(UpdateLabeledMarkersTask(UpdateLabeledMarkersSource(this, markes)))
        }
    }

    /**
     * Reads as 0.0 before init.
     */
    override val zoom: Double
        get() = map?.zoomLevel?.toDouble() ?: 0.0

    /**
     * Empties the location cluster layer and forgets locationMarker, so the next showMarkerInfo
     * creates a fresh marker.
     */
    override fun refresh() {
        runOnMap {
            getLocationMarkersClusterLayer().removeMarkers(getLocationMarkersClusterLayer().markers)
            locationMarker = null
        }
    }

    /**
     * Zooms in to at least level 14 while centering: from zoom 10 the view goes to 14, while zoom
     * 16 stays 16.
     */
    override fun animateTo(position: Coordinate, smooth: Boolean) {
        runOnMap {
            it.setCenter(position.toGeoCoordinate(), if (smooth) HereMap.Animation.LINEAR else HereMap.Animation.NONE, max(14.0, it.zoomLevel), -1f, -1f)
        }
    }

    /**
     * A null item is ignored. Otherwise one location marker is created on first use and only moved
     * on later calls.
     */
    override fun showMarkerInfo(marker: MapMarkerItem?) {
        if (marker == null) return
        fun showLocationMarker(item: MapMarkerItem) {
            MapMarker(item.coordinate.toGeoCoordinate()).apply {
                setTitle(item.title)
                setDescription(item.index.toString())
                setDescription(item.index.toString())
                setZIndex(1)
                setAnchorPoint(PointF(50f, 120f))
            }.run {
                // Placing it in the location cluster layer means refresh and release, which clear
                // that layer, also take it off the map.
                getLocationMarkersClusterLayer().addMarker(this)
                locationMarker = this to item
            }
        }

        runOnMap {
            if (locationMarker != null) {
                locationMarker!!.first.setCoordinate(marker.coordinate.toGeoCoordinate())
            } else showLocationMarker(marker)
        }
    }

    /**
     * Draws a separate highlighted copy of the POI rather than restyling the original: line width
     * is doubled and a dash pattern applied, so a circle with distance 3 gets width 6.
     */
    override fun selectPoi(poi: MapPoi?) {
        if (poi == null) return
        fun showSelectedMapPoi(mapPoi: MapPoi) {
            val mapObject: MapObject = when (mapPoi) {
                is MapCircle2 -> {
                    // A `return` here exits only the local function, so a zero-radius circle or an
                    // unbuildable polygon leaves nothing selected.
                    val circle = toMapCircle(mapPoi) ?: return
                    circle.setLineWidth((mapPoi.distance * 2).toInt())
                    circle.setPatternStyle(MapCircle.PatternStyle.DASH_PATTERN)

                    circle
                }

                is MapPolygon2 -> toMapPolyline(mapPoi).apply {
                    setLineWidth((mapPoi.opacity * 2).toInt())
                    setPatternStyle(MapPolyline.PatternStyle.DASH_PATTERN)
                }

                is MapRoute2 -> {
                    if (mapPoi.coordinates.size == 4) {
                        Timber.d(buildString { mapPoi.coordinates.forEach { it.latitude } })
                    }
                    val mapPolygon = toMapPolygon(mapPoi) ?: return
                    mapPolygon.setLineWidth((mapPoi.width * 2).toInt())
                    mapPolygon.setPatternStyle(MapPolygon.PatternStyle.DASH_PATTERN)

                    mapPolygon
                }
                else -> return
            }

            selectedMapPoi = mapObject to mapPoi
            map.addMapObject(mapObject)
        }

        // Both branches with an existing selection clear it and redraw, so selecting the same POI
        // again replaces its highlight with a new object.
        runOnMap {
            val alreadySelected = selectedMapPoi?.second == poi
            if (selectedMapPoi != null && !alreadySelected) {
                clearSelection()
                showSelectedMapPoi(poi)
            } else if (selectedMapPoi != null && alreadySelected) {
                clearSelection()
                showSelectedMapPoi(poi)
            } else {
                showSelectedMapPoi(poi)
            }
        }
    }

    /**
     * Removes only the highlighted copy; the POI's own object from addMapPoi stays.
     */
    override fun clearSelection() {
        runOnMap {
            selectedMapPoi?.let { map.removeMapObject(it.first) }
            selectedMapPoi = null
        }
    }

    /**
     * Removes the active, closed and historic polylines and resets their lists, so the next
     * drawRoutes rebuilds everything from scratch.
     */
    override fun clearRoutes() {
        runOnMap { map ->
            map.removeActiveSelectedPolyline()
            if (closedPolylines.isNotEmpty()) {
                map.removeMapObjects(closedPolylines)
                closedPolylines = emptyList()
            }
            if (historicPolylines.isNotEmpty()) {
                map.removeMapObjects(historicPolylines)
                historicPolylines = emptyList()
            }
        }
    }

    /**
     * An extension on the map that reads and clears this fragment's field, letting runOnMap blocks
     * call it on their map argument.
     */
    fun HereMap.removeActiveSelectedPolyline() {
        activeSelectedMapPolyline?.let { removeMapObject(it); activeSelectedMapPolyline = null }
    }

    /**
     * The disk cache lives in a ".here-maps-cache" folder under the app's external files
     * directory. If setting the path fails, only a toast is shown and init is never called, so the
     * map stays null and every runOnMap call keeps queuing.
     */
    override fun setReadyCallback(callback: Callback) {
        mapReadyCallback = callback
        val isolatedDiskCacheRootPath = activity?.applicationContext?.getExternalFilesDir(null)
        val success = MapSettings.setIsolatedDiskCacheRootPath(
            isolatedDiskCacheRootPath.toString() + File.separator + ".here-maps-cache",
            "HereMappingIntent"
        )

        if (!success) {
            context?.applicationContext?.showToast("Unable to set isolated disk cache path.", Toast.LENGTH_LONG)
        } else {
            init(ApplicationContext(activity), this)
        }
    }

    /**
     * Chooses whether labeled markers go to the car cluster layer (showClusters true) or straight
     * onto the map. On the first call there is no previous target, so nothing moves.
     */
    override fun setTrafficVisible(showClusters: Boolean) {
        val previous = if (::activeCarMapLayer.isInitialized) activeCarMapLayer.layerObject else null
        activeCarMapLayer = LayerHolder(if (showClusters) getCarMarkersClusterLayer() else map)
        // The markers already shown move into the chosen layer when it changes.
        val layer = activeCarMapLayer.layerObject
        // The identity check skips the move when the same target is chosen again. Switching from
        // map to clusters removes the shown markers from the map and adds each one to the cluster
        // layer.
        if (previous != null && previous !== layer) labeledMarkers.values.map { it.first }.let { shown ->
            previous.removeSpecific(shown)
            if (layer is ClusterLayer) shown.forEach { layer.addMarker(it) } else map?.addMapObjects(shown)
        }
    }

    /**
     * The active, closed and historic routes are updated in three separate runOnMap blocks, each
     * changing only what differs from what is already drawn.
     */
    override fun drawRoutes(
        activeSegment: List<Coordinate>,
        closedSegments: List<List<Coordinate>>,
        historicSegments: List<List<Coordinate>>
    ) {
        // Builds a 17 px, round-capped line at z-index 0 in the app colour and records it as the
        // active polyline.
        fun createActivePolyline(vertices: List<Coordinate>) {
            GeoPolyline(vertices.map { GeoCoordinate(it.latitude, it.longitude) }).let {
                MapPolyline(it).apply {
                    setLineColor(ContextCompat.getColor(requireContext(), R.color.colorMelneRa))
                    setCapStyle(MapPolyline.CapStyle.ROUND)
                    setLineWidth(17)
                    setZIndex(0)
                }
            }.run {
                activeSelectedMapPolyline = this
                map?.addMapObject(this)
            }
        }

        // Appends only vertices past the current point count: with 5 drawn and 8 given, vertices 5
        // to 7 are added. The earlier points are assumed unchanged.
        fun extendActivePolyline(vertices: List<Coordinate>) {
            val geoPolyline = activeSelectedMapPolyline?.geoPolyline ?: GeoPolyline(listOf())
            geoPolyline.add(vertices.subList(geoPolyline.allPoints?.size ?: 0, vertices.size).map { GeoCoordinate(it.latitude, it.longitude) })
            activeSelectedMapPolyline?.setGeoPolyline(geoPolyline)
        }

        runOnMap {
            // Active route
            when {
                // Fewer than two points removes the active line; a matching point count leaves it
                // as it is.
                activeSegment.size < 2 -> it.removeActiveSelectedPolyline()
                activeSegment.size != activeSelectedMapPolyline?.geoPolyline?.numberOfPoints ->
                    when {
                        // No line yet: create one. A longer segment is appended to; a shorter one
                        // is drawn again from scratch, so 8 drawn and 6 given rebuilds with 6.
                        activeSelectedMapPolyline == null -> createActivePolyline(activeSegment)
                        activeSelectedMapPolyline?.geoPolyline!!.allPoints.size != activeSegment.size ->
                            when {
                                activeSelectedMapPolyline?.geoPolyline!!.allPoints.size < activeSegment.size -> extendActivePolyline(activeSegment)
                                else -> with(it) {
                                    removeActiveSelectedPolyline()
                                    createActivePolyline(activeSegment)
                                }
                            }
                    }
            }
        }

        runOnMap {
            // Closed segments
            when {
                // An empty list removes every closed polyline. Equal counts leave the existing
                // ones untouched even if their points changed.
                closedSegments.isEmpty() -> if (closedPolylines.isNotEmpty()) {
                    it.removeMapObjects(closedPolylines)
                    closedPolylines = emptyList()
                }
                closedPolylines.size != closedSegments.size -> {
                    // Only segments past the count already drawn are added, and existing polylines
                    // are rebuilt only when fewer segments are given. With 2 drawn and 5 given,
                    // segments 2..4 become new polylines.
                    if (closedPolylines.size > closedSegments.size) {
                        it.removeMapObjects(closedPolylines)
                        closedPolylines = emptyList()
                    }
                    // After the removal above closedPolylines is empty, so the sublist starts at 0
                    // and every segment is drawn again: 5 drawn and 3 given yields 3 new
                    // polylines.
                    closedSegments.subList(closedPolylines.size, closedSegments.size).map { vertices ->
                        vertices.map { GeoCoordinate(it.latitude, it.longitude) }.let { GeoPolyline(it) }
                    }.forEach { geoPolyline ->
                        MapPolyline(geoPolyline).apply {
                            setLineColor(ContextCompat.getColor(requireContext(), R.color.colorMelneRa))
                            setCapStyle(MapPolyline.CapStyle.ROUND)
                            setLineWidth(17)
                            setZIndex(0)
                        }.run {
                            closedPolylines = closedPolylines + this
                            it.addMapObject(this)
                        }
                    }
                }
            }
        }

        runOnMap {
            // Historic segments
            when {
                // Historic segments are drawn once while nothing is shown; later non-empty calls
                // are ignored until an empty list or clearRoutes clears them.
                historicSegments.isEmpty() -> if (historicPolylines.isNotEmpty()) {
                    it.removeMapObjects(historicPolylines)
                    historicPolylines = emptyList()
                }
                historicPolylines.isEmpty() -> {
                    historicSegments.map { vertices ->
                        vertices.map { GeoCoordinate(it.latitude, it.longitude) }.let { GeoPolyline(it) }
                    }.forEach { geoPolyline ->
                        MapPolyline(geoPolyline).apply {
                            setLineColor(ContextCompat.getColor(requireContext(), R.color.colorMelneRa))
                            setCapStyle(MapPolyline.CapStyle.ROUND)
                            setLineWidth(17)
                            setZIndex(0)
                        }.run {
                            historicPolylines = historicPolylines + this
                            it.addMapObject(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the selection marker from the common cluster layer and forgets it, so the next
     * addMarker2 creates a new one.
     */
    override fun hideSelection() {
        runOnMap {
            selectedCommonMarker?.let {
                getCommonMarkerClusterLayer().removeMarker(it.first)
                selectedCommonMarker = null
            }
        }
    }

    /**
     * Runs immediately without runOnMap. Labeled markers are removed from whichever target
     * activeCarMapLayer holds and from the location layer, then the registry is emptied.
     */
    override fun release() {
        // Remove all items
        val markers: Collection<MapMarker> = labeledMarkers.values.map { it.first }
        activeCarMapLayer.layerObject.removeSpecific(markers)
        getLocationMarkersClusterLayer().removeMarkers(labeledMarkers.values.map { it.first })

        labeledMarkers.clear()
    }

    /**
     * Dispatches on the runtime type: the map removes the markers as objects and a cluster layer
     * removes them as markers; any other value, null included, is ignored.
     */
    private fun Any?.removeSpecific(markers: Collection<MapMarker>) {
        if (this is HereMap) removeMapObjects(markers.toList())
        else if (this is ClusterLayer) removeMarkers(markers)
    }

    /**
     * Each getter forces creation of its lazy layer, so themes and map registration always act on
     * the same instance.
     */
    fun getCarMarkersClusterLayer() = carMarkersClusterLayer.value
    fun getLocationMarkersClusterLayer() = locationMarkersClusterLayer.value
    fun getCommonMarkerClusterLayer() = commonMarkerClusterLayer.value

    /**
     * On an error, or with the fragment detached, nothing happens: the ready callback is not
     * called and queued operations stay queued.
     */
    override fun onEngineInitializationCompleted(error: OnEngineInitListener.Error) {
        if (error == OnEngineInitListener.Error.NONE && context != null) {
            // Set a color scheme for the current cluster layer for clusters with sizes
            // in the range between 2 and 5000
            ClusterTheme().apply {
                BasicClusterStyle().apply {
                    setFillColor(ContextCompat.getColor(requireContext(), R.color.colorMelneRa))
                    setStrokeColor(ContextCompat.getColor(requireContext(), R.color.colorMelneRaVariant))
                }.run {
                    // One style object is shared by all three layers through the same theme.
                    setStyleForDensityRange(2, 5000, this)
                }
            }.run {
                getCommonMarkerClusterLayer().setTheme(this)
                getCarMarkersClusterLayer().setTheme(this)
                getLocationMarkersClusterLayer().setTheme(this)
            }

            val hereMap = map
            // ClusterTapListener is registered before MapTapListener, both at priority 100.
            // Rotation, tilt and two-finger gestures are turned off.
            mapGesture?.apply {
                addOnGestureListener(ClusterTapListener(), 100, true)
                addOnGestureListener(MapTapListener(), 100, true)
                setTwoFingerPanningEnabled(false)
                setTwoFingerTapEnabled(false)
                setRotateEnabled(false)
                setTiltEnabled(false)
            }

            hereMap?.let {
                // Add these clusters as map layers
                it.addClusterLayer(getCommonMarkerClusterLayer())
                it.addClusterLayer(getCarMarkersClusterLayer())
                it.addClusterLayer(getLocationMarkersClusterLayer())

                // Starts at a quarter of the sum of the zoom limits, so limits 0 and 20 give level
                // 5.
                it.setZoomLevel((it.maxZoomLevel + it.minZoomLevel) / 4)

                // A fixed starting center, set without animation.
                it.setCenter(
                    GeoCoordinate(
                        48.746012.toDouble(),
                        16.751159.toDouble()
                    ), HereMap.Animation.NONE
                )

                it.setFadingAnimations(false)
                // The callback runs before the queue is replayed. runOnMap calls it makes run at
                // once, so operations queued before init run after them and can override them.
                mapReadyCallback.onCompleted()
                pendingMapOperations.forEach { operation -> operation(it) }
                pendingMapOperations.clear()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Zooms into a tapped cluster with the same 50 px margin, keeping the current orientation.
     * Returning false leaves the event unconsumed; MapTapListener returns early on cluster taps,
     * so it reports nothing for them.
     */
    inner class ClusterTapListener : MapGesture.OnGestureListener.OnGestureListenerAdapter() {
        override fun onMapObjectsSelected(list: List<ViewObject>?): Boolean {
            list?.forEach { viewObject ->
                if (viewObject.baseType == ViewObject.Type.PROXY_OBJECT) {
                    // The cast to ClusterViewObject relies on cluster-marker proxies being that
                    // type.
                    if ((viewObject as MapProxyObject).type == MapProxyObject.Type.CLUSTER_MARKER) {
                        (viewObject as ClusterViewObject).run {
                            val rect = ViewRect(50, 50, map.width - 100, map.height - 100)
                            map.zoomTo(boundingBox, rect, HereMap.Animation.BOW, map.orientation)
                        }
                    }

                }
            }
            return false
        }
    }

    /**
     * Listener callbacks are posted to a main-looper Handler, so they run on the main thread after
     * the gesture method has returned.
     */
    inner class MapTapListener : MapGesture.OnGestureListener.OnGestureListenerAdapter() {

        val handler = Handler(Looper.getMainLooper())

        override fun onTapEvent(point: PointF?): Boolean {
            val list = map.getSelectedObjects(point) as ArrayList<ViewObject>

            // A tap on empty map space is reported as onMapMoved.
            if (list.isEmpty()) handler.post { listener?.onMapMoved() }
            else {
                // Checks run in a fixed priority: clusters, markers, shapes, traffic events, then
                // a plain map tap. When a marker and a shape are both under the tap, only the
                // marker is reported.
                MapObjectFilter(list).run {
                    // Cluster taps are handled by ClusterTapListener.
                    if (viewObjects.any {
                            it.baseType == ViewObject.Type.PROXY_OBJECT &&
                                (it as MapProxyObject).type == MapProxyObject.Type.CLUSTER_MARKER
                        }) return false

                    if (viewObjects.any { markerPredicate(it) }) {
                        val mapMarker = viewObjects.first { markerPredicate(it) } as MapMarker
                        // The marker's description must parse as an Int or toInt() throws
                        // NumberFormatException; an id with no entry in labeledMarkers reports
                        // nothing.
                        val markerId = mapMarker.description.toInt()

                        labeledMarkers[markerId]?.second?.let {
                            handler.post {
                                listener?.onMarkerClicked(it)
                            }
                        }
                    } else if (viewObjects.any { shapePredicate(it) }) {
                        val viewObject = viewObjects.first { shapePredicate(it) } as MapObject

                        // A linear search over the values, comparing with equals; an object with
                        // no matching POI reports nothing.
                        poiObjects.entries.find { it.value == viewObject }?.key?.let {
                            handler.post {
                                listener?.onPoiClicked(it)
                            }
                        }
                        return false
                    } else if (viewObjects.any { trafficEventPredicate(it) }) {
                        findTrafficEvent()
                        handler.post {
                            listener?.let {
                                // The event is read again inside the posted block, after this
                                // method has returned.
                                val trafficEvent = findTrafficEvent().trafficEvent
                                it.onTrafficEvent(
                                    CommonTrafficEvent(
                                        trafficEvent.eventText,
                                        trafficEvent.updateDate,
                                        trafficEvent.firstAffectedStreet,
                                        trafficEvent.shortText
                                    )
                                )
                            }
                        }
                    } else {
                        handler.post { listener?.onMapMoved() }
                    }
                }
            }

            return false
        }

        /**
         * A long press on empty map space reports its geo coordinate and consumes the event by
         * returning true; a press on an object, or a null point, is not consumed.
         */
        override fun onLongPressEvent(point: PointF?): Boolean {
            if (point == null) return false

            val objects = map.getSelectedObjects(point) as ArrayList<ViewObject>

            if (objects.isEmpty()) {
                // Converts the screen pixel under the finger into a map coordinate.
                val geoCoordinate = map.pixelToGeo(point)
                handler.post { listener?.onCoordinateClicked(Coordinate(geoCoordinate.latitude, geoCoordinate.longitude)) }
                return true
            }

            return false
        }
    }

    companion object {
        val defaultIndex = 0
    }
}
