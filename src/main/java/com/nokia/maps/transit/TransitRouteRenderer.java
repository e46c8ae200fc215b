/*
 * Turns an urban transit route into map polylines and colors them for the current render type. v()
 * walks the sections in order and feeds departure points, geometry ends and arrival points into
 * PolylineBuilder, which joins consecutive distinct points with two-point connector lines. Each
 * section's own geometry becomes a polyline colored by its transport. Lines with their own color
 * pair are recorded in polylineColors, which v() clears on each run, so w() can recolor them by l;
 * all other lines take getColor().
 */
package com.nokia.maps.transit;

import android.graphics.Color;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.GeoPolyline;
import com.here.android.mpa.mapping.MapPolyline;
import com.here.android.mpa.mapping.MapRoute;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.nokia.maps.j2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Class responsible for displaying the transit route's polylines on the map
 */
public class TransitRouteRenderer extends j2 {

  public static final int PRIMARY_COLOR = Color.rgb(42, 52, 62);
  public static final int SECONDARY_COLOR = Color.rgb(142, 152, 162);
  public static final int TRANSPARENT_OVERLAY = Color.argb(136, 255, 255, 255);

  private Map<MapPolyline, RouteColorPair> polylineColors = new HashMap<>();

  @Override
  public Route s() {
    // Precondition: k must be an UrbanRouteImpl, as it is cast here without the check that v()
    // makes.
    return UrbanRouteImpl.toRoute((UrbanRouteImpl) k);
  }

  @Override
  public void v() {
    if (k instanceof UrbanRouteImpl) {
      UrbanRouteImpl route = (UrbanRouteImpl) k;

      polylineColors.clear();

      PolylineBuilder polylineBuilder = new PolylineBuilder();

      List<RouteSection> sectionsList = route.getSections();

      polylineBuilder.setStart(route.getStart());

      // Each departure adds place, station, then access point; the break marked before the access
      // point makes the connector into it use the fixed PRIMARY_COLOR and SECONDARY_COLOR pair.
      for (RouteSection section : sectionsList) {
        if (section.getDeparture().getPlace() != null) {
          polylineBuilder.addCoordinate(section.getDeparture().getPlace().getAddress().getCoordinate());
        }
        if (section.getDeparture().getStation() != null) {
          polylineBuilder.addCoordinate(section.getDeparture().getStation().getAddress().getCoordinate());
        }
        if (section.getDeparture().getAccessPoint() != null) {
          polylineBuilder.markBreak();
          polylineBuilder.addCoordinate(section.getDeparture().getAccessPoint().getCoordinate());
        }

        // Sections with fewer than two geometry points draw no line of their own; their endpoints
        // are still linked through the connectors.
        if (section.getGeometry().size() > 1) {
          //Connect to previous section
          List<GeoCoordinate> geoCoordinates = new ArrayList<>(section.getGeometry());
          // Joins the previous point to the first geometry point so there is no gap before the
          // section line.
          polylineBuilder.addCoordinate(geoCoordinates.get(0));

          MapPolyline polyline = new MapPolyline(new GeoPolyline(geoCoordinates));
          applyTransportColor(polyline, section);
          polyline.setLineWidth(20);

          polylineBuilder.addPolyline(polyline);

          //Update first point for next section
          int lastIndex = geoCoordinates.size() - 1;
          // The next connector starts from the geometry's last point instead of from the first one
          // added above.
          polylineBuilder.setStart(geoCoordinates.get(lastIndex));
        }

        // The break is marked after the arrival access point, so the next connector leaving it
        // gets the break colors.
        if (section.getArrival().getAccessPoint() != null) {
          polylineBuilder.addCoordinate(section.getArrival().getAccessPoint().getCoordinate());
          polylineBuilder.markBreak();
        }
        if (section.getArrival().getStation() != null) {
          polylineBuilder.addCoordinate(section.getArrival().getStation().getAddress().getCoordinate());
        }
        if (section.getArrival().getPlace() != null) {
          polylineBuilder.addCoordinate(section.getArrival().getPlace().getAddress().getCoordinate());
        }

      }
      polylineBuilder.addCoordinate(route.getDestination());

      // o keeps the polylines so w() can recolor them; each one is also passed to p.b.
      o.addAll(polylineBuilder.polylines);
      //Add polylines
      for (MapPolyline polyline : polylineBuilder.polylines) {
        p.b(polyline);
      }
    }
  }

