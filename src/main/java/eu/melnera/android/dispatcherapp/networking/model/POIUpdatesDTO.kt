/*
 * Wraps the JSON Pois array as a list of POIModelDTO entries.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class POIUpdatesDTO(
    @SerializedName("Pois")
    val poiData: List<POIModelDTO>
)
