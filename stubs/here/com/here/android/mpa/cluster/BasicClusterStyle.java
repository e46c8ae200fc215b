/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.cluster;

/** The colours of a cluster's bubble. */
public class BasicClusterStyle {
    private int fillColor, strokeColor;

    public BasicClusterStyle setFillColor(int color) {
        fillColor = color;
        return this;
    }

    public BasicClusterStyle setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }
}
