/*
 * Holds the data of a transit route link built from a RouteLink: name, code, region and link type.
 * The static a(Collection) turns a batch of RouteLinks into Link objects by wrapping each one in
 * y_2 and passing it to a(y_2). a(y_2) delegates to the t0 instance installed through a(t0), so
 * that instance must be set before any conversion. equals and hashCode use all four fields.
 */
package com.nokia.maps.d5;

import com.here.android.mpa.urbanmobility.Link;
import com.nokia.maps.o2;

import transit.service.client.api.model.route.RouteLink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Internal link representation.
 */
public class y_2 {

    private String a;
    private String b;
    private String c;
    private Link.LinkType d;

    static {
        o2.a(Link.class);
    }

    private static com.nokia.maps.t0<Link, y_2> e;

    /**
     * Creates an instance from route link data.
     *
     * @param link route link data.
     */
    public y_2(RouteLink link) {
        // A missing name or region becomes an empty string rather than null, while the code is
        // copied exactly as given.
        this.a = link.name.value == null ? "" : (String) link.name.value;
        this.b = link.code;
        this.c = link.region.value == null ? "" : (String) link.region.value;
        // The enum is mapped by position: a source type with ordinal 2 becomes the third
        // Link.LinkType constant. Both enums must therefore list their constants in the same
        // order.
        this.d = Link.LinkType.values()[link.type.ordinal()];
    }

    public String a() {
        return a;
    }

    /**
     * Returns a link type.
     *
     * @return a {@link Link.LinkType} value.
     */
    public Link.LinkType b() {
        return d;
    }

    public String c() {
        return b;
    }

    public String d() {
        return c;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || y_2.class != obj.getClass()) {
            return false;
        }
        y_2 other = (y_2) obj;
        return a.equals(other.a)
                && b.equals(other.b)
                && c.equals(other.c)
                && d == other.d;
    }

    @Override
    public int hashCode() {
        int result = a.hashCode();
        result = 31 * result + b.hashCode();
        result = 31 * result + c.hashCode();
        result = 31 * result + d.hashCode();
        return result;
    }

    public static Collection<Link> a(Collection<RouteLink> links) {
        Collection<Link> all;
        // An empty input returns the shared immutable empty list. Otherwise the results keep the
        // input's iteration order.
        if (links.isEmpty()) {
            all = Collections.emptyList();
        } else {
            ArrayList<Link> res = new ArrayList<>(links.size());
            for (RouteLink link : links) {
                res.add(a(new y_2(link)));
            }
            all = res;
        }
        return all;
    }

    /**
     * Sets the instance used to create {@link Link} objects.
     */
    public static void a(com.nokia.maps.t0<Link, y_2> cache) {
        e = cache;
    }

    public static Link a(y_2 link) {
        return link != null ? e.a(link) : null;
    }
}
