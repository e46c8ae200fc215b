/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.common;

/** Engine settings set before init. */
public class MapSettings {
    private static String diskCacheRootPath;
    private static String serviceIntentName;

    /** False when the path or the map service's intent name is missing. */
    public static boolean setIsolatedDiskCacheRootPath(String path, String intentName) {
        if (path == null || path.isEmpty() || intentName == null || intentName.isEmpty()) return false;
        diskCacheRootPath = path;
        serviceIntentName = intentName;
        return true;
    }
}
