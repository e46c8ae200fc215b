/*
 * Describes one entry of the vehicle list in three parts: the vehicle's data, a ListRow variant
 * for the foreground, and a TileBackground that supplies the tile's color resource.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehiclelist.presentation.entity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import eu.melnera.android.dispatcherapp.R
import app.ui.vehiclelist.display.CustomizableDataItem

data class VehicleListModel(
    val data: Data,
    val foreground: ListRow,
    val background: TileBackground
) {
    /**
     * Each state carries a color resource. MOVING and STOPPED use the same color, so they look the
     * same but remain distinct values.
     */
    enum class TileBackground(@ColorRes val resource: Int) {
        PRIVATE(R.color.bg_left_private),
        PARKED(R.color.bg_left_noignition),
        MOVING(R.color.bg_left_normal),
        STOPPED(R.color.bg_left_normal),
        ALERT(R.color.alarm),
        ACKNOWLEDGE(R.color.alarm_acknowledge)
    }

    /**
     * Sealed, so a when over the row variants can be exhaustive. Only IconTextRow defaults its
     * text to null.
     */
    sealed class ListRow {
        class IconTextRow(@DrawableRes val iconResId: Int, val text: String? = null) : ListRow()
        class ResourceRow(@DrawableRes val resourceId: Int) : ListRow()
        class IconSubtitleRow(@DrawableRes val iconResId: Int, val subtitle: String) : ListRow()
        class TitleSubtitleRow(val title: String, val subtitle: String) : ListRow()
        class ResourceTextRow(@DrawableRes val iconResId: Int, val text: String?) : ListRow()
    }

    data class Data(
        val id: Int,
        val mainDriverName: String,
        val licensePlate: String,
        val vehicleIdentificationText: String,
        val firstDataItem: CustomizableDataItem,
        val secondDataItem: CustomizableDataItem
    )
}
