/*
 * Reads back the vehicle display settings that the listeners write, using the same keys. Clusters,
 * tracking line and trailer plates use client-ID keys; history length and identification type use
 * username keys.
 */
package app.settings.preferences

import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.domainmodels.VehicleIdentificationType

class VehicleDisplayPreferences(val localDataSource: LocalDataSource) {

    fun isClustersShown(): Boolean =
        localDataSource.preferences.getBoolean("SHOW_CLUSTERS_" + localDataSource.currentClientId, true)

    fun isPreferenceEnabled(): Boolean =
        localDataSource.isShowTachoInfo()

    /**
     * Defaults to 2 when nothing is stored, the same fallback TrackingHistoryLengthListener writes
     * for unparseable input.
     */
    fun getTrackingHistoryLength(): Int =
        localDataSource.preferences.getInt("VEHICLE_TRACKING_LINE_KEY_HISTORY_" + (SessionHolder.session?.user?.username ?: ""), 2)

    fun isVehicleTrackingLineShown(): Boolean =
        localDataSource.preferences.getBoolean("VEHICLE_TRACKING_LINE_KEY_" + localDataSource.currentClientId, true)

    fun isTrailerPlateNumberShown(): Boolean =
        localDataSource.preferences.getBoolean("SHOW_TRAILER_PLATE_NUMBER_" + localDataSource.currentClientId, false)

    fun getVehicleIdentificationType(): VehicleIdentificationType {
        val type = localDataSource.preferences.getInt(
            "VEHICLE_IDENTIFICATION_" + (SessionHolder.session?.user?.username ?: ""),
            0
        )
        // The stored int is used as an enum ordinal, so it must lie within the constant range. 0,
        // the default, gives the first constant.
        return VehicleIdentificationType.values()[type]
    }
}
