/*
 * Either no search selection, or a query string paired with a location that may be null.
 */
package dashboard.map.state

import d.a.a.a.a.a.b.a.mapper.model.LocationData

sealed class SearchSelectionState {

    object EmptySearchSelection : SearchSelectionState()

    data class Selection(
        val searchQuery: String,
        val location: LocationData?
    ) : SearchSelectionState()
}
