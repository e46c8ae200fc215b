/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.ViewObject;

/** An object that the map itself shows (a cluster, a traffic event). */
public abstract class MapProxyObject extends ViewObject {
    public enum Type { CLUSTER_MARKER, TRAFFIC_EVENT }

    public abstract Type getType();

    @Override
    public ViewObject.Type getBaseType() { return ViewObject.Type.PROXY_OBJECT; }
}
