/*
 * Draws route polylines and numbered station markers on a HERE map, and applies the zoom,
 * centering, scheme, traffic and truck-restriction requests that arrive through MapListener.
 * setRefreshListener must run first: it stores the callback, sets the isolated disk cache path and
 * starts engine initialization. When that completes, the camera and gestures are configured, the
 * callback fires and queued work is replayed. Until the map exists, runOnMap buffers lambdas in
 * pendingMapOperations; after that they run at once. Route polylines and station markers are kept
 * in fields so that each new set replaces the previous one.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.here

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import app.map.here.model.Coordinate
import app.map.here.model.TextMarker
import app.vehicle.map.listener.MapListener
import app.vehicle.map.listener.RefreshListener
import com.here.android.mpa.common.ApplicationContext
import com.here.android.mpa.common.GeoBoundingBox
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.GeoPolyline
import com.here.android.mpa.common.Image
import com.here.android.mpa.common.MapSettings
import com.here.android.mpa.common.OnEngineInitListener
import com.here.android.mpa.common.ViewRect
import com.here.android.mpa.mapping.AndroidXMapFragment
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.Map.Animation
import com.here.android.mpa.mapping.MapGesture
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapObject
import com.here.android.mpa.mapping.MapPolyline
import app.ui.util.dpToPixels
import app.common.android.ui.util.showToast
import app.common.android.ui.util.toGeoCoordinate
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme.NORMAL
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme.SATELLITE
import java.io.File
import java.util.EnumSet

class WaysAndStationsHereMapsFragment : AndroidXMapFragment(), OnEngineInitListener, MapListener {

    /**
     * Assigned in setRefreshListener; refresh() is called only after engine initialization
     * succeeds.
     */
    lateinit var mapReadyCallback: RefreshListener
    /**
     * Holds the polylines drawn by the last setRoutes call, so the next call can remove them
     * before drawing new ones.
     */
    private var historicPolylines: List<MapPolyline> = emptyList()
    /**
     * Maps each TextMarker to its rendered MapMarker; all values are removed from the map at the
     * start of the next setStations call.
     */
    private val stationMarkers: MutableMap<TextMarker, MapMarker> = mutableMapOf()
    private var mapObjects: ArrayList<MapObject> = java.util.ArrayList()
    /**
     * Filled by runOnMap while the map is null, then run in insertion order and cleared once
     * engine initialization completes.
     */
    private val pendingMapOperations = mutableListOf<(Map) -> Unit>()

    override fun setRoutes(coordinateSections: List<List<Coordinate>>) {
        val hereMap: Map = map
        // Removing the old routes first keeps repeated calls from stacking routes on top of each
        // other.
        if (historicPolylines.isNotEmpty()) {
            hereMap.removeMapObjects(historicPolylines)
            historicPolylines = emptyList()
        }

        runOnMap { hereMap ->
            coordinateSections.map { it.map { GeoCoordinate(it.latitude, it.longitude) } }.forEach { polylinePoints ->
                if(polylinePoints.size > 1) {
                    val geoPolyline = GeoPolyline(polylinePoints)
                    MapPolyline(geoPolyline).apply {
                        setLineColor(ContextCompat.getColor(requireContext(), R.color.colorMelneRa))
                        setCapStyle(MapPolyline.CapStyle.ROUND)
                        setLineWidth(17)
                        setZIndex(0)
                    }.also {
                        historicPolylines += it
                        hereMap.addMapObject(it)
                    }
                }
            }
        }
    }

    // Runs the operation now, or queues it until the map engine is ready
    private fun runOnMap(operation: (Map) -> Unit) {
        // The map stays null until engine initialization completes.
        if (null == map) {
            pendingMapOperations.add(operation)
        } else {
            operation(map)
        }
    }


    override fun onZoomChanged(zoomLevel: Double, animated: Boolean) {
        runOnMap {
            it.setZoomLevel(zoomLevel, if(animated) Animation.LINEAR else Animation.NONE)
        }
    }

    override fun onSchemeChanged(newMapScheme: MapScheme, isTrafficVisible: Boolean, isTruckInfoVisible:Boolean) {
        val currentMapScheme: MapScheme = when {
            // Any scheme name containing "normal" counts as NORMAL, and so does a missing map.
            // Every other name, such as "hybrid.day", counts as SATELLITE.
            map?.mapScheme?.contains("normal") ?: true -> MapScheme.NORMAL
            else -> MapScheme.SATELLITE
        }

        // An unchanged request does nothing. With no map yet, map?.isTrafficInfoVisible is null,
        // which never equals a Boolean, so the change is queued.
        if (currentMapScheme != newMapScheme || map?.isTrafficInfoVisible != isTrafficVisible) {
            runOnMap {
                // Each of the four scheme and traffic combinations picks one scheme name and sets
                // the traffic flag to match; SATELLITE maps to the hybrid names.
                when {
                    newMapScheme == NORMAL && isTrafficVisible -> {
                        it.setMapScheme("normal.traffic.day")
                        it.setTrafficInfoVisible(true)
                    }
                    newMapScheme == NORMAL && !isTrafficVisible -> {
                        it.setMapScheme("normal.day")
                        it.setTrafficInfoVisible(false)
                    }

                    newMapScheme == SATELLITE && isTrafficVisible -> {
                        it.setMapScheme("hybrid.traffic.day")
                        it.setTrafficInfoVisible(true)
                    }

                    newMapScheme == SATELLITE && !isTrafficVisible -> {
                        it.setMapScheme("hybrid.day")
                        it.setTrafficInfoVisible(false)
                    }

                }
            }
        }

        // This stays false when the map or its fleet feature set is null, so a request to show
        // truck restrictions is then queued.
        var featureTruck = false
        map?.fleetFeaturesVisible?.let {
            featureTruck = map?.fleetFeaturesVisible?.contains(Map.FleetFeature.TRUCK_RESTRICTIONS) ?: false
        }
        if (featureTruck != isTruckInfoVisible) {
            runOnMap {
                it.setFleetFeaturesVisible(
                    if(isTruckInfoVisible) {
                        EnumSet.of(Map.FleetFeature.TRUCK_RESTRICTIONS)
                    } else {
                        EnumSet.noneOf(Map.FleetFeature::class.java)
                    }
                )
            }
        }
    }

    override fun onStationSelected(position: Coordinate, animated: Boolean) {
        runOnMap {
            it.setCenter(position.toGeoCoordinate(), if(animated) Animation.LINEAR else Animation.NONE)
        }
    }

    override fun setStations(stations: List<TextMarker>) {
        // Markers from the previous call are removed from the map before the new set is built.
        val oldMapObjects = stationMarkers.values.toList()
        map.removeMapObjects(oldMapObjects)
        stationMarkers.clear()

        stations.map { textMarker ->
            val newMarker = MapMarker().apply {
                // The icon is a white bold number inside an oval filled with colorMelneRa,
                // constrained to between 32 and 40 dp on each side.
                val markerTextView = TextView(textMarker.context).apply {
                    text = textMarker.numberText
                    setTextColor(ContextCompat.getColor(context, R.color.bg_white))
                    setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                    gravity = Gravity.CENTER
                    maxWidth = dpToPixels(40)
                    maxHeight = dpToPixels(40)
                    minWidth = dpToPixels(32)
                    minHeight = dpToPixels(32)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(ContextCompat.getColor(context, R.color.colorMelneRa))
                    }
                }

                // The TextView is never attached to a window, so it is measured with UNSPECIFIED
                // and laid out by hand. drawToBitmap needs a laid-out view with a non-zero size.
                val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                markerTextView.measure(measureSpec, measureSpec)
                markerTextView.layout(0, 0, markerTextView.measuredWidth, markerTextView.measuredHeight)

                setIcon(Image().apply { setBitmap(markerTextView.drawToBitmap()) })
                setCoordinate(textMarker.center.toGeoCoordinate())
            }
            textMarker to newMarker
        }.toMap().also { markerMap ->
            stationMarkers.putAll(markerMap)
            val hereMapMarkers = markerMap.values.toList()
            map.addMapObjects(hereMapMarkers)
            mapObjects.addAll(hereMapMarkers)
            runOnMap {

                // Builds a bounding box over every current station. The ViewRect leaves an 80 px
                // margin on each side; a 1080 px wide map gives x = 80 and width = 920. Zooming
                // happens only when a box exists and the map has a size.
                val geoCoordinates = stationMarkers.map { entry -> entry.value.coordinate }
                val box = GeoBoundingBox.getBoundingBoxContainingGeoCoordinates(ArrayList(geoCoordinates))
                val viewRect = ViewRect(80, 80, it.width - 160, it.height - 160)
                if(null != box && map.height > 0 && map.width > 0 ) {
                    it.zoomTo(box, viewRect, Animation.LINEAR, 0f)
                }
            }
        }
    }

    override fun onEngineInitializationCompleted(
        error: OnEngineInitListener.Error?
    ) {
        if (error == OnEngineInitListener.Error.NONE && context != null) {
            // The start zoom is a quarter of max plus min; for example, min 0 and max 20 give 5.
            map.zoomLevel = (map.maxZoomLevel + map.minZoomLevel) / 4
            // Fixed initial center, applied without animation.
            map.setCenter(GeoCoordinate(48.746012, 16.751159), Animation.NONE)
            // Two-finger pan and tap, rotation and tilt are all disabled, so only the remaining
            // gestures move the map.
            mapGesture.setTwoFingerPanningEnabled(false)
            mapGesture.setTwoFingerTapEnabled(false)
            mapGesture.setRotateEnabled(false)
            mapGesture.setTiltEnabled(false)
            map.setFadingAnimations(false)

            // The callback fires before the queued operations are replayed.
            mapReadyCallback.refresh()
            // Operations replay in the order they were queued, so later scheme or zoom requests
            // override earlier ones.
            pendingMapOperations.forEach {
                it.invoke(map)
            }
            pendingMapOperations.clear()
        }
    }

    override fun setRefreshListener(callback: RefreshListener) {

        mapReadyCallback = callback
        // Set the isolated disk cache folder before initializing the map engine
        val success = MapSettings.setIsolatedDiskCacheRootPath(
                "${activity?.applicationContext?.getExternalFilesDir(null)}${File.separator}" +
                                ".here-maps-cache", "HereMappingIntent")

        // On failure a toast is shown and init is never called, so the map stays null and queued
        // operations are never run.
        if (!success) {
            context?.applicationContext?.showToast(
                "Unable to set isolated disk cache path.",
                Toast.LENGTH_LONG
            )

        } else {
            init(ApplicationContext(activity), this)
        }
    }

    /**
     * Only delegates to the superclass; queued operations and tracked map objects are not cleared
     * here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
