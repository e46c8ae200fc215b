/*
 * Static, stateless helpers that build GeoCoordinates from transit coordinate and path data,
 * compare two coordinates within a fixed tolerance, and scale a fraction to a whole percent.
 */
package com.nokia.maps.transit;

import app.transit.model.CoordinateData;
import app.transit.model.PathData;
import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

/*
 * Helper class to build geo coordinates from coordinate and path data
 *
 */
public class CoordinateConverter {
    public static GeoCoordinate toGeoCoordinate(CoordinateData c) {
        // Altitude is optional in the source data, so the two-argument constructor is used when it
        // is absent.
        if (c.altitude.isPresent()) {
            return new GeoCoordinate(c.latitude, c.longitude, c.altitude.get());
        }
        return new GeoCoordinate(c.latitude, c.longitude);
    }

    public static boolean isDifferent(GeoCoordinate c1, GeoCoordinate c2) {
        // Two points count as different when any one axis differs by more than 0.000001; for
        // example, latitudes 1.0000005 apart with equal longitude and altitude count as the same
        // point.
        return Math.abs(c1.getLongitude() - c2.getLongitude()) > 0.000001
                || Math.abs(c1.getLatitude() - c2.getLatitude()) > 0.000001
                || Math.abs(c1.getAltitude() - c2.getAltitude()) > 0.000001;
    }

    public static List<GeoCoordinate> toGeoCoordinates(PathData path) {
        // Presized to the path's coordinate count, and filled in path order.
        ArrayList<GeoCoordinate> geoCoordinates = new ArrayList<GeoCoordinate>(path.getCoordinates().size());

        for (CoordinateData data : path.getCoordinates()) {
            geoCoordinates.add(toGeoCoordinate(data));
        }
        return geoCoordinates;
    }

    public static Integer toPercent(float p) {
        // A negative fraction is read as "no value" and gives null. For 0.256, 25.6 is truncated
        // by intValue to 25, not rounded.
        if (p < 0.0f) {
            return null;
        } else {
            return Float.valueOf(p * 100.f).intValue();
        }
    }
}
