/*
 * Builds a transit board result from MultiBoardData. Each StationDetails goes through a
 * StationBoardAdapter, and each TransportData through a TransportInfo, into a public object kept
 * in a list. Getters return read-only views of these lists. Conversion to MultiBoardResult goes
 * through a static mapper shared by all instances. setMapper must be called before
 * toMultiBoardResult gets a non-null board. equals and hashCode compare both lists element by
 * element.
 */
package com.nokia.maps.transit;

import app.transit.model.MultiBoardData;
import app.transit.model.StationDetails;
import app.transit.model.TransportData;
import com.here.android.mpa.urbanmobility.MultiBoardResult;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.here.android.mpa.urbanmobility.Transport;
import com.nokia.maps.ClassPreloader;
import com.nokia.maps.Creator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Represents the result of a MultiBoard request.
 *
 */
public class MultiBoard {

    private List<StationWithDepartureBoard> stations;
    private Collection<Transport> transports;

    static {
        ClassPreloader.preload(MultiBoardResult.class);
    }

    public MultiBoard(MultiBoardData multiboard) {
        // The read-only wrapper is only used for reading; a null stations list in the input throws
        // NullPointerException here.
        List<StationDetails> stations = Collections.unmodifiableList(multiboard.stations);
        if (stations.isEmpty()) {
            // Empty input shares the immutable empty list. This is safe only because the field is
            // never exposed except through an unmodifiable view.
            this.stations = Collections.emptyList();
        } else {
            this.stations = new ArrayList<StationWithDepartureBoard>(stations.size());
            for (StationDetails station : stations) {
                // Each station is wrapped in an adapter and then converted by the adapter's static
                // method, keeping input order.
                this.stations.add(StationBoardAdapter.toStationBoard(new StationBoardAdapter(station)));
            }
        }

        // Transports follow the same pattern as stations: null throws, empty shares the immutable
        // empty list, otherwise each item is converted in input order.
        Collection<TransportData> transports = Collections.unmodifiableCollection(multiboard.transports);
        if (transports.isEmpty()) {
            this.transports = Collections.emptyList();
        } else {
            this.transports = new ArrayList<Transport>(transports.size());
            for (TransportData transport : transports) {
                this.transports.add(TransportInfo.toTransport(new TransportInfo(transport)));
            }
        }
    }

    /**
     * Returns an unmodifiable view of the {@link StationWithDepartureBoard} objects of this result.
     *
     * @return the stations with their departure boards
     */
    public Collection<StationWithDepartureBoard> getStations() {
        return Collections.unmodifiableList(stations);
    }

    /**
     * Read-only view: callers cannot add or remove transports.
     */
    public Collection<Transport> getTransports() {
        return Collections.unmodifiableCollection(transports);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || MultiBoard.class != o.getClass()) {
            return false;
        }

        MultiBoard board = (MultiBoard) o;
        // List equality is ordered, so two boards with the same stations in a different order are
        // not equal. An empty board built from the shared empty list still equals one holding an
        // empty ArrayList.
        return stations.equals(board.stations) && transports.equals(board.transports);
    }

    @Override
    public int hashCode() {
        int result = stations.hashCode();
        result = 31 * result + transports.hashCode();
        return result;
    }

    public static void setMapper(Creator<MultiBoardResult, MultiBoard> mapper) {
        MultiBoard.mapper = mapper;
    }

    private static Creator<MultiBoardResult, MultiBoard> mapper;

    static public MultiBoardResult toMultiBoardResult(MultiBoard board) {
        // Null in gives null out; otherwise the mapper must already be set.
        return board != null ? mapper.create(board) : null;
    }
}
