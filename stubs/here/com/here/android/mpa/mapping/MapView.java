/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** The map's view: a plain view that passes taps and long presses to the map's gestures. */
public class MapView extends View {
    private MapGesture mapGesture;
    private final GestureDetector detector;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mapGesture != null) mapGesture.tap(new android.graphics.PointF(e.getX(), e.getY()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mapGesture != null) mapGesture.longPress(new android.graphics.PointF(e.getX(), e.getY()));
            }
        });
    }

    void setMapGesture(MapGesture mapGesture) { this.mapGesture = mapGesture; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
