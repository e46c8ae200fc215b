/*
 * Gson builds this from a route reply: a status code, a last-position flag and the route split
 * into separate coordinate sections.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName
import eu.melnera.android.dispatcherapp.networking.RouteOfCarResponseStatusCode

data class RouteOfCarResponseDTO(
    @SerializedName("Status")
    val status: RouteOfCarResponseStatusCode,

    @SerializedName("IsLastPositionVisible")
    val isLastPositionVisible: Boolean,

    @SerializedName("RouteSections")
    val routeSectionList: List<RouteSectionDTO>
)
