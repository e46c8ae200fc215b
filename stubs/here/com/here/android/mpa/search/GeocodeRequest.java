/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.search;

import com.here.android.mpa.common.GeoCoordinate;
import java.util.List;

/** Finds the places that a search text names, the nearest to the search area first. */
public class GeocodeRequest {
    private final String searchText;
    private GeoCoordinate areaCenter;

    public GeocodeRequest(String searchText) { this.searchText = searchText; }

    public GeocodeRequest setSearchArea(GeoCoordinate center, int radius) {
        this.areaCenter = center;
        return this;
    }

    /** Answers the listener at once, with an empty list when no place matches. */
    public ErrorCode execute(ResultListener<List<GeocodeResult>> listener) {
        listener.onCompleted(Places.search(searchText, areaCenter), ErrorCode.NONE);
        return ErrorCode.NONE;
    }
}
