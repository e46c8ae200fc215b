/*
 * One route section: the coordinate list read from the Coordinates key.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class RouteSectionDTO(
    @SerializedName("Coordinates")
    val routeSection: List<CoordinateModelDTO>
)
