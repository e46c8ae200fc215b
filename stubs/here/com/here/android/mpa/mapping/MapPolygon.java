/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolygon;
import java.util.List;

/** A filled area on the map; it needs at least three corners. */
public class MapPolygon extends MapObject {
    public enum PatternStyle { DASH_PATTERN }

    private final GeoPolygon geoPolygon;
    /**
     * Fill colour, line colour and line width are only stored here and never read, so they change
     * neither drawing nor the hit test, unlike the HERE SDK, which draws the polygon with them.
     */
    private int fillColor, lineColor, lineWidth = 1, dashPrimaryLength, dashSecondaryLength;
    private PatternStyle patternStyle;

    public MapPolygon(GeoPolygon geoPolygon) {
        if (geoPolygon.getAllPoints().size() < 3) {
            throw new IllegalArgumentException("A polygon needs at least 3 points");
        }
        this.geoPolygon = geoPolygon;
    }

    @Override
    public MapObject.Type getType() { return MapObject.Type.POLYGON; }

    public MapPolygon setFillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public MapPolygon setLineColor(int color) {
        this.lineColor = color;
        return this;
    }

    public MapPolygon setLineWidth(int width) {
        this.lineWidth = width;
        return this;
    }

    public MapPolygon setDashPrimaryLength(int length) {
        this.dashPrimaryLength = length;
        return this;
    }

    public MapPolygon setDashSecondaryLength(int length) {
        this.dashSecondaryLength = length;
        return this;
    }

    public MapPolygon setPatternStyle(PatternStyle patternStyle) {
        this.patternStyle = patternStyle;
        return this;
    }

    /** Inside the outline (even-odd rule), or on its edge. */
    @Override
    boolean isHit(Map map, PointF point, float tolerance) {
        List<GeoCoordinate> corners = geoPolygon.getAllPoints();
        boolean inside = false;
        for (int i = 0, j = corners.size() - 1; i < corners.size(); j = i++) {
            PointF a = map.geoToPixel(corners.get(i)), b = map.geoToPixel(corners.get(j));
            if (distanceToSegment(point, a, b) <= tolerance) return true;
            if ((a.y > point.y) != (b.y > point.y)
                    && point.x < (b.x - a.x) * (point.y - a.y) / (b.y - a.y) + a.x) inside = !inside;
        }
        return inside;
    }
}
