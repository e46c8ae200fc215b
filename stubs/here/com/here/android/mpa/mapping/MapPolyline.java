/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolyline;
import java.util.List;

/** A line on the map. */
public class MapPolyline extends MapObject {
    public enum CapStyle { ROUND }

    public enum PatternStyle { DASH_PATTERN }

    private GeoPolyline geoPolyline;
    /**
     * The line colour is only stored and never read, unlike the HERE SDK, which draws the line in
     * it; lineWidth is used only to widen the hit test by half its value.
     */
    private int lineColor, lineWidth = 1, dashPrimaryLength, dashSecondaryLength;
    private CapStyle capStyle;
    private PatternStyle patternStyle;

    public MapPolyline(GeoPolyline geoPolyline) { this.geoPolyline = geoPolyline; }

    @Override
    public MapObject.Type getType() { return MapObject.Type.POLYLINE; }

    public GeoPolyline getGeoPolyline() { return geoPolyline; }

    public MapPolyline setGeoPolyline(GeoPolyline geoPolyline) {
        this.geoPolyline = geoPolyline;
        return this;
    }

    public MapPolyline setLineColor(int color) {
        this.lineColor = color;
        return this;
    }

    public MapPolyline setLineWidth(int width) {
        this.lineWidth = width;
        return this;
    }

    public MapPolyline setDashPrimaryLength(int length) {
        this.dashPrimaryLength = length;
        return this;
    }

    public MapPolyline setDashSecondaryLength(int length) {
        this.dashSecondaryLength = length;
        return this;
    }

    public MapPolyline setCapStyle(CapStyle capStyle) {
        this.capStyle = capStyle;
        return this;
    }

    public MapPolyline setPatternStyle(PatternStyle patternStyle) {
        this.patternStyle = patternStyle;
        return this;
    }

    @Override
    boolean isHit(Map map, PointF point, float tolerance) {
        List<GeoCoordinate> points = geoPolyline.getAllPoints();
        for (int i = 1; i < points.size(); i++) {
            if (distanceToSegment(point, map.geoToPixel(points.get(i - 1)), map.geoToPixel(points.get(i)))
                    <= tolerance + lineWidth / 2f) return true;
        }
        return false;
    }
}
