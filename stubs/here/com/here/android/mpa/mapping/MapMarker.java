/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;

/** A marker at a coordinate, with an icon, a title and a description. */
public class MapMarker extends MapObject {
    private GeoCoordinate coordinate = new GeoCoordinate(0, 0);
    private String title = "";
    private String description = "";
    private Image icon;
    private PointF anchorPoint;

    public MapMarker() {}

    public MapMarker(GeoCoordinate coordinate) { this.coordinate = coordinate; }

    @Override
    public MapObject.Type getType() { return MapObject.Type.MARKER; }

    public GeoCoordinate getCoordinate() { return coordinate; }

    public MapMarker setCoordinate(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
        return this;
    }

    public String getTitle() { return title; }

    public MapMarker setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDescription() { return description; }

    public MapMarker setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Icon and anchor are only stored and nothing is drawn, unlike the HERE SDK, which shows the
     * icon on the map.
     */
    public MapMarker setIcon(Image icon) {
        this.icon = icon;
        return this;
    }

    public MapMarker setAnchorPoint(PointF anchorPoint) {
        this.anchorPoint = anchorPoint;
        return this;
    }

    @Override
    boolean isHit(Map map, PointF point, float tolerance) {
        PointF p = map.geoToPixel(coordinate);
        return Math.hypot(p.x - point.x, p.y - point.y) <= tolerance;
    }
}
