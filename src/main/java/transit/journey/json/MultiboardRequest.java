package transit.journey.json;

import transit.client.AppTransportType;
import transit.client.BaseRequest;
import app.transit.model.CoordinateData;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * <p>This request is used to get information about the arrivals and departures for different
 * stations around a selected lat/lon geocoordinate, or the specific stations (specified by
 * {@link #stationIds}).</p>
 * 
 * <p>The request can also get filtered if we specify specific {@link #modes} that a departure/arrival
 * should have, the maximum number of results ({@link #maxResults}), the search {@link #time}, or
 * the {@link #realtime} flag.</p>
 * 
 * <p>Also, we can specify the number of stations around the {@link #center} coordinate
 * ({@link #maxStations}) or the {@link #radius} we want to search in around the {@link #center}.</p>
 * 
 */
public class MultiboardRequest extends BaseRequest {

    /**
     * The constructors set exactly one of center and stationIds; the other stays null.
     */
    public final CoordinateData center;
    public final Set<String> stationIds;

    public Collection<AppTransportType> modes;
    public Date time;
    public Integer radius;
    public Integer maxStations;
    public Integer maxResults;
    /**
     * If we want to get realtime information for the arrivals/departures of the stations.
     */
    public Boolean realtime;

    /**
     * The search time defaults to the moment of construction; callers may overwrite it before
     * building the parameters.
     */
    public MultiboardRequest(String key, String secret, String token, CoordinateData center) {
        super(key, secret, token);
        this.center = center;
        this.stationIds = null;
        time = new Date();
    }

    public MultiboardRequest(String key, String secret, String token, Set<String> stationIds) {
        super(key, secret, token);
        // An empty set is rejected along with null, so a request built here always has at least
        // one station id.
        if(stationIds == null || stationIds.isEmpty()) {
            throw new NullPointerException("Station ids can't be null or empty.");
        }
        this.center = null;
        this.stationIds = stationIds;
        time = new Date();
    }

    @Override
    public Map<String, Object> toParams() {
        final HashMap<String, Object> result = new HashMap<>(super.toParams());
        // This test must match the one in endpoint(): radius and maxStn are sent only for the
        // geocoordinate search, and stnIds only for the station-id search.
        if(stationIds == null || stationIds.isEmpty()) {
            putCoordinate(result, "center", center);
            putInteger(result, "radius", radius);
            putInteger(result, "maxStn", maxStations);

        }
        else {
            result.put("stnIds", TransitDateUtils.joinIds(stationIds));
        }

        // Time is always sent, whichever of the two searches is used.
        result.put("time", TransitDateUtils.formatTime(time));

        // When modes is null, the "modes" parameter is left out entirely.
        if (modes != null) {
            result.put("modes", TransitDateUtils.formatModes(modes));
        }

        putInteger(result, "max", maxResults);
        putBoolean(result, "rt", realtime);

        return Collections.unmodifiableMap(result);
    }

    @Override
    public String endpoint() {
        // Uses the same condition as toParams, so parameters and endpoint always describe the same
        // search.
        return stationIds == null || stationIds.isEmpty() ? "v3/multiboard/by_geocoord" : "v3/multiboard/by_stn_ids";
    }
}
