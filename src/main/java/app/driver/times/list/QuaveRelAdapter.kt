/*
 * Shows a list of driving times as remaining-time bars, one row per DrivingTimeData. When a new
 * list is submitted, ListAdapter diffs it with DIFF_CALLBACK: rows are matched by key, and a
 * matched row whose limit, value or state differs gets a set of change names as its payload. The
 * payload overload of onBindViewHolder merges those sets and has the view holder update only the
 * named bar properties; with no payload the row is bound in full. Each holder keeps its bound
 * item, so the click listeners it installs report the row's current item to the adapter's
 * callback.
 */
package app.driver.times.list

import app.ui.util.changeNames
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RemainingTimeBinding
import app.driving.model.DrivingTimeData
import app.driving.model.DrivingTimeData.DrivingTimeState
import app.ui.util.CommonUtils
import timber.log.Timber
import eu.melnera.android.dispatcherapp.R

/**
 * Receives the tapped row's item; only Alerted and Acknowledged rows install a listener that calls
 * it.
 */
class QuaveRelAdapter(
    private val clickListener : (DrivingTimeData) -> Unit
) : ListAdapter<DrivingTimeData, QuaveRelAdapter.DrivingTimeViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: DrivingTimeViewHolder, position: Int) {
        // A null payload makes bind set every bar property, including title and minTime.
        holder.bind(getItem(position), null)
    }

    override fun onBindViewHolder(holder: DrivingTimeViewHolder, position: Int, payloads: MutableList<Any>) {
        // Each payload is a set of change names built by getChangePayload; updates that arrive
        // before one layout pass leave several, and they are merged.
        val areContentsTheSame = payloads.changeNames()

        // A null or empty merged set, as on a first bind, falls through to a full bind.
        if (!areContentsTheSame.isNullOrEmpty()) {
            // For example, a merged set {"value_changed"} only moves currentTime; title, limits
            // and colors stay as they were last bound.
            holder.bind(getItem(position), areContentsTheSame)
        } else {
            // We don't have payloads to work on:
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrivingTimeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding: RemainingTimeBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_driver_time, parent, false)

        return DrivingTimeViewHolder(binding, clickListener)
    }

    class DrivingTimeViewHolder(
        val binding : RemainingTimeBinding,
        val clickListener: (DrivingTimeData) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read by the click listeners when a click happens, so a recycled holder reports the item
         * it shows now rather than the one it showed when the listener was created; null until the
         * first bind.
         */
        var boundItem : DrivingTimeData? = null

        companion object {
            /**
             * Every bar starts at zero; it is set only on a full bind.
             */
            private const val DEFAULT_VALUE = 0
        }

        fun bind(item: DrivingTimeData, payload: Set<String>?) {
            // Set before the payload branch so partial updates also refresh what clicks report.
            boundItem = item
            // These names must match the strings built in getChangePayload; an unknown name is
            // ignored.
            if (payload != null) {
                if (payload.contains("value_changed"))
                    binding.remainingTimeBar.currentTime = item.value
                if (payload.contains("limit_changed"))
                    binding.remainingTimeBar.maxTime = item.limit
                if (payload.contains("state_changed"))
                    bindState(item.state)
            } else {
                binding.remainingTimeBar.title = item.name
                binding.remainingTimeBar.minTime = DEFAULT_VALUE
                binding.remainingTimeBar.maxTime = item.limit
                binding.remainingTimeBar.currentTime = item.value

                bindState(item.state)
            }
        }

        fun bindState(state: DrivingTimeState) {
            // Each branch replaces the bar's listener, so a holder reused from a row in another
            // state keeps neither that row's colors nor its listener; NoAlert removes the
            // listener.
            when (state) {
                is DrivingTimeState.Alerted -> {
                    val barColor = CommonUtils.getColorFromResource(binding.remainingTimeBar.context, state.color)
                    // One resource color serves as text and bar color, and the base is that color
                    // passed through withAlpha with 31.
                    applyColors(barColor, barColor, CommonUtils.withAlpha(barColor, 31))
                    binding.remainingTimeBar.setOnClickListener(ChangeClickListener(this, state))
                }
                is DrivingTimeState.Acknowledged -> {
                    val barColor = CommonUtils.getColorFromResource(binding.remainingTimeBar.context, state.color)
                    applyColors(barColor, barColor, CommonUtils.withAlpha(barColor, 31))
                    binding.remainingTimeBar.setOnClickListener(BreakClickListener(this, state))
                }
                is DrivingTimeState.NoAlert   -> {
                    val barColor = CommonUtils.getColorFromResource(binding.remainingTimeBar.context, state.barColor)
                    val rawColor = CommonUtils.getColorFromResource(binding.remainingTimeBar.context, state.baseColor)
                    val textColor = CommonUtils.getColorFromResource(binding.remainingTimeBar.context, state.textColor)
                    applyColors(textColor, barColor, rawColor)
                    binding.remainingTimeBar.setOnClickListener(null)
                }
            }
        }

        /**
         * Argument order is text, bar, base, which the NoAlert branch follows when it passes
         * textColor first.
         */
        private fun applyColors(textColor : Int, barColor : Int, baseColor : Int){
            binding.remainingTimeBar.setColor(barColor)
            binding.remainingTimeBar.setBaseColor(baseColor)
            binding.remainingTimeBar.setTextColor(textColor)
        }

    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DrivingTimeData>() {
            override fun areContentsTheSame(oldItem: DrivingTimeData, newItem: DrivingTimeData): Boolean {
                Timber.d("ContentsTheSame: ${oldItem.limit} == ${newItem.limit} && ${oldItem.value} == ${newItem.value}")
                // Compares the same three fields that getChangePayload checks, so any row judged
                // changed gets a non-empty payload. The name is not compared, so a change to the
                // title alone does not rebind the row.
                return oldItem.limit == newItem.limit && oldItem.value == newItem.value && oldItem.state == newItem.state
            }

            override fun areItemsTheSame(oldItem: DrivingTimeData, newItem: DrivingTimeData): Boolean {
                Timber.d("ItemsTheSame: ${oldItem.key} == ${newItem.key}")
                // The key identifies a row across lists; rows with new keys are inserted rather
                // than changed.
                return oldItem.key == newItem.key
            }

            // The payload is the set of changed parts, applied by the view holder:
            override fun getChangePayload(oldItem: DrivingTimeData, newItem: DrivingTimeData): Any {
                // For example, old limit 600 and value 300 against new limit 600 and value 240
                // gives {"value_changed"}, so only currentTime is updated.
                val changes = mutableSetOf<String>()
                if (oldItem.limit != newItem.limit) {
                    changes.add("limit_changed")
                }
                if (oldItem.value != newItem.value) {
                    changes.add("value_changed")
                }
                if (oldItem.state != newItem.state) {
                    changes.add("state_changed")
                }
                Timber.d("Changes: $changes")
                return changes
            }
        }

    }

}
