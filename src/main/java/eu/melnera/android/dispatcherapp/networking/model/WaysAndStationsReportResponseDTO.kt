/*
 * Response to the ways-and-stations report: a status plus path and grid lists, each null when its
 * JSON key is absent.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class WaysAndStationsReportResponseDTO(
        @SerializedName("Status")
        val status: WaysAndStationsReportResponseStatusCode,

        @SerializedName("WayPaths")
        val wayPaths: List<WayPathModel>?,

        @SerializedName("Data")
        val gridData: List<WayAndStationRowModel>?
)
