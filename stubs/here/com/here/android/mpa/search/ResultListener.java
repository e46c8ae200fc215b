/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.search;

/** Told the result of a search request. */
public interface ResultListener<T> {
    void onCompleted(T data, ErrorCode error);
}
