/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.cluster;

import android.graphics.PointF;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.ViewObject;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.mapping.MapMarker;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Markers that the map groups into a cluster where they overlap on screen. */
public class ClusterLayer {
    private final List<MapMarker> markers = new ArrayList<>();
    private ClusterTheme theme = new ClusterTheme();

    public boolean addMarker(MapMarker marker) { return markers.add(marker); }

    public boolean removeMarker(MapMarker marker) { return markers.remove(marker); }

    public boolean removeMarkers(Collection<MapMarker> toRemove) { return markers.removeAll(toRemove); }

    public Collection<MapMarker> getMarkers() { return new ArrayList<>(markers); }

    public void setTheme(ClusterTheme theme) { this.theme = theme; }

    /**
     * Used by the stand-in's Map: the layer's markers within the tolerance of the point, as one
     * cluster when the theme clusters that many, else each marker.
     */
    public List<ViewObject> selectAt(Map map, PointF point, float tolerance) {
        List<MapMarker> near = new ArrayList<>();
        List<GeoCoordinate> coordinates = new ArrayList<>();
        for (MapMarker marker : markers) {
            PointF p = map.geoToPixel(marker.getCoordinate());
            if (Math.hypot(p.x - point.x, p.y - point.y) <= tolerance) {
                near.add(marker);
                coordinates.add(marker.getCoordinate());
            }
        }
        if (!theme.clusters(near.size())) return new ArrayList<>(near);
        return Collections.singletonList(new ClusterViewObject(
                GeoBoundingBox.getBoundingBoxContainingGeoCoordinates(coordinates)));
    }
}
