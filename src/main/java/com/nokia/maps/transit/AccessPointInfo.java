/*
 * Converts one access point record into a value holding its coordinate, name and label. Name and
 * label are never null. Equality and hashing use all three fields. toAccessPoint turns an instance
 * into the public AccessPoint type through the creator installed with setCache.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.AccessPoint;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

import urban.mobility.client.api.request.model.AccessPointData;

/**
 * This class represents information about the object with the access point.
 */
public class AccessPointInfo {
    private static Creator<AccessPoint, AccessPointInfo> accessPointCache;

    private GeoCoordinate coordinate;
    private String name;
    private String label;

    static {
        // Initializes the AccessPoint class whenever this class is initialized, so AccessPoint's
        // static setup has run before toAccessPoint is used.
        ClassInitializer.ensureInitialized(AccessPoint.class);
    }

    public AccessPointInfo(AccessPointData accessPoint) {
        this.coordinate =
                new GeoCoordinate(accessPoint.coordinate.latitude, accessPoint.coordinate.longitude);
        // A null name or label becomes "", which lets equals and hashCode call methods on both
        // without null checks.
        this.name = accessPoint.name.value != null ? accessPoint.name.value : "";
        this.label = accessPoint.label.value != null ? accessPoint.label.value : "";
    }

    /**
     * Gets the coordinate of the access point.
     *
     * @return The coordinate.
     */
    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    /**
     * Gets the label for the access point.
     *
     * @return The label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Gets the name of the access point.
     *
     * @return The name.
     */
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires the exact class, so a subclass instance never equals an AccessPointInfo and
        // equality stays symmetric.
        if (obj == null || obj.getClass() != AccessPointInfo.class)
            return false;

        AccessPointInfo accessPointInfo = (AccessPointInfo) obj;
        return coordinate.equals(accessPointInfo.coordinate)
                && name.equals(accessPointInfo.name)
                && label.equals(accessPointInfo.label);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, combined with the usual multiplier of
        // 31.
        int hash = coordinate.hashCode();
        hash = 31 * hash + name.hashCode();
        hash = 31 * hash + label.hashCode();
        return hash;
    }

    public static void setCache(Creator<AccessPoint, AccessPointInfo> cache) {
        AccessPointInfo.accessPointCache = cache;
    }

    public static AccessPoint toAccessPoint(AccessPointInfo accessPointInfo) {
        // Returns null for null input; otherwise it delegates to the creator from setCache, which
        // must already be set.
        return accessPointInfo != null
                ? accessPointCache.create(accessPointInfo)
                : null;
    }
}
