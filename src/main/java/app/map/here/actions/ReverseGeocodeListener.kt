/*
 * Turns a HERE reverse geocode callback into the result of a suspended coroutine. The returned
 * Location becomes a CommonGeocodeResponse of address text and coordinate. An error code resumes
 * with UnexpectedErrorException, and a null location resumes with SearchQueryNotFoundException
 * naming the requested point.
 */
package app.map.here.actions

import com.here.android.mpa.search.ErrorCode
import com.here.android.mpa.search.Location
import com.here.android.mpa.search.ResultListener
import com.here.android.mpa.search.ReverseGeocodeRequest
import app.map.here.model.Coordinate
import app.map.here.model.CommonGeocodeResponse
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.exceptions.SearchQueryNotFoundException
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.exceptions.UnexpectedErrorException
import kotlinx.coroutines.CancellableContinuation

class ReverseGeocodeListener<T>(
    val callback: CancellableContinuation<CommonGeocodeResponse>,
    request: ReverseGeocodeRequest,
    val point: Coordinate
) : ResultListener<T> {

    override fun onCompleted(data: T, code: ErrorCode) {

        val location = data as Location?

        if (!(code == ErrorCode.NONE)
            && callback.isActive) {

            callback.resumeWith(
                Result.failure(UnexpectedErrorException(code.name))
            )
        }

        if (callback.isActive) {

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

                // Latitude and longitude are joined by a bar; a point at 47.5 and 19.04 gives
                // "47.5|19.04".
                val query = "No location found for coordiantes: ${point.latitude}|${point.longitude}"
                callback.resumeWith(Result.failure(SearchQueryNotFoundException(query)))
            }
        }
    }
}
