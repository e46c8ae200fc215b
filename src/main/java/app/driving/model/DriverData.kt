package app.driving.model

import androidx.annotation.DrawableRes

/**
 * Name, status and icon may be null; quaveRel may be empty.
 */
data class DriverData(
    val name: String?,
    val tachoStatus: String?,
    @DrawableRes val tachoIcon: Int?,
    val quaveRel: List<DrivingTimeData>,
)
