/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;

/** An address and its coordinate. */
public class Location {
    private final Address address;
    private final GeoCoordinate coordinate;

    Location(Address address, GeoCoordinate coordinate) {
        this.address = address;
        this.coordinate = coordinate;
    }

    public Address getAddress() { return address; }

    public GeoCoordinate getCoordinate() { return coordinate; }
}
