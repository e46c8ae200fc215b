/*
 * Models the rows of an alarm list as a sealed hierarchy of headers, filters and alarm entries,
 * each with an id. Alarm entries are built from a label and an icon state.
 */
package app.ui.alarms.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import eu.melnera.android.dispatcherapp.R

sealed class AlarmListItem {
    abstract val id: Long

    /**
     * Not a list row and has no id; it only travels inside AlarmData.
     */
    data class AlarmLabel(@ColorRes val color: Int, val text: String, val replacements: Map<String, String>)

    sealed class AlarmIcon {
        object EmptyIcon : AlarmIcon()
        data class SingleIcon(@DrawableRes val icon: Int = R.drawable.baseline_notifications_24, @ColorRes val color: Int = R.color.alarm_single) : AlarmIcon()
        /**
         * Shares its default drawable with ActiveIcon, so with defaults only the color tells the
         * two apart.
         */
        data class AcknowledgedIcon(@DrawableRes val icon: Int = R.drawable.baseline_notification_important_24, @ColorRes val color: Int = R.color.alarm_acknowledge) : AlarmIcon()
        data class ActiveIcon(@DrawableRes val icon: Int = R.drawable.baseline_notification_important_24, @ColorRes val color: Int = R.color.alarm) : AlarmIcon()
    }

    data class Header(override val id: Long, val title: String) : AlarmListItem()
    data class Filter(override val id: Long, val title: String, @ColorRes val color: Int) : AlarmListItem()
    data class AlarmData(override val id: Long, val eventId: Long, val title: String, val timeInterval: String, val label: AlarmLabel, val state: AlarmIcon) : AlarmListItem()
}
