/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.search;

/** A postal address. */
public class Address {
    private final String text;

    Address(String text) { this.text = text; }

    public String getText() { return text; }
}
