/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.cluster;

/** Which cluster sizes are shown as clusters, and in what style. */
public class ClusterTheme {
    private int minDensity = Integer.MAX_VALUE, maxDensity;
    private BasicClusterStyle style;

    public void setStyleForDensityRange(int min, int max, BasicClusterStyle style) {
        minDensity = Math.min(minDensity, min);
        maxDensity = Math.max(maxDensity, max);
        this.style = style;
    }

    boolean clusters(int count) { return count >= Math.max(2, minDensity) && count <= maxDensity; }
}
