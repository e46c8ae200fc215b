/*
 * Flattens a list of alarms into display items. An optional filter item comes first, then a day
 * header wherever the day changes between consecutive alarms, then one alarm row per alarm. As an
 * RxJava Function it runs once per emission of the fetch stream. The name, time text, label colour
 * and icon of each row are built with formatters and strings taken from the presenter.
 */
package app.alarms.mapping

import app.dashboard.models.Alarm
import app.ui.alarms.model.AlarmListItem
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.domainmodels.AlarmLabel
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.AlarmsPresenter
import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.entity.AlarmFilter
import io.reactivex.functions.Function

class AlarmsMapper(
    private val presenter: AlarmsPresenter,
    private val filter: AlarmFilter?
): Function<List<Alarm>, List<AlarmListItem>> {

    override fun apply(data: List<Alarm>): List<AlarmListItem> {
        val mapped = mutableListOf<AlarmListItem>()
        filter?.let {
            val filterName = filter.nameFormatted
            // The when covers both filter types, so every filter gets a colour.
            val color = when (filter.type) {
                AlarmFilter.Type.SENSOR -> R.color.alarm_type_sensor
                AlarmFilter.Type.TACHO -> R.color.alarm_type_driver
            }
            // Non-alarm items take negative ids: -1 here, and negated day keys for headers.
            mapped.add(AlarmListItem.Filter(-1L, filterName, color))
        }

        data.forEachIndexed { i, item ->
            // A day header precedes the first alarm of each day
            val previous = data.getOrNull(i - 1)
            // The first alarm always gets a header because it has no predecessor; if alarms of one
            // day are not adjacent, that day gets a header for each run.
            if (previous == null || !presenter.dateFormatter.isSameDay(previous.startDate, item.startDate)) {
                // A day key of 5, for instance, gives the header id -5.
                val headerId = -presenter.dateFormatter.dayKey(item.startDate).toLong()
                val headerText = presenter.dateFormatter.formatConversationDate(item.startDate)
                mapped.add(AlarmListItem.Header(headerId, headerText))
            }

            val alarmId = item.eventId
            val alarmName =
                presenter.sensorNameFormatter.formatSensorLabel(item.name).let {
                    // If the sensor formatter returns the name unchanged, the second formatter is
                    // tried instead.
                    if (it == item.name) {
                        presenter.quaveRelNameFormatter.getLabel(item.name)
                    } else {
                        it
                    }
                }
            // With start 10:00 and end 11:30, a continuous alarm reads "10:00 -11:30", a
            // continuous one with no end reads "10:00 -", and a single one reads "10:00".
            val date =
                StringBuilder()
                    .append(presenter.dateFormatter.formatTime(item.startDate))
                    .apply {
                        if (item.isContinuous) {
                            append(" -")
                        }
                    }
                    .apply {
                        if (item.isContinuous && item.endDate != null) {
                            append(presenter.dateFormatter.formatTime(item.endDate))
                        }
                    }
                    .toString()
            // A missing text falls back to the empty string resource with no keys.
            val text = item.text ?: AlarmLabel(
                presenter.stringProvider.getString(R.string.empty),
                emptyMap()
            )

            // Any other status throws IllegalStateException, which ends the stream through onError
            // and reaches the view model's error logger.
            check(item.status == EventStatus.ACTIVE || item.status == EventStatus.ACK) {
                "This should not happen" }

            // Active single alarms, active continuous alarms and acknowledged alarms each get
            // their own colour.
            val color =
                if (item.status == EventStatus.ACTIVE && !item.isContinuous) {
                    R.color.alarm_single
                } else if (item.status == EventStatus.ACTIVE) {
                    R.color.alarm
                } else {
                    R.color.alarm_acknowledge
                }
            val alarmLabel = AlarmListItem.AlarmLabel(
                color,
                text.text,
                text.keys
            )
            // Being in progress is checked first, so it overrides the status. EmptyIcon and
            // AcknowledgedIcon are the icons the view model treats as not needing acknowledgement.
            val alarmIcon =
                if (item.isInProgress) {
                    AlarmListItem.AlarmIcon.EmptyIcon
                } else if (item.status == EventStatus.ACTIVE && !item.isContinuous) {
                    AlarmListItem.AlarmIcon.SingleIcon()
                } else if (item.status == EventStatus.ACTIVE) {
                    AlarmListItem.AlarmIcon.ActiveIcon(
                        if (item.endDate != null)
                            R.drawable.baseline_notifications_24
                        else
                            R.drawable.baseline_notification_important_24
                    )
                } else {
                    AlarmListItem.AlarmIcon.AcknowledgedIcon(
                        if (item.endDate != null)
                            R.drawable.baseline_notifications_24
                        else
                            R.drawable.baseline_notification_important_24
                    )
                }

            // The event id is used both as the row's Long id and as the alarm id.
            mapped.add(
                AlarmListItem.AlarmData(
                    alarmId.toLong(),
                    alarmId,
                    alarmName,
                    date,
                    alarmLabel,
                    alarmIcon
                )
            )
        }

        return mapped
    }
}
