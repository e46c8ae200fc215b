/*
 * Holds one sensor name, read from the JSON key Name.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class SensorNameDto(
    @SerializedName("Name") val name: String
)
