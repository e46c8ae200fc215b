/*
 * Formats a nullable tacho duration. A non-null value, 0 included, goes to
 * DateTimeFormatter.formatDuration; null yields the R.string.empty text.
 */
package app.ui.vehiclelist.display

import d.a.a.a.a.view.StringResolver
import d.a.a.a.a.view.DateTimeFormatter
import eu.melnera.android.dispatcherapp.R
import javax.inject.Inject

class DrivingTimeValueFormatter @Inject constructor(
    private val stringProvider: StringResolver,
    private val timeFormatter: DateTimeFormatter
) {

    fun formatTime(value: Int?): String {
        return value?.let {
            timeFormatter.formatDuration(value)
        } ?: stringProvider.getString(R.string.empty)
    }

}