  @Override
  public void w() {
    //Set correct colors for MapPolyline's
    for (MapPolyline polyline : o) {
      if (polylineColors.containsKey(polyline)) {
        RouteColorPair colorPair = polylineColors.get(polyline);

        // A transport line shows its masked secondary color when l is SECONDARY and its full color
        // otherwise.
        polyline.setLineColor(
            l == MapRoute.RenderType.SECONDARY ? colorPair.secondaryColor : colorPair.primaryColor);
      } else {
        polyline.setLineColor(getColor());
      }
    }

    q();
  }

  private void applyTransportColor(MapPolyline polyline, RouteSection section) {
    if (section.getDeparture().getTransport() != null) {
      int color = section.getDeparture().getTransport().getColor();
      // ANDing with TRANSPARENT_OVERLAY keeps the RGB channels and caps alpha at 136; for example,
      // opaque 0xFFFF0000 becomes 0x88FF0000.
      int secondaryColor = color & TRANSPARENT_OVERLAY;

      polylineColors.put(polyline, new RouteColorPair(color, secondaryColor));

      polyline.setLineColor(l == MapRoute.RenderType.SECONDARY ? secondaryColor : color);
    } else {
      // Sections without a transport get no entry in polylineColors, so w() also gives them
      // getColor().
      polyline.setLineColor(getColor());
    }
  }

  public class PolylineBuilder {
    private GeoCoordinate lastCoordinate = null;
    private boolean lineBreak = false;
    public List<MapPolyline> polylines = new ArrayList<>();

    private PolylineBuilder() {
    }

    public void markBreak() {
      lineBreak = true;
    }

    public void setStart(GeoCoordinate coordinate) {
      lastCoordinate = coordinate;
    }

    public void addCoordinate(GeoCoordinate coordinate) {
      // The first coordinate only seeds the start; a point not different from the last one per
      // isDifferent adds nothing and leaves any break pending until a connector is really created.
      if (lastCoordinate == null) {
        lastCoordinate = coordinate;
      } else if (CoordinateConverter.isDifferent(coordinate, lastCoordinate)) {
        MapPolyline line = createSegment(lastCoordinate, coordinate);
        polylines.add(line);
        lineBreak = false;
        lastCoordinate = coordinate;
      }
    }

    public void addPolyline(MapPolyline polyline) {
      polylines.add(polyline);
    }

    private MapPolyline createSegment(GeoCoordinate start, GeoCoordinate end) {
      GeoPolyline polyline = new GeoPolyline();
      polyline.add(start);
      polyline.add(end);

      MapPolyline mapPolyline = new MapPolyline(polyline);
      // Segments made after a break use the fixed PRIMARY_COLOR and SECONDARY_COLOR pair recorded
      // for w(); all others use the route color.
      if (lineBreak) {
        RouteColorPair colorPair = new RouteColorPair(PRIMARY_COLOR, SECONDARY_COLOR);

        polylineColors.put(mapPolyline, colorPair);

        mapPolyline.setLineColor(
            l == MapRoute.RenderType.SECONDARY ? colorPair.secondaryColor : colorPair.primaryColor);
      } else {
        mapPolyline.setLineColor(getColor());
      }
      mapPolyline.setLineWidth(20);

      return mapPolyline;
    }
  }

  public static class RouteColorPair {
    public int primaryColor = 0;
    public int secondaryColor = 0;

    public RouteColorPair(int primaryColor, int secondaryColor) {
      this.primaryColor = primaryColor;
      this.secondaryColor = secondaryColor;
    }
  }
}
