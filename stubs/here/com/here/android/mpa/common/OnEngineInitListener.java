/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.common;

/** Told when the map engine is ready. */
public interface OnEngineInitListener {
    enum Error { NONE }

    void onEngineInitializationCompleted(Error error);
}
