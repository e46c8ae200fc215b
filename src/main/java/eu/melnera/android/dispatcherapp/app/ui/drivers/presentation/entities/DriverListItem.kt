/*
 * Describes one tile in the driver list: Data holds the driver's id, names, optional remaining
 * drive time and two text-and-icon items, Foreground picks what the tile shows, and TileBackground
 * maps each tile state to a colour resource.
 */
package eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities

import eu.melnera.android.dispatcherapp.R

data class DriverListItem (
    val data: Data,
    val foreground: Foreground,
    val background: TileBackground
) {
    enum class TileBackground(val resource: Int) {
        NORMAL(R.color.bg_left_noignition),
        ALERT(R.color.alarm),
        ACKNOWLEDGE(R.color.alarm_acknowledge);
    }

    /**
     * A tile shows either an Icon or a Text, and a Text's text and badgeCount may each be null.
     */
    sealed class Foreground {
        class Icon(val iconResource: Int) : Foreground()

        class Text(
            val textResource: Int,
            val text: String?,
            val badgeCount: Int?
        ): Foreground()
    }

    data class Data (
        val id: Int,
        val name: String,
        val nameUnaccent: String,
        val remainingDriveTime: Int?,
        val firstDataItemText: String,
        val firstDataItemIcon: Int,
        val secondDataItemText: String,
        val secondDataItemIcon: Int
    )
}
