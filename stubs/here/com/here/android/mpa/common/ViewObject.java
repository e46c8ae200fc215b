/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.common;

/** Something on the map that a tap can select. */
public abstract class ViewObject {
    public enum Type { USER_OBJECT, PROXY_OBJECT }

    public abstract Type getBaseType();
}
