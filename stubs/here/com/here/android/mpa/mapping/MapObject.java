/* Stand-in for the HERE Android SDK (proprietary, not served): written from the app's calls, not from the SDK. */
package com.here.android.mpa.mapping;

import android.graphics.PointF;
import com.here.android.mpa.common.ViewObject;

/** An object that the app puts on the map. */
public abstract class MapObject extends ViewObject {
    public enum Type { MARKER, LABELED_MARKER, CIRCLE, POLYGON, POLYLINE }

    private int zIndex;

    public abstract Type getType();

    @Override
    public ViewObject.Type getBaseType() { return ViewObject.Type.USER_OBJECT; }

    public void setZIndex(int zIndex) { this.zIndex = zIndex; }

    public int getZIndex() { return zIndex; }

    /** Whether a tap at the pixel point hits this object, within the tolerance in pixels. */
    boolean isHit(Map map, PointF point, float tolerance) { return false; }

    static double distanceToSegment(PointF p, PointF a, PointF b) {
        double dx = b.x - a.x, dy = b.y - a.y;
        double t = dx == 0 && dy == 0 ? 0 : ((p.x - a.x) * dx + (p.y - a.y) * dy) / (dx * dx + dy * dy);
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(p.x - (a.x + t * dx), p.y - (a.y + t * dy));
    }
}
