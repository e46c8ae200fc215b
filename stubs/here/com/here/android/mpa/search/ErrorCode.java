/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.search;

/** The outcome of a search request. */
public enum ErrorCode { NONE }
