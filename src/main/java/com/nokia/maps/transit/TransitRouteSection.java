/*
 * Converts one section of a parsed transit search response into public API objects. These are a
 * label, arrival and departure events, geometry points, fares, a transport type, intermediate
 * stops, maneuvers, links and alerts, plus plain distance, travel time and accessibility values.
 * All conversion happens once in the constructor; afterwards the object is only read, and its
 * collection getters return read-only views. equals and hashCode cover every field. toRouteSection
 * wraps an instance in the public RouteSection type through the static factory that
 * setSectionFactory installs.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Alert;
import com.here.android.mpa.urbanmobility.Arrival;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.Fare;
import com.here.android.mpa.urbanmobility.IntermediateStop;
import com.here.android.mpa.urbanmobility.Link;
import com.here.android.mpa.urbanmobility.Maneuver;
import com.here.android.mpa.urbanmobility.RouteSection;
import com.here.android.mpa.urbanmobility.TransportType;
import com.nokia.maps.ClassInitializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import maneuverresponse.model.ManeuverInfo;
import transitresponse.model.AlertData;
import app.transit.model.CoordinateData;
import app.transit.model.Fare2;
import app.transit.model.SearchResponse;
import transitresponse.model.StopData;

public class TransitRouteSection {
    /**
     * The collection fields are never null after construction; a missing or empty source leaves a
     * shared immutable empty list.
     */
    private List<IntermediateStop> intermediateStops;
    private Collection<Fare> fares;
    private List<GeoCoordinate> coordinates;
    /**
     * Copied unchanged from the response's distance field.
     */
    private int distance;
    /**
     * True whenever the response carries an accessibility value at all; the value itself is not
     * inspected.
     */
    private boolean accessible;
    /**
     * Copied unchanged from the response's duration field.
     */
    private long travelTime;
    private Collection<Link> links;
    private TransportType transportType;
    private Departure departure;
    private Arrival arrival;
    private String label;
    private List<Maneuver> maneuvers;
    private Collection<Alert> alerts;

    /**
     * toRouteSection reads this factory, so it must be set before any section is converted.
     */
    private static com.nokia.maps.PublicObjectFactory<RouteSection, TransitRouteSection> sectionFactory;

    static {
        ClassInitializer.ensureInitialized(RouteSection.class);
    }

    public TransitRouteSection(SearchResponse response) {
        Object labelValue = response.label.value;
        // A null label value becomes the empty string, so label is never null and equals and
        // hashCode call it without a check.
        this.label = (String) (labelValue == null ? "" : labelValue);
        // Arrival goes through the base event wrapper, while departure uses TransitDeparture,
        // which also carries transport, frequency and alternatives.
        this.arrival =
                TransitEvent.toArrival(new TransitEvent(response.arrival));

        this.departure =
                TransitDeparture.toDeparture(new TransitDeparture(response.departure));

        // Without geometry the section has no coordinates; otherwise each point becomes a
        // GeoCoordinate, in input order.
        if (response.geometry.isPresent()) {
            List<CoordinateData> input = response.geometry.get().getPoints();
            this.coordinates = new ArrayList<GeoCoordinate>(input.size());
            for (CoordinateData coord: input) {
                GeoCoordinate point = new GeoCoordinate(coord.latitude, coord.longitude);
                coordinates.add(point);
            }
        } else {
            this.coordinates = Collections.emptyList();
        }

        // Each response list below follows the same pattern: empty input gives the shared empty
        // list, otherwise a list sized to the input holds the converted items in order.
        List<Fare2> fareList = Collections.unmodifiableList(response.fares);
        if (fareList.isEmpty()) {
            this.fares = Collections.emptyList();
        } else {
            this.fares = new ArrayList<Fare>(fareList.size());
            for (Fare2 fare : fareList) {
                this.fares.add(
                    FareWrapper.toFare(new FareWrapper(fare)));
            }
        }

        // A missing transport gives TransportType.UNKNOWN rather than null.
        this.transportType = response.transport.isPresent() ?
                TransportMapper.toTransportType(response.transport.get())
                : TransportType.UNKNOWN;

        List<StopData> stopList = Collections.unmodifiableList(response.intermediateStops);
        if (stopList.isEmpty()) {
            this.intermediateStops = Collections.emptyList();
        } else {
            this.intermediateStops = new ArrayList<IntermediateStop>(stopList.size());
            for (StopData stop: stopList) {
                this.intermediateStops.add(
                        IntermediateStopWrapper.toIntermediateStop(new IntermediateStopWrapper(stop)));
            }
        }

        this.distance = response.distance;
        this.travelTime = response.duration;
        this.accessible = response.accessibility.isPresent();

        List<ManeuverInfo> manueverList = Collections.unmodifiableList(response.maneuvers);
        if (manueverList.isEmpty()) {
            this.maneuvers = Collections.emptyList();
        } else {
            this.maneuvers = new ArrayList<Maneuver>(manueverList.size());
            for (ManeuverInfo maneuver: manueverList) {
                this.maneuvers.add(ManeuverData.toManeuver(new ManeuverData(maneuver)));
            }
        }

        // Links are converted in one call by TransitLink.createAll, instead of the element loop
        // used for the other collections.
        this.links =
                TransitLink.createAll(
                        Collections.unmodifiableCollection(response.links)
                );

        Collection<AlertData> alertCollection = Collections.unmodifiableCollection(response.alerts);
        if (alertCollection.isEmpty()) {
            this.alerts = Collections.emptyList();
        } else {
            this.alerts = new ArrayList<Alert>(alertCollection.size());
            for (AlertData alert: alertCollection) {
                this.alerts.add(
                        AlertWrapper.toAlert(new AlertWrapper(alert)));
            }
        }
    }

    public Collection<Alert> getAlerts() {
        // Returns a read-only view over the stored collection; the other collection getters follow
        // the same pattern.
        return Collections.unmodifiableCollection(this.alerts);
    }

    public Arrival getArrival() {
        return this.arrival;
    }

    public Departure getDeparture() {
        return this.departure;
    }

    public int getDistance() {
        return this.distance;
    }

    public long getTravelTime() {
        return this.travelTime;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (this == other) {
            return true;
        }
        // Requires an exact class match. The transport type is an enum and is compared by
        // identity; every other object field is compared through equals.
        if (other != null && TransitRouteSection.class == other.getClass()) {
            TransitRouteSection rhs = (TransitRouteSection) other;
            result = this.distance == rhs.distance &&
                label.equals(rhs.label) &&
                this.accessible == rhs.accessible &&
                this.travelTime == rhs.travelTime &&
                this.arrival.equals(rhs.arrival) &&
                this.departure.equals(rhs.departure) &&
                this.coordinates.equals(rhs.coordinates) &&
                this.fares.equals(rhs.fares) &&
                this.transportType == rhs.transportType &&
                this.intermediateStops.equals(
                        rhs.intermediateStops) &&
                this.maneuvers.equals(rhs.maneuvers) &&
                this.links.equals(rhs.links) &&
                this.alerts.equals(rhs.alerts);
        }
        return result;
    }

    public Collection<Fare> getFares() {
        return Collections.unmodifiableCollection(this.fares);
    }

    public List<GeoCoordinate> getCoordinates() {
        return Collections.unmodifiableList(this.coordinates);
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public int hashCode() {
        // Starts from the label hash and folds in each field with a factor of 31, in the order
        // shown; changing the order changes every hash value.
        int result = label.hashCode();
        int inc = arrival.hashCode();
        result = 31 * result + inc;
        inc = departure.hashCode();
        result = 31 * result + inc;
        result = 31 * result + coordinates.hashCode();
        inc = fares.hashCode();
        result = 31 * result + inc;
        // A null transport type adds 0.
        inc = transportType != null ?
                transportType.hashCode() : 0;
        result = 31 * result + inc;
        result = 31 * result + this.intermediateStops.hashCode();
        result = 31 * result + this.distance;
        // Folds the 64-bit travel time into 32 bits by XORing its high and low halves. For
        // travelTime = 4294967301 (2^32 + 5), the high half is 1 and the low half is 5, giving 4.
        result = 31 * result + (int)(travelTime ^ (travelTime >>> 32));
        // accessible adds 1 for true and 0 for false.
        result = 31 * result + (this.accessible ? 1 : 0);
        result = 31 * result + maneuvers.hashCode();
        inc = links.hashCode();
        result = 31 * result + inc;
        result = 31 * result + alerts.hashCode();
        return result;
    }

    /**
     * @return The List of <code>IntermediateStop</code> objects.
     */
    public List<IntermediateStop> getIntermediateStops() {
        return Collections.unmodifiableList(this.intermediateStops);
    }

    public List<Maneuver> getManeuvers() {
        return Collections.unmodifiableList(this.maneuvers);
    }

    public Collection<Link> getLinks() {
        return Collections.unmodifiableCollection(this.links);
    }

    public TransportType getTransportType() {
        return this.transportType;
    }

    public boolean isAccessible() {
        return this.accessible;
    }

    public static void setSectionFactory(
            com.nokia.maps.ImplAccessor<RouteSection, TransitRouteSection> bridge,
            com.nokia.maps.PublicObjectFactory<RouteSection, TransitRouteSection> factory) {
        sectionFactory = factory;
    }

    public static RouteSection toRouteSection(TransitRouteSection publicImpl) {
        // Null input gives null; otherwise the installed factory builds the public object.
        return publicImpl != null ? sectionFactory.create(publicImpl) : null;
    }
}
