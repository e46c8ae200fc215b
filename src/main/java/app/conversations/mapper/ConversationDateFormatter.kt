/*
 * Turns epoch milliseconds into display text for conversation lists: relative times, day headings
 * and clock times. It also builds day keys and same-day checks that are used to group
 * conversations by date. All calendar math uses the device's default Calendar and time zone.
 * Relative strings are measured against the clock at call time, so the same epoch yields different
 * text as time passes.
 */
package app.conversations.mapper

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ConversationDateFormatter
{
    /**
     * Formats epoch as a human-readable relative timestamp:
     * - < 1 hour: "X minutes ago"
     * - < 4 hours: "X hours ago"
     * - else: date + time
     */
    fun formatRelativeTime(epoch: Long): String {
        val calendar = Calendar.getInstance()

        // This is negative when epoch lies in the future, and such a value still falls into the
        // first branch below.
        val diff = calendar.timeInMillis - epoch

        return when
        {
            // Under one hour, the span uses minute resolution with abbreviated wording, so an
            // epoch 20 minutes back gives an abbreviated minutes-ago string.
            diff < 60 * 60 * 1000 ->
            {
                val now = Calendar.getInstance()

                DateUtils.getRelativeTimeSpanString(
                    epoch,
                    now.timeInMillis,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE
                ).toString()
            }
            // X hours ago (up to 4 hours)
            Calendar.getInstance().timeInMillis - epoch < 4 * 60 * 60 * 1000 ->
            {
                // This branch is reached when diff is from one hour up to under four hours. For
                // example, 90 minutes is 5,400,000 ms, which is past 3,600,000 but below
                // 14,400,000, and the same minute-resolution call then yields an hours-ago phrase.
                val now = Calendar.getInstance()

                DateUtils.getRelativeTimeSpanString(
                    epoch,
                    now.timeInMillis,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE
                ).toString()
            }
            else ->
            {
                // date + time
                if(DateUtils.isToday(epoch))
                {
                    // At four hours or more and still today, the result is a day-resolution
                    // relative word followed by the short time.
                    return String.format(
                        "%s, %s",
                        DateUtils.getRelativeTimeSpanString(
                            epoch,
                            Calendar.getInstance().timeInMillis,
                            DateUtils.DAY_IN_MILLIS),
                        SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(Date(epoch))
                    )
                }
                else if(DateUtils.isToday(epoch + DateUtils.DAY_IN_MILLIS))
                {
                    // If epoch plus one day lands today, then epoch was yesterday, and the result
                    // uses the same day word and short time format.
                    return String.format(
                        "%s, %s",
                        DateUtils.getRelativeTimeSpanString(
                            epoch,
                            Calendar.getInstance().timeInMillis,
                            DateUtils.DAY_IN_MILLIS
                        ),
                        SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(Date(epoch))
                    )
                }
                else
                {
                    // Anything older gets the medium date with the short time and no relative
                    // wording.
                    return SimpleDateFormat.getDateTimeInstance(
                        SimpleDateFormat.MEDIUM,
                        SimpleDateFormat.SHORT
                    ).format(Date(epoch))
                }
            }
        }
    }

    // Builds heading text for a day. Today and yesterday get a relative day word plus the medium
    // date through formatDayWithDate, and other days get only the medium date.
    fun formatConversationDate(epoch: Long): String
    {
        return if (DateUtils.isToday(epoch))
        {
            formatDayWithDate(epoch)
        }
        else if (DateUtils.isToday(epoch + DateUtils.DAY_IN_MILLIS))
        {
            formatDayWithDate(epoch)
        }
        else
        {
            SimpleDateFormat.getDateInstance(
                SimpleDateFormat.MEDIUM,
            ).format(Date(epoch))
        }
    }

    fun formatTime(epoch: Long) = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT).format(Date(epoch))

    // YEAR, zero-based MONTH and DAY_OF_MONTH in the default time zone as one number, YYYYMMDD
    // with MM zero-based, so no two days share a key.
    fun dayKey(epoch: Long): Int
    {
        val cal = Calendar.getInstance().apply {
            time = Date(epoch)
        }
        // Month stays below 12 and day below 32, so each field keeps its own digits.
        // ConversationMapper negates this value for header ids.
        return cal.get(Calendar.YEAR) * 10000 + cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH)
    }

    private fun formatDayWithDate(epoch: Long): String =
        String.format(
            "%s, %s",
            DateUtils.getRelativeTimeSpanString(
                epoch,
                Calendar.getInstance().timeInMillis,
                DateUtils.DAY_IN_MILLIS
            ),
            SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM).format(Date(epoch))
        )

    // Compares calendar fields, not a 24-hour window. For example, 23:59 and 00:01 of the next day
    // count as different days, while 00:01 and 23:59 of one day match.
    fun isSameDay(epoch1: Long, epoch2: Long): Boolean
    {
        val cal1 = Calendar.getInstance().apply { time = Date(epoch1) }
        val cal2 = Calendar.getInstance().apply { time = Date(epoch2) }
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
               cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
               cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)
    }
}
