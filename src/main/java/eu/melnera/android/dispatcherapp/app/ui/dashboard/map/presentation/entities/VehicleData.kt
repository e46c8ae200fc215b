/*
 * Describes one vehicle as the map draws it: the vehicle's data, the label shown in front of its
 * tile and the tile's background colour. Data carries identity, two driver names with optional
 * driver details, heading, status flags, position and six customizable data items. TileLabel is
 * sealed, so a when over it covers exactly four label shapes, and TileBackground ties each state
 * to a colour resource.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.map.here.model.Coordinate
import app.ui.vehiclelist.display.CustomizableDataItem
import d.a.a.a.a.a.b.a.mapper.model.DriverData
import eu.melnera.android.dispatcherapp.R

data class VehicleData(
    val data: Data,
    val foreground: TileLabel,
    val background: TileBackground
) {
    data class Data(
        val id: Int,
        val vehicleIdentificationText: String,
        val driver1: String,
        val driver2: String,
        val driver1Data: DriverData?,
        val driver2Data: DriverData?,
        val direction: Int,
        val hasMdt: Boolean,
        val off: Boolean,
        val isTrailer: Boolean,
        val position: Coordinate,
        val firstDataItem: CustomizableDataItem,
        val secondDataItem: CustomizableDataItem,
        val thirdDataItem: CustomizableDataItem,
        val fourthDataItem: CustomizableDataItem,
        val fifthDataItem: CustomizableDataItem,
        val sixthDataItem: CustomizableDataItem
    )

    sealed class TileLabel {
        class ResourceLabel(
            @DrawableRes val resource: Int
        ) : TileLabel()

        /**
         * The text may be left out, so this label can be built from the drawable alone.
         */
        class ResourceTextLabel(
            @DrawableRes val resource: Int,
            val text: String? = null
        ) : TileLabel()

        class ResourceSubtitleLabel(
            @DrawableRes val resource: Int,
            val subtitle: String
        ) : TileLabel()

        class TitleSubtitleLabel(
            val title: String,
            val subtitle: String
        ) : TileLabel()
    }

    enum class TileBackground(@ColorRes val resource: Int) {
        PRIVATE(R.color.bg_left_private),
        PARKED(R.color.bg_left_noignition),
        MOVING(R.color.bg_left_normal),
        /**
         * Uses the same colour as MOVING, so only the enum value, not the drawn colour, tells the
         * two apart.
         */
        STOPPED(R.color.bg_left_normal),
        ALERT(R.color.alarm),
        ACKNOWLEDGE(R.color.alarm_acknowledge)
    }
}
