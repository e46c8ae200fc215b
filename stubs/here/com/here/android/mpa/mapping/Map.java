/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import android.view.View;
import com.here.android.mpa.cluster.ClusterLayer;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.common.ViewRect;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * The map's state: its objects and cluster layers, centre, zoom, scheme, traffic and fleet
 * features. Nothing is drawn; positions use the Web Mercator projection over the view's size.
 */
public class Map {
    public enum Animation { NONE, LINEAR, BOW }

    public enum FleetFeature { TRUCK_RESTRICTIONS }

    private static final List<String> SCHEMES =
            Arrays.asList("normal.day", "normal.traffic.day", "hybrid.day", "hybrid.traffic.day");
    private static final double MIN_ZOOM = 0, MAX_ZOOM = 20, TILE_SIZE = 256;

    private final List<MapObject> mapObjects = new ArrayList<>();
    private final List<ClusterLayer> clusterLayers = new ArrayList<>();
    private GeoCoordinate center = new GeoCoordinate(0, 0);
    private double zoomLevel = MIN_ZOOM;
    private float orientation;
    private String mapScheme = "normal.day";
    private boolean trafficInfoVisible;
    private EnumSet<FleetFeature> fleetFeatures = EnumSet.noneOf(FleetFeature.class);
    private boolean fadingAnimations = true;
    private View view;

    void attachView(View view) { this.view = view; }

    public int getWidth() { return view == null ? 0 : view.getWidth(); }

    public int getHeight() { return view == null ? 0 : view.getHeight(); }

    public GeoCoordinate getCenter() { return center; }

    public void setCenter(GeoCoordinate center, Animation animation) { this.center = center; }

    /** A negative zoom or orientation (or tilt) leaves that value as it is. */
    public void setCenter(GeoCoordinate center, Animation animation, double zoomLevel, float orientation, float tilt) {
        this.center = center;
        if (zoomLevel >= 0) setZoomLevel(zoomLevel);
        if (orientation >= 0) this.orientation = orientation;
    }

    public double getZoomLevel() { return zoomLevel; }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
    }

    public void setZoomLevel(double zoomLevel, Animation animation) { setZoomLevel(zoomLevel); }

    public double getMinZoomLevel() { return MIN_ZOOM; }

    public double getMaxZoomLevel() { return MAX_ZOOM; }

    public float getOrientation() { return orientation; }

    /** Centres on the box and takes the closest zoom at which the box fits into the rectangle. */
    public void zoomTo(GeoBoundingBox box, ViewRect rect, Animation animation, float orientation) {
        double[] topLeft = world(box.getTopLeft()), bottomRight = world(box.getBottomRight());
        double width = Math.abs(bottomRight[0] - topLeft[0]), height = Math.abs(bottomRight[1] - topLeft[1]);
        double scale = Math.min(width == 0 ? Double.MAX_VALUE : rect.getWidth() / width,
                height == 0 ? Double.MAX_VALUE : rect.getHeight() / height);
        setZoomLevel(Math.log(scale) / Math.log(2));
        center = unworld((topLeft[0] + bottomRight[0]) / 2, (topLeft[1] + bottomRight[1]) / 2);
        this.orientation = orientation;
    }

    public boolean addMapObject(MapObject object) { return object != null && mapObjects.add(object); }

    public boolean addMapObjects(List<MapObject> objects) { return mapObjects.addAll(objects); }

    public boolean removeMapObject(MapObject object) { return mapObjects.remove(object); }

    public boolean removeMapObjects(List<MapObject> objects) { return mapObjects.removeAll(objects); }

    public boolean addClusterLayer(ClusterLayer layer) {
        return !clusterLayers.contains(layer) && clusterLayers.add(layer);
    }

    public void executeSynchronized(Runnable runnable) {
        synchronized (this) {
            runnable.run();
        }
    }

    public String getMapScheme() { return mapScheme; }

    public void setMapScheme(String scheme) {
        if (!SCHEMES.contains(scheme)) throw new IllegalArgumentException("Unknown map scheme " + scheme);
        mapScheme = scheme;
    }

    public boolean isTrafficInfoVisible() { return trafficInfoVisible; }

    public void setTrafficInfoVisible(boolean visible) { trafficInfoVisible = visible; }

    public EnumSet<FleetFeature> getFleetFeaturesVisible() { return EnumSet.copyOf(fleetFeatures); }

    public void setFleetFeaturesVisible(EnumSet<FleetFeature> features) { fleetFeatures = EnumSet.copyOf(features); }

    public void setFadingAnimations(boolean enabled) { fadingAnimations = enabled; }

    /**
     * What a tap at the pixel point hits: clusters of overlapping layer markers first, then the
     * objects on the map and single layer markers, the highest z-index (then the newest) first.
     */
    public List<ViewObject> getSelectedObjects(PointF point) {
        float tolerance = 24 * (view == null ? 1f : view.getResources().getDisplayMetrics().density);
        ArrayList<ViewObject> proxies = new ArrayList<>();
        ArrayList<MapObject> hits = new ArrayList<>();
        for (ClusterLayer layer : clusterLayers) {
            for (ViewObject object : layer.selectAt(this, point, tolerance)) {
                if (object instanceof MapObject) hits.add((MapObject) object);
                else proxies.add(object);
            }
        }
        for (MapObject object : mapObjects) {
            if (object.isHit(this, point, tolerance)) hits.add(object);
        }
        Collections.reverse(hits);
        hits.sort((a, b) -> Integer.compare(b.getZIndex(), a.getZIndex()));
        proxies.addAll(hits);
        return proxies;
    }

    public GeoCoordinate pixelToGeo(PointF point) {
        double[] c = world(center);
        double scale = Math.pow(2, zoomLevel);
        return unworld(c[0] + (point.x - getWidth() / 2.0) / scale, c[1] + (point.y - getHeight() / 2.0) / scale);
    }

    /** Read surface for tests (and the stand-in's hit tests): the view pixel of a coordinate. */
    public PointF geoToPixel(GeoCoordinate coordinate) {
        double[] c = world(center), p = world(coordinate);
        double scale = Math.pow(2, zoomLevel);
        return new PointF((float) ((p[0] - c[0]) * scale + getWidth() / 2.0),
                (float) ((p[1] - c[1]) * scale + getHeight() / 2.0));
    }

    /** Read surface for tests: the objects put straight on the map. */
    public List<MapObject> getMapObjects() { return new ArrayList<>(mapObjects); }

    /** Read surface for tests: the cluster layers added to the map. */
    public List<ClusterLayer> getClusterLayers() { return new ArrayList<>(clusterLayers); }

    /** Web Mercator pixels at zoom 0. */
    private static double[] world(GeoCoordinate c) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, c.getLatitude()))));
        return new double[] {(c.getLongitude() + 180) / 360 * TILE_SIZE,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE_SIZE};
    }

    private static GeoCoordinate unworld(double x, double y) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / TILE_SIZE))));
        return new GeoCoordinate(lat, x / TILE_SIZE * 360 - 180);
    }
}
