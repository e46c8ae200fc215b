/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.common;

import android.content.Context;

/** The application context handed to the map engine. */
public class ApplicationContext {
    private final Context context;

    public ApplicationContext(Context context) { this.context = context; }
}
