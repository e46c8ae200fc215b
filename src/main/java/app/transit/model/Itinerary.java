/*
 * Value object for one itinerary: duration in minutes, a transfer count, a walk distance, and its
 * stations and sections. Because the constructor never leaves a list null, equals and hashCode use
 * all five fields without null checks.
 */
package app.transit.model;

import java.util.Collections;
import java.util.List;

/**
 * Three counts together with lists of stations and sections.
 * Null lists are replaced by empty ones.
 */
public class Itinerary {
    public final int durationMinutes;
    public final int transferCount;
    public final int walkDistance;
    public final List<Station> stations;
    public final List<TransportData> sections;

    public Itinerary(
            final int durationMinutes, final int transferCount, final int walkDistance,
            List<Station> stations, List<TransportData> sections
    ) {
        this.durationMinutes = durationMinutes;
        this.transferCount = transferCount;
        this.walkDistance = walkDistance;
        // The caller's list is kept by reference, so later changes to it change this itinerary and
        // its hash code.
        this.stations = stations == null ? Collections.<Station>emptyList() : stations;
        this.sections = sections == null ? Collections.<TransportData>emptyList() : sections;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so an instance of a subclass never equals an
        // Itinerary, even with the same field values.
        if (o == null || Itinerary.class != o.getClass()) {
            return false;
        }

        Itinerary that = (Itinerary) o;

        if (durationMinutes != that.durationMinutes) {
            return false;
        }
        if (transferCount != that.transferCount) {
            return false;
        }
        if (walkDistance != that.walkDistance) {
            return false;
        }
        if (!stations.equals(that.stations)) {
            return false;
        }
        if (!sections.equals(that.sections)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from durationMinutes and mixes in each field with 31, covering the same fields
        // equals compares.
        int result = durationMinutes;
        result = 31 * result + transferCount;
        result = 31 * result + walkDistance;
        result = 31 * result + stations.hashCode();
        result = 31 * result + sections.hashCode();
        return result;
    }
}
