/*
 * Maps driving-time and tachograph keys to localized labels from string resources.
 * QuaveRelCustomizationMapper calls getLabel for each stored item to fill in its display name, and
 * unknown keys are returned as they are.
 */
package app.evrefen.labels.quaverel

import android.content.Context
import eu.melnera.android.dispatcherapp.R

class QuaveRelLabelProvider(private val context: Context) {

    fun getLabel(key: String): String {
        // Keys are camelCase except tacho_status, which must match exactly as written. The nine
        // remaining* keys are the same as the defaults in QuaveRelCustomizationInteractor, so each
        // default item gets a resource label.
        return when (key) {
            "remainingDriveTime" -> context.getString(R.string.label_econtrol_report_label_remain_drive_time)
            "remainingRestTime" -> context.getString(R.string.label_econtrol_report_label_remain_rest_time)
            "remainingDailyDriveTime" -> context.getString(R.string.label_econtrol_report_label_remain_daily_drive_time)
            "remainingDailyRestTime" -> context.getString(R.string.label_econtrol_report_label_remain_daily_rest_time)
            "remainingRestTimeToCompensate" -> context.getString(R.string.label_econtrol_report_label_remain_rest_time_to_compensate)
            "remainingTimeToStartDailyRest" -> context.getString(R.string.label_econtrol_remaining_time_to_start_daily_rest)
            "remainingTwoWeeklyDriveTime" -> context.getString(R.string.label_econtrol_report_label_remain_two_week_drive_time)
            "remainingWeeklyDriveTime" -> context.getString(R.string.label_econtrol_report_label_remain_weekly_drive_time)
            "remainingWeeklyRestTime" -> context.getString(R.string.label_econtrol_report_label_remain_weekly_rest_time)
            "tacho_status" -> context.getString(R.string.narrow_dialog_label_tachograph_status)
            else -> key
        }
    }
}
