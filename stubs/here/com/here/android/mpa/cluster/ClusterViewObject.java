/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.cluster;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.mapping.MapProxyObject;

/** A cluster bubble standing for several markers of a layer. */
public class ClusterViewObject extends MapProxyObject {
    private final GeoBoundingBox boundingBox;

    ClusterViewObject(GeoBoundingBox boundingBox) { this.boundingBox = boundingBox; }

    @Override
    public MapProxyObject.Type getType() { return MapProxyObject.Type.CLUSTER_MARKER; }

    public GeoBoundingBox getBoundingBox() { return boundingBox; }
}
