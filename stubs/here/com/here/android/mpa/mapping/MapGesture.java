/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import com.here.android.mpa.common.ViewObject;
import java.util.ArrayList;
import java.util.List;

/** The map's gestures: taps and long presses from the map view go to the listeners. */
public class MapGesture {

    public interface OnGestureListener {
        boolean onTapEvent(PointF point);

        boolean onLongPressEvent(PointF point);

        boolean onMapObjectsSelected(List<ViewObject> objects);

        /** Answers false (not consumed) to every event. */
        class OnGestureListenerAdapter implements OnGestureListener {
            @Override
            public boolean onTapEvent(PointF point) { return false; }

            @Override
            public boolean onLongPressEvent(PointF point) { return false; }

            @Override
            public boolean onMapObjectsSelected(List<ViewObject> objects) { return false; }
        }
    }

    private static class Entry {
        final OnGestureListener listener;
        final int priority;

        Entry(OnGestureListener listener, int priority) {
            this.listener = listener;
            this.priority = priority;
        }
    }

    private final Map map;
    private final List<Entry> listeners = new ArrayList<>();
    private boolean twoFingerPanning = true, twoFingerTap = true, rotate = true, tilt = true;

    MapGesture(Map map) { this.map = map; }

    /** A higher priority is told first; the flag of the real API is not needed here. */
    public void addOnGestureListener(OnGestureListener listener, int priority, boolean flag) {
        int i = 0;
        while (i < listeners.size() && listeners.get(i).priority >= priority) i++;
        listeners.add(i, new Entry(listener, priority));
    }

    public void setTwoFingerPanningEnabled(boolean enabled) { twoFingerPanning = enabled; }

    public void setTwoFingerTapEnabled(boolean enabled) { twoFingerTap = enabled; }

    public void setRotateEnabled(boolean enabled) { rotate = enabled; }

    public void setTiltEnabled(boolean enabled) { tilt = enabled; }

    /** Each listener in turn, until one consumes the tap: the selected objects, then the tap. */
    void tap(PointF point) {
        List<ViewObject> selected = map.getSelectedObjects(point);
        for (Entry entry : new ArrayList<>(listeners)) {
            if (!selected.isEmpty() && entry.listener.onMapObjectsSelected(selected)) return;
            if (entry.listener.onTapEvent(point)) return;
        }
    }

    void longPress(PointF point) {
        for (Entry entry : new ArrayList<>(listeners)) {
            if (entry.listener.onLongPressEvent(point)) return;
        }
    }
}
