/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.common;

import java.util.ArrayList;
import java.util.List;

/** A closed area through coordinates. */
public class GeoPolygon {
    private final List<GeoCoordinate> points;

    public GeoPolygon(List<GeoCoordinate> points) { this.points = new ArrayList<>(points); }

    public List<GeoCoordinate> getAllPoints() { return new ArrayList<>(points); }
}
