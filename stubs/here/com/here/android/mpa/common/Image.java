/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.common;

import android.graphics.Bitmap;

/** A marker icon: a drawable resource or a bitmap. */
public class Image {
    private int resourceId;
    private Bitmap bitmap;

    public void setImageResource(int resourceId) {
        this.resourceId = resourceId;
        this.bitmap = null;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resourceId = 0;
    }
}
