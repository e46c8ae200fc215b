/*
 * Holds a PositioningApi under the RadioMapSource type; radio map jobs cast back to it to reach
 * the api.
 */
package app.location;

import app.location.api.RadioMapSource;
import core.positioning.PositioningApi;

public class LocationApiAdapter implements RadioMapSource {
    public final PositioningApi api;

    public LocationApiAdapter(PositioningApi apiWrapper) {
        api = apiWrapper;
    }
}
