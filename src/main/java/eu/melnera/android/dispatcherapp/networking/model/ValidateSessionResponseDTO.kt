/*
 * Gson fills the status and six nullable integer fields from the JSON keys named in the
 * annotations. Any key that is absent from the response leaves its field null.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class ValidateSessionResponseDTO(
        @SerializedName("Car")
        val car: Int?,
        @SerializedName("Drv")
        val drv: Int?,
        @SerializedName("DrvID")
        val drvID: Int?,
        @SerializedName("Grm")
        val grm: Int?,
        @SerializedName("GrmID")
        val grmID: Int?,
        @SerializedName("Grp")
        val grp: Int?,
        @SerializedName("Status")
        val status: ValidateSessionStatusCode
)
