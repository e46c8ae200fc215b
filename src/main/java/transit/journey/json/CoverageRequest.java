package transit.journey.json;

import java.util.HashMap;
import java.util.Map;

import transit.client.BaseRequest;

/**
 * <p>Base class for CoverageRequests. Extends {@link BaseRequest} by adding the
 * {@link #politicalView} parameter, which is set to "CHN" when the <code>chinaView</code>
 * variable is <code>true</code>.</p>
 * 
 * @see NearbyCoverageRequest
 * @see CoverageSearchRequest
 */
public abstract class CoverageRequest extends BaseRequest {

    /**
     * Stays null unless chinaView is true, in which case it is "CHN".
     */
    public String politicalView;

    public CoverageRequest(String key, String secret, String token, boolean chinaView) {
        super(key, secret, token);
        if (chinaView) {
            this.politicalView = "CHN";
        }
    }

    @Override
    public Map<String, Object> toParams() {
        final HashMap<String, Object> r = new HashMap<String, Object>(super.toParams());
        putString(r, "politicalview", politicalView);
        // The map is returned mutable so subclasses can add their own parameters before wrapping
        // it read-only.
        return r;
    }

}
