/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

/** Finds the address at a coordinate: the nearest known place, if one is near enough. */
public class ReverseGeocodeRequest {
    private final GeoCoordinate coordinate;

    public ReverseGeocodeRequest(GeoCoordinate coordinate) { this.coordinate = coordinate; }

    /** Answers the listener at once, with null when no place is near. */
    public ErrorCode execute(ResultListener<Location> listener) {
        listener.onCompleted(Places.near(coordinate), ErrorCode.NONE);
        return ErrorCode.NONE;
    }
}
