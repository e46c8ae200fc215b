/*
 * Turns a HERE geocode callback into the result of a suspended coroutine. onCompleted builds a
 * CommonGeocodeResponse from the first match's address and coordinate and resumes the continuation
 * with it. An error code resumes with UnexpectedErrorException, and no usable match resumes with
 * SearchQueryNotFoundException carrying the query text. Nothing is resumed once the continuation
 * is inactive.
 */
package app.map.here.actions

import com.here.android.mpa.search.ErrorCode
import com.here.android.mpa.search.GeocodeRequest
import com.here.android.mpa.search.GeocodeResult
import com.here.android.mpa.search.ResultListener
import app.map.here.model.Coordinate
import app.map.here.model.CommonGeocodeRequest
import app.map.here.model.CommonGeocodeResponse
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.exceptions.SearchQueryNotFoundException
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.exceptions.UnexpectedErrorException
import kotlinx.coroutines.CancellableContinuation

class GeocodeListener<T>(val callback: CancellableContinuation<CommonGeocodeResponse>, request: GeocodeRequest, val query: CommonGeocodeRequest) : ResultListener<T> {

    override fun onCompleted(data: T, code: ErrorCode) {

        val list = data as List<GeocodeResult>?

        if (callback.isActive) {

            // The error code is checked before the list is read, so a failed request whose data is
            // null never reaches the !! below.
            if (!(code == ErrorCode.NONE)) {
                callback.resumeWith(Result.failure(UnexpectedErrorException(code.name)))
                return
            }

            // Only the first result is used; an empty list or a first result without a location
            // goes to the not-found branch.
            val location = list!!.firstOrNull()
                ?.location

            if (location != null) {

                // A null address text becomes an empty string, so a response is still built.
                val address = location.address.text ?: ""
                val latitude = location.coordinate.latitude
                val longitude = location.coordinate.longitude
                val coordinate = Coordinate(latitude, longitude)

                val response = CommonGeocodeResponse(address, coordinate)

                callback.resumeWith(Result.success(response))
            }
            else {

                val query = query.query
                callback.resumeWith(Result.failure(SearchQueryNotFoundException(query)))
            }
        }
    }
}
