/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import com.here.android.mpa.common.GeoCoordinate;

/** A circle of a radius in metres around a coordinate. */
public class MapCircle extends MapObject {
    public enum PatternStyle { DASH_PATTERN }

    private final double radius;
    private final GeoCoordinate center;
    private int fillColor, lineColor, lineWidth = 1, dashPrimaryLength, dashSecondaryLength;
    private PatternStyle patternStyle;

    public MapCircle(double radius, GeoCoordinate center) {
        this.radius = radius;
        this.center = center;
    }

    @Override
    public MapObject.Type getType() { return MapObject.Type.CIRCLE; }

    /**
     * Style setters only store their values and nothing is drawn, unlike the HERE SDK, which
     * renders the circle with them.
     */
    public MapCircle setFillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public MapCircle setLineColor(int color) {
        this.lineColor = color;
        return this;
    }

    public MapCircle setLineWidth(int width) {
        this.lineWidth = width;
        return this;
    }

    public MapCircle setDashPrimaryLength(int length) {
        this.dashPrimaryLength = length;
        return this;
    }

    public MapCircle setDashSecondaryLength(int length) {
        this.dashSecondaryLength = length;
        return this;
    }

    public MapCircle setPatternStyle(PatternStyle patternStyle) {
        this.patternStyle = patternStyle;
        return this;
    }

    @Override
    boolean isHit(Map map, PointF point, float tolerance) {
        return center.distanceTo(map.pixelToGeo(point)) <= radius;
    }
}
