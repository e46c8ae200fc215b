/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.search;

/** One hit of a geocode request. */
public class GeocodeResult {
    private final Location location;

    GeocodeResult(Location location) { this.location = location; }

    public Location getLocation() { return location; }
}
