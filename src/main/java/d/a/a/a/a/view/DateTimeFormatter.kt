package d.a.a.a.a.view

import android.annotation.SuppressLint
import android.content.Context
import eu.melnera.android.dispatcherapp.R
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * A class that performs locale-aware formatting of dates, times and durations.
 */
class DateTimeFormatter(val context: Context) {

    /**
     * Formats the given [date] using format [dateFormat].
     *
     * Defaults to the format ISO-like "yyyy-MM-dd HH:mm:ss"
     */
    fun formatDate(
            date: Date,
            dateFormat: String = "yyyy-MM-dd HH:mm:ss"): String {
        // A new SimpleDateFormat per call, because one instance must not be shared across threads.
        return SimpleDateFormat(dateFormat, Locale.getDefault()).apply {
            timeZone = TimeZone.getDefault()
        }.format(date)
    }

    /**
     * Formats a duration in seconds as "H:mm" (e.g. "1:30"), prefixed with "-" when negative.
     */
    fun formatDuration(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        // The sign comes from seconds, not hours. -1800 gives hours 0 and minutes -30, and still
        // prints "-0:30". -5400 gives "-1:30". Leftover seconds are dropped.
        val formatPattern = if (seconds < 0) "-%d:%02d" else "%d:%02d"

        return String.format(locale = Locale.getDefault(),
                format = formatPattern,
                args = arrayOf(abs(hours), abs(minutes)))
    }

    /**
     * Formats an amount of time in seconds as hours followed by minutes, leaving out the minutes
     * when there are none.
     */
    fun formatHoursMinutes(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        // 5400 gives "1" plus the hours label, "30" and the minutes label. 3600 leaves out
        // minutes.
        var string = hours.toString() + context.getString(R.string.label_econtrol_number_format_hours)

        // Negative or zero minutes are left out.
        if (minutes > 0) {
            string += minutes.toString() + context.getString(R.string.label_econtrol_number_format_minutes)
        }

        return string
    }

    /**
     * Parses a timestamp in the format "yyyy-MM-dd'T'HH:mm:ss'Z'" into epoch milliseconds.
     */
    @SuppressLint("SimpleDateFormat")
    fun parseIsoTimestamp(timestamp: String?): Long? {
        // 'Z' is matched as literal text, not read as a zone offset.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // parse throws ParseException when the text does not match the pattern.
        return if (timestamp == null) null else simpleDateFormat.parse(timestamp)?.time
    }

    @SuppressLint("SimpleDateFormat")
    fun parseIsoDate(date: String?): Date? {
        if(date == null) return null

        // The ParsePosition overload returns null on mismatch instead of throwing. It also ignores
        // any text after the seconds, such as a trailing "Z".
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(
                date,
                ParsePosition(0)
        )
    }
}
