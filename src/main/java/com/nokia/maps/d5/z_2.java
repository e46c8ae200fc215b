package com.nokia.maps.d5;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.nokia.maps.GeoPolylineImpl;
import com.nokia.maps.o2;

import transit.service.client.api.model.route.RouteManeuver;

import java.util.List;

/**
 * Maneuver class represents a single maneuver in the route.
 */
public class z_2 {

    private Maneuver.Action a;
    private Maneuver.Direction b;
    private String c;
    private List<GeoCoordinate> d;
    private String e;
    private String f;
    /**
     * This field is public and mutable, and b() returns this same object.
     */
    public GeoBoundingBox g;
    private long h;
    private int i;

    static {
        o2.a(Maneuver.class);
    }

    private static com.nokia.maps.t0<Maneuver, z_2> j;

    public z_2(RouteManeuver maneuver) {
        // Action and Direction are mapped by ordinal, so both enum pairs must declare their
        // constants in the same order.
        this.a = Maneuver.Action.values()[maneuver.action.ordinal()];
        this.b = Maneuver.Direction.values()[maneuver.direction.ordinal()];
        this.c = maneuver.text;
        this.d = d1.a(maneuver.points);
        this.e = maneuver.roadName.value == null ? "" : (String) maneuver.roadName.value;
        this.f = maneuver.nextRoad.value == null ? "" : (String) maneuver.nextRoad.value;
        GeoPolylineImpl polyline = new GeoPolylineImpl(this.d);
        // An empty or invalid polyline gets a zero bounding box.
        if (polyline.isValid() && polyline.getNumberOfPoints() > 0) {
            this.g = polyline.getBoundingBox();
        } else {
            // The zero box keeps g non-null, so equals and hashCode never dereference a null
            // bounding box.
            this.g = new GeoBoundingBox(new GeoCoordinate(0.0d, 0.0d), new GeoCoordinate(0.0d, 0.0d));
        }
        this.h = maneuver.duration;
        // -1 stands for a maneuver that has no exit number.
        this.i = maneuver.exitNumber.orElse(-1).intValue();
    }

    /**
     * Returns a maneuver action.
     *
     * @return Maneuver action.
     */
    public Maneuver.Action a() {
        return this.a;
    }

    /**
     * Returns a maneuver bounding box.
     *
     * @return Maneuver bounding box.
     */
    public GeoBoundingBox b() {
        return this.g;
    }

    /**
     * Returns a direction of this maneuver.
     *
     * @return Maneuver direction.
     */
    public Maneuver.Direction c() {
        return this.b;
    }

    public int d() {
        return this.i;
    }

    public long e() {
        return this.h;
    }

    /**
     * Returns true if the manuever is equal to this maneuver.
     *
     * @param obj The object to compare to.
     * @return True if the maneuvers are equal
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, unlike the exact class check used by y_2 and z0.
        if (!(obj instanceof z_2)) {
            return false;
        }
        z_2 maneuver = (z_2) obj;
        return this.a == maneuver.a
                && this.b == maneuver.b
                && this.c.equals(maneuver.c)
                && this.d.equals(maneuver.d)
                && this.e.equals(maneuver.e)
                && this.f.equals(maneuver.f)
                && this.g.equals(maneuver.g)
                && this.h == maneuver.h
                && this.i == maneuver.i;
    }

    /**
     * Returns maneuver coordinates.
     *
     * @return Maneuver coordinates.
     */
    public List<GeoCoordinate> f() {
        return this.d;
    }

    public String g() {
        return this.c;
    }

    public String h() {
        return this.f;
    }

    /**
     * The Maneuver hash code.
     *
     * @return The hash code.
     */
    @Override
    public int hashCode() {
        int result = this.a.hashCode();
        // Each field is folded in with a multiplier of 31, in the order a, b, c, d, then e, f, g,
        // h, i. The long h is reduced to an int by XORing its high and low halves, which is the
        // same as Long.hashCode.
        int result2 = (31 * ((31 * ((31 * result) + this.b.hashCode())) + this.c.hashCode())) + this.d.hashCode();
        return (31 * ((31 * ((31 * ((31 * ((31 * result2) + this.e.hashCode())) + this.f.hashCode())) + this.g.hashCode())) + ((int) (this.h ^ (this.h >>> 32))))) + this.i;
    }

    public String i() {
        return this.e;
    }

    /**
     * Sets the instance used to create {@link Maneuver} objects.
     */
    public static void a(com.nokia.maps.t0<Maneuver, z_2> cache) {
        j = cache;
    }

    public static Maneuver a(z_2 maneuverData) {
        // A null argument maps to null. Otherwise the factory set through a(t0) must be installed
        // first.
        return maneuverData != null ? j.a(maneuverData) : null;
    }
}
