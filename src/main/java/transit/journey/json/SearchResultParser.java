/*
 * Parses search responses by handing the node and its request straight to SearchResult.parse,
 * adding no state of its own.
 */
package transit.journey.json;

import app.transit.model.JsonElementNode;
import transit.journey.json.model.SearchResult;

public final class SearchResultParser extends ResponseParser<SearchResult, SearchRequest> {

    public SearchResultParser() {
    }

    @Override
    public SearchResult parse(JsonElementNode node, SearchRequest requestObject) {

        return SearchResult.parse(node, requestObject);
    }
}
