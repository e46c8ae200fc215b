/*
 * Maps the Drivers JSON array to a list of DriverModelDTO records.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class DriverUpdatesDTO(@SerializedName("Drivers") val driverData: List<DriverModelDTO>)
