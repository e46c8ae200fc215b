/*
 * Builds a departure-board query from station identifiers plus either a set of operator ids or a
 * position, and hands it to BaseRequest with the fixed code 46 and a response listener. Setters
 * change the shared params query before the request is executed. createHandler supplies the
 * handler that performs the request. createResult wraps the returned data in a MultiBoard, checks
 * it for real-time data, reports usage and converts it to the public result. onError reports a
 * failed request instead.
 */
package com.nokia.maps.transit;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.urbanmobility.Departure;
import com.here.android.mpa.urbanmobility.MultiBoardRequest;
import com.here.android.mpa.urbanmobility.MultiBoardResult;
import com.here.android.mpa.urbanmobility.RequestManager;
import com.here.android.mpa.urbanmobility.StationWithDepartureBoard;
import com.here.android.mpa.urbanmobility.TransportType;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;
import com.nokia.maps.UsageTracker;

import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import urban.mobility.client.api.request.Checks;
import urban.mobility.client.api.request.MultiBoardQuery;
import urban.mobility.client.api.request.MultiBoardRequestHandler;
import urban.mobility.client.api.request.RequestHandler;
import app.transit.model.CoordinateData;
import app.transit.model.MultiBoardData;

public class DepartureBoardRequest
        extends
        BaseRequest<MultiBoardResult, MultiBoardData, MultiBoardQuery> {
    private static Creator<MultiBoardRequest, DepartureBoardRequest> requestCache;

    static {
        ClassInitializer.ensureInitialized(MultiBoardRequest.class);
    }

    public DepartureBoardRequest(
            String stationId,
            String stationUnifiedId,
            String stationUri,
            Set<String> operatorIds,
            RequestManager.ResponseListener<MultiBoardResult> listener) {
        // This constructor puts the operator id set into the query; the other one puts in a
        // position.
        super(
                46,
                new MultiBoardQuery(
                        stationId,
                        stationUnifiedId,
                        stationUri,
                        operatorIds), listener);
    }

    public DepartureBoardRequest(
            String stationId,
            String stationUnifiedId,
            String stationUri,
            GeoCoordinate position,
            RequestManager.ResponseListener<MultiBoardResult> listener) {
        // The position is copied into a CoordinateData from its latitude and longitude, so it must
        // be non-null.
        super(
                46,
                new MultiBoardQuery(
                        stationId,
                        stationUnifiedId,
                        stationUri,
                        new CoordinateData(
                                position.getLatitude(),
                                position.getLongitude())), listener);
    }

    public void setFlag(boolean value) {
        params.realtime = value;
    }

    public void setDate(Date value) {
        Objects.requireNonNull(params);
        // A null date is replaced with the current time at the moment of this call, not at
        // execution time.
        params.time = value == null ? new Date() : value;
    }

    public void setMaxDepartures(int value) {
        Objects.requireNonNull(params);
        // Zero and negative counts fail the positive check.
        Checks.checkPositive(value, "Max departures should be greater that zero.");
        params.maxResults = value;
    }

    public void setTransportTypes(EnumSet<TransportType> value) {
        // The public TransportType set is mapped to the query's transit modes by TransportMapper.
        params.modes = TransportMapper.toTransitTypes(value);
    }

    public void setRadius(int value) {
        Objects.requireNonNull(params);
        // Zero is accepted here, unlike the count setters, and only negative values are rejected.
        Checks.checkNotNegative(value, "Radius can't be negative.");
        params.radius = value;
    }

    @Override
    public RequestHandler<MultiBoardData, MultiBoardQuery> createHandler() {
        return new MultiBoardRequestHandler();
    }

    @Override
    public MultiBoardResult createResult(MultiBoardData result) {
        MultiBoard multiBoard =
                new MultiBoard(result);

        // Stop at the first departure that carries real-time information.
        boolean hasRealTime = false;
        Iterator<StationWithDepartureBoard> iterator =
                multiBoard.getStations().iterator();
        // Both loops test hasRealTime, so the scan ends at the first departure with real-time
        // info. For example, if station A has two departures without it and station B's first
        // departure has it, the scan visits three departures and stops.
        while (!hasRealTime && iterator.hasNext()) {
            StationWithDepartureBoard station =
                    iterator.next();
            for (Iterator<Departure> iterator1 =
                 station.getDepartureBoard()
                         .getDepartures().iterator(); !hasRealTime
                    && iterator1.hasNext(); ) {
                Departure departure = iterator1.next();
                if (departure.getRealTimeInfo() != null) {
                    hasRealTime = true;
                }
            }
        }

        // The second argument is false on success; onError passes true.
        UsageTracker.getInstance()
                .trackRequest(hasRealTime, false);
        // The MultiBoard is converted to the public MultiBoardResult through its own static
        // converter.
        return MultiBoard
                .toMultiBoardResult(multiBoard);
    }

    @Override
    public void onError() {
        UsageTracker.getInstance().trackRequest(false, true);
    }

    @Override
    public void setMaxResults(int value) {
        Objects.requireNonNull(params);
        // This limits the number of stations (maxStations), separate from the per-board limit set
        // by setMaxDepartures.
        Checks.checkPositive(value, "Max stations should be greater that zero.");
        params.maxStations = value;
    }

    public static void setCache(Creator<MultiBoardRequest, DepartureBoardRequest> cache) {
        DepartureBoardRequest.requestCache = cache;
    }

    public static MultiBoardRequest toMultiBoardRequest(DepartureBoardRequest request) {
        // Returns null for null input; otherwise it delegates to the creator from setCache.
        return request != null
                ? requestCache.create(request)
                : null;
    }
};
