/*
 * Holds a list of stations with the transport data linking them; iteration goes over the stations
 * only, and equality covers both collections.
 */
package app.transit.model;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A non-empty list of stations together with their links.
 */
public class StationList implements Iterable<Station> {
    public List<Station> stations;

    public Collection<TransportData> links;

    public StationList(final List<Station> stations, final Collection<TransportData> links) {
        // Only stations are checked; links may be null and are stored as given, as is the caller's
        // station list.
        if (stations == null || stations.isEmpty()) {
            throw new IllegalArgumentException("Stations list can't be null or empty.");
        }

        this.stations = stations;
        this.links = links;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || StationList.class != o.getClass()) {
            return false;
        }

        StationList that = (StationList) o;

        if (!stations.equals(that.stations)) {
            return false;
        }
        if (!links.equals(that.links)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with 17, then mixes in stations and links with 31, matching the fields equals
        // compares.
        int result = 17;
        result = 31 * result + stations.hashCode();
        result = 31 * result + links.hashCode();
        return result;
    }

    @Override
    public Iterator<Station> iterator() {
        // Order and remove support come from the stored list's own iterator.
        return stations.iterator();
    }
}
