/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.common;

import java.util.ArrayList;
import java.util.List;

/** An open line through coordinates. */
public class GeoPolyline {
    private final List<GeoCoordinate> points;

    public GeoPolyline(List<GeoCoordinate> points) { this.points = new ArrayList<>(points); }

    public void add(List<GeoCoordinate> more) { points.addAll(more); }

    public List<GeoCoordinate> getAllPoints() { return new ArrayList<>(points); }

    public int getNumberOfPoints() { return points.size(); }
}
