/*
 * Describes one driving-time entry: a keyed, named value with a limit defaulting to 0, and an
 * alert state carrying display colour resources.
 */
package app.driving.model

import androidx.annotation.ColorRes
import eu.melnera.android.dispatcherapp.R

data class DrivingTimeData(
    val key: String,
    val name: String,
    val value: Int,
    val state: DrivingTimeState,
    val limit: Int = 0,
) {
    /**
     * NoAlert holds text, bar and base colours; Acknowledged and Alerted each hold one colour, and
     * all of them default to app resources.
     */
    sealed class DrivingTimeState {

        data class NoAlert(
            @ColorRes val textColor: Int = R.color.colorText_lightBg_highEmphasis,
            @ColorRes val barColor: Int = R.color.colorMelneRa,
            @ColorRes val baseColor: Int = R.color.colorEControlViewBackground,
        ) : DrivingTimeState()

        data class Acknowledged(
            @ColorRes val color: Int = R.color.alarm_acknowledge,
        ) : DrivingTimeState()

        data class Alerted(
            @ColorRes val color: Int = R.color.alarm,
        ) : DrivingTimeState()
    }
}
