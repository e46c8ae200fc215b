/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

/** A traffic event shown on the map. */
public class TrafficEventObject extends MapProxyObject {
    private final TrafficEvent trafficEvent;

    TrafficEventObject(TrafficEvent trafficEvent) { this.trafficEvent = trafficEvent; }

    @Override
    public MapProxyObject.Type getType() { return MapProxyObject.Type.TRAFFIC_EVENT; }

    public TrafficEvent getTrafficEvent() { return trafficEvent; }
}
