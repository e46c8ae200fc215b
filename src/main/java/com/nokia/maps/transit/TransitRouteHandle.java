/*
 * Wraps an UrbanRoute, delegating equality and hashing to it, and resolves c objects to handles
 * through a static registry that setRegistry stores. The constructor taking a c copies the route
 * of the handle found in that registry, so setRegistry must run first.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.urbanmobility.c;
import com.nokia.maps.m;
import com.nokia.maps.o2;
import com.nokia.maps.t0;
import transit.journey.json.UrbanRoute;

/**
 * Helper class to work with Transit routes
 */
public class TransitRouteHandle {

  static {
    o2.a(c.class);
  }

  private UrbanRoute urbanRoute = null;

  public TransitRouteHandle() {
    this.urbanRoute = new UrbanRoute();
  }

  public UrbanRoute getUrbanRoute() {
    return this.urbanRoute;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    // Exact class comparison, so a subclass instance is never equal to a TransitRouteHandle.
    if (o == null || TransitRouteHandle.class != o.getClass())
      return false;

    TransitRouteHandle that = (TransitRouteHandle) o;

    return urbanRoute.equals(that.urbanRoute);
  }

  @Override
  public int hashCode() {
    return urbanRoute.hashCode();
  }

  private static m<c, TransitRouteHandle> registry;

  public static void setRegistry(m<c, TransitRouteHandle> reg,
      t0<c, TransitRouteHandle> converter) {
    registry = reg;
  }

  public static TransitRouteHandle fromUrbanRoute(c route) {
    return registry.get(route);
  }

  public TransitRouteHandle(c urbanRoute) {
    // Throws NullPointerException if setRegistry has not yet run, since registry is still null
    // then.
    this.urbanRoute = new UrbanRoute(TransitRouteHandle.fromUrbanRoute(urbanRoute).getUrbanRoute());
  }

}
