/*
 * Exposes a PositioningApi as a LocationSource and stops hybrid location updates for a listener
 * through it.
 */
package app.location;

import app.location.api.LocationSource;
import com.here.services.location.LocationListener;
import com.here.services.location.LocationServices;
import core.positioning.PositioningApi;

public class LocationProvider implements LocationSource {

    public final PositioningApi api;

    public LocationProvider(PositioningApi apiHandler) {
        api = apiHandler;
    }

    /**
     * Returns true only when the api is connected and the stop request was sent; when
     * disconnected, nothing is stopped and false is returned.
     */
    public boolean stopUpdates(LocationListener locationListener) {
        if (api.isConnected()) {
            LocationServices.HybridLocationProvider.stopLocationUpdates(api.serviceClient, locationListener);
            return true;
        }

        PositioningApi ignored = PositioningApi.instance;
        return false;
    }
}
