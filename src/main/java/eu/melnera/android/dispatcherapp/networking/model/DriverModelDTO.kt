/*
 * Gson fills this record from a JSON driver object, mapping each short key such as "Drv" or "Grp"
 * to a readable property.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only the first three properties are non-null, and if their keys are missing, Gson leaves them 0
 * instead of failing.
 */
data class DriverModelDTO(
    @SerializedName("ID") val id: Long,
    @SerializedName("Drv") val driverId: Int,
    @SerializedName("Grp") val fleetId: Int,
    @SerializedName("DriverCard") val driverCard: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Email") val email: String?,
    @SerializedName("PhoneNumber") val phoneNumber: String?,
    @SerializedName("CarID") val carId: Int?,
    @SerializedName("SlotNumber") val slotNumber: Int?
)
