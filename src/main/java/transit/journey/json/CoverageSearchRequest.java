/*
 * Builds a coverage search request by name: it adds the search text, a details flag and an
 * optional result cap to the parameters from CoverageRequest, and targets the v3/coverage/search
 * endpoint.
 */
package transit.journey.json;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CoverageSearchRequest extends CoverageRequest {
    public String searchText;
    public Integer maxResults;

    public CoverageSearchRequest(String key, String secret, String token, String searchText, boolean china) {
        super(key, secret, token, china);
        // The check runs after super has run, so a null or empty text throws
        // IllegalArgumentException only once the base fields are set.
        if(searchText == null || searchText.isEmpty()){
            throw new IllegalArgumentException("Search text can't be null or empty.");
        }
        this.searchText = searchText;
    }

    @Override
    public Map<String, Object> toParams() {
        final HashMap<String, Object> result = new HashMap<>(super.toParams());
        result.put("name", searchText);
        putBoolean(result,"details", Boolean.TRUE);
        putInteger(result,"max", maxResults);
        return Collections.unmodifiableMap(result);
    }

    @Override
    public String endpoint() {
        return "v3/coverage/search";
    }
}
