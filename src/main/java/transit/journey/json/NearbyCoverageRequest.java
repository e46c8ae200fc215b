/*
 * Asks the coverage nearby endpoint for stations around one coordinate, adding the center and a
 * details flag to CoverageRequest's parameters, which may include the political view.
 */
package transit.journey.json;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.transit.model.CoordinateData;

/**
 * <p>Request that gets a list of stations near the specified {@link #center} coordinate.</p>
 * 
 */
public class NearbyCoverageRequest extends CoverageRequest {
    public CoordinateData center;

    public NearbyCoverageRequest(String key, String secret, String token, CoordinateData center, boolean chinaView) {
        super(key, secret, token, chinaView);
        this.center = center;
    }

    @Override
    public Map<String, Object> toParams() {
        final HashMap<String, Object> result = new HashMap<>(super.toParams());
        putCoordinate(result, "center", center);
        putBoolean(result, "details", Boolean.TRUE);
        // The returned map is read-only; callers that need extra parameters must copy it first.
        return Collections.unmodifiableMap(result);
    }

    @Override
    public String endpoint() {
        return "v3/coverage/nearby";
    }
}
