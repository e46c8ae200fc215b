/*
 * Shows a vehicle's timeline as a list with two row kinds: stations, with arrival, departure,
 * waiting time, address and fuel, and the moves between them. getItemViewType tags each entry 1 or
 * 2, onCreateViewHolder inflates the matching binding for that tag, and onBindViewHolder fills it
 * from the entry, so all three must agree on the numbers.
 */
package app.ui.vehicle.report

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.models.TimelineEntry
import app.databinding.ReportMoveBinding
import app.databinding.SummaryBinding
import eu.melnera.android.dispatcherapp.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ReportAdapter: ListAdapter<TimelineEntry, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    class StationViewHolder(val binding: SummaryBinding): RecyclerView.ViewHolder(binding.root)
    class MoveViewHolder(val binding: ReportMoveBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * 1 marks a station and 2 a move; onCreateViewHolder relies on these exact values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TimelineEntry.Station -> 1
            is TimelineEntry.Move -> 2
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        val timelineEntry = getItem(position) ?: return
        when (timelineEntry) {
            is TimelineEntry.Station -> {
                (baseHolder as? StationViewHolder)?.binding?.apply {
                    with(timelineEntry) {
                        val context = root.context

                        // Formats the time in the device zone and keeps characters 11 to 15 of the
                        // yyyy-MM-dd HH:mm:ss text, which are the HH:mm part. A null time shows
                        // the empty string resource.
                        tvReportStationArrivalTime.text = arrivalTime?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getDefault() }.format(it).slice(11..15) }
                                ?: context.getString(R.string.empty)
                        tvReportStationDepartureTime.text = departureTime?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getDefault() }.format(it).slice(11..15) }
                                ?: context.getString(R.string.empty)
                        tvReportStationName.text = address
                        // Only the first five characters of the waiting time are kept, so it must
                        // be at least five long or slice throws; null shows the empty resource.
                        tvReportStationWaitTime.text = "${context.getString(R.string.label_waiting_time)} ${
                            waitingTime?.slice(0..4)
                                    ?: context.getString(R.string.empty)
                        }"
                        // The fuel value, or the empty resource when it is null, is placed into
                        // the label_fuel format string.
                        tvReportStationFuel.text = context.getString(R.string.label_fuel, this.fuel ?: context.getString(R.string.empty))
                    }
                }
            }
            is TimelineEntry.Move -> {
                (baseHolder as? MoveViewHolder)?.binding?.apply {
                    with(timelineEntry) {
                        // The move time is cut to its first five characters in the same way, so it
                        // also needs at least five.
                        tvReportMove.text = "${this.distanceAndSpeed} ${this.time?.slice(0..4) ?: root.context.getString(R.string.empty)}"
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTyp: Int): RecyclerView.ViewHolder {
        return when (viewTyp) {
            1 -> {
                return StationViewHolder(SummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            2 -> {
                return MoveViewHolder(ReportMoveBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                // Reached only if a view type other than 1 or 2 arrives.
                throw IllegalStateException("ViewType $viewTyp is not supported")
            }
        }
    }

    companion object {
        /**
         * Every old and new item counts as the same entry with changed contents. So for each
         * submitted list, DiffUtil reports every shared position as changed and rebinds it, plus
         * inserts or removals for any difference in length.
         */
        val DIFF_CALLBACK = object: DiffUtil.ItemCallback<TimelineEntry>() {
            override fun areItemsTheSame(oldItem: TimelineEntry, newItem: TimelineEntry): Boolean {
                return true
            }

            override fun areContentsTheSame(oldItem: TimelineEntry, newItem: TimelineEntry): Boolean {
                return false
            }
        }
    }
}

// The code's names for the fields of the station and move row bindings
private val SummaryBinding.tvReportStationArrivalTime get() = firstLabel
private val SummaryBinding.tvReportStationDepartureTime get() = secondLabel
private val SummaryBinding.tvReportStationFuel get() = thirdLabel
private val SummaryBinding.tvReportStationName get() = fourthLabel
private val SummaryBinding.tvReportStationWaitTime get() = fifthLabel
private val ReportMoveBinding.tvReportMove get() = moveLabel
