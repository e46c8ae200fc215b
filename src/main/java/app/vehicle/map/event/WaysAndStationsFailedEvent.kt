/*
 * View event that carries a string resource id for the failure message; by default it is
 * ways_and_stations_not_available.
 */
package app.vehicle.map.event

import androidx.annotation.StringRes
import app.contract.ViewEvent
import eu.melnera.android.dispatcherapp.R

data class WaysAndStationsFailedEvent(
    @StringRes val message: Int = R.string.ways_and_stations_not_available
) : ViewEvent
