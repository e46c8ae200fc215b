/*
 * Pairs a car id with its path, given as several separate point lists.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class WayPathModel(
        @SerializedName("CarId") val carId: Int,
        @SerializedName("WayPathPoints") val wayPathPoints: List<List<WayPathPointModel>>)
