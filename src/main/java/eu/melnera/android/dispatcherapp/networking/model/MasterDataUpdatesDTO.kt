/*
 * Holds the car entries Gson reads from the JSON key CarDatas.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class MasterDataUpdatesDTO(
    @SerializedName("CarDatas")
    val carData : List<CarDTO>
)
