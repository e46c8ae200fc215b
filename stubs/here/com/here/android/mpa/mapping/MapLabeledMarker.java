/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;
import java.util.HashMap;

/** A marker with a label text per language. */
public class MapLabeledMarker extends MapMarker {
    private final java.util.Map<String, String> labels = new HashMap<>();

    public MapLabeledMarker(GeoCoordinate coordinate, Image icon) {
        super(coordinate);
        setIcon(icon);
    }

    @Override
    public MapObject.Type getType() { return MapObject.Type.LABELED_MARKER; }

    public MapLabeledMarker setLabelText(String language, String text) {
        labels.put(language, text);
        return this;
    }
}
