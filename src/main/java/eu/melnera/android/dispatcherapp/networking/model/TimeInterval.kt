/*
 * Gson maps the JSON fields StartDate and EndDate onto these two date strings.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class TimeInterval(
        @SerializedName("StartDate")
        val startDate: String,
        @SerializedName("EndDate")
        val endDate: String
)
