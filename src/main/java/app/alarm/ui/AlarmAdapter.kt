/*
 * Shows one RecyclerView list with three kinds of row: filter chips, day headers and alarm rows,
 * all taken from the AlarmListItem list held by ListAdapter. The diff callback matches rows by
 * class and id, compares their shown fields, and reports changed fields as a set of strings that
 * the payload overload of onBindViewHolder reads. getItemViewType and onCreateViewHolder share the
 * codes 1, 2 and 3, and bindViewHolder relies on that pairing when it casts each item. The two
 * callbacks given to the constructor are handed to the holders it creates.
 */
package app.alarm.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemDayHeaderBinding
import app.databinding.BaseAlarmBinding as ListItemVehicleAlarmBinding
import app.databinding.ChipBinding as ListItemVehicleAlarmFilterBinding
import app.ui.alarms.model.AlarmListItem
import app.ui.util.CommonUtils
import app.ui.util.setGone
import app.ui.util.setInvisible
import app.ui.util.setVisible
import app.ui.util.withAlpha

/**
 * The acknowledge callback receives the AlarmData of a row whose button is tapped. The filter
 * callback runs for a tap on the chip body or on its close icon.
 */
class AlarmAdapter(
    private val onAcknowledgeClickListener: (AlarmListItem.AlarmData) -> Unit,
    private val onFilterClickListener: () -> Unit
) : ListAdapter<AlarmListItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<AlarmListItem>() {
            override fun areItemsTheSame(oldItem: AlarmListItem, newItem: AlarmListItem): Boolean {
                // Comparing the class first means a Header and an AlarmData that share an id are
                // never treated as the same row.
                return oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: AlarmListItem, newItem: AlarmListItem): Boolean {
                // This is only reached for pairs that passed areItemsTheSame, so both sides share
                // a class. Header pairs fall to the else branch and always count as unchanged, so
                // a Header whose title changes under the same id is not rebound by the diff.
                return when {
                    oldItem is AlarmListItem.AlarmData && newItem is AlarmListItem.AlarmData -> {
                        val titleSame = oldItem.title == newItem.title
                        val timeIntervalSame = oldItem.timeInterval == newItem.timeInterval
                        val labelSame = oldItem.label == newItem.label
                        val stateSame = oldItem.state == newItem.state

                        titleSame && timeIntervalSame && labelSame && stateSame
                    }
                    oldItem is AlarmListItem.Filter && newItem is AlarmListItem.Filter -> {
                        oldItem.title == newItem.title && oldItem.color == newItem.color
                    }
                    else -> {
                        true
                    }
                }
            }

            // Builds a set of change tags. For example, an AlarmData whose title and state differ
            // yields {title_changed, state_changed}. The Filter branch reuses the title_changed
            // tag. The set is returned even when it is empty.
            override fun getChangePayload(oldItem: AlarmListItem, newItem: AlarmListItem): Any? {
                val diff = mutableSetOf<String>()

                when {
                    oldItem is AlarmListItem.AlarmData && newItem is AlarmListItem.AlarmData -> {

                        if(oldItem.title != newItem.title) diff.add("title_changed")
                        if(oldItem.timeInterval != newItem.timeInterval) diff.add("time_changed")
                        if(oldItem.label != newItem.label) diff.add("label_changed")
                        if(oldItem.state != newItem.state) diff.add("state_changed")
                    }
                }

                when {
                    oldItem is AlarmListItem.Filter && newItem is AlarmListItem.Filter -> {
                        if (oldItem.title != newItem.title) diff.add("title_changed")
                        if (oldItem.color != newItem.color) diff.add("color_changed")
                    }
                }
                return diff
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only a non-empty change set from getChangePayload counts as a partial update
        val diff = payloads.firstOrNull() as? Set<String>

        if(diff.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        val item = getItem(position)

        bindViewHolder(holder, item)
    }

    /**
     * Each branch casts the item to the type that getItemViewType paired with that holder class.
     * If those two ever disagree, this cast throws ClassCastException.
     */
    private fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: AlarmListItem,
        diff: Set<String>? = null
    ) {
        when (holder) {
            is AlarmViewHolder -> {
                val data = (item as AlarmListItem.AlarmData)

                holder.binding.tvTitle.text = data.title
                holder.binding.tvTimeInterval.text = data.timeInterval

                // The label and the button are set on every bind, because a recycled holder still
                // shows the previous row's spans and click listener.
                holder.bindLabel(data.label)
                holder.bindButtonState(data)
            }
            is HeaderViewHolder -> {
                val data = (item as AlarmListItem.Header)

                holder.binding.tvHeader.text = data.title
            }
            is FilterViewHolder -> {
                val data = (item as AlarmListItem.Filter)

                holder.binding.cFilter.text = data.title
                holder.applyColor(data.color)

                // The chip body and the close icon call the same filter callback. Both listeners
                // are set again on every bind.
                holder.binding.cFilter.setOnCloseIconClickListener { holder.onFilterClickListener() }
                holder.binding.cFilter.setOnClickListener { holder.onFilterClickListener() }
            }
        }
    }

    /**
     * These codes must match the branches of onCreateViewHolder: 1 is the filter chip, 2 the day
     * header and 3 the alarm row. The when has no else branch, so a new AlarmListItem subtype will
     * not compile until it gets a code here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is AlarmListItem.Header -> 2
            is AlarmListItem.Filter -> 1
            is AlarmListItem.AlarmData -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        bindViewHolder(holder, item)
    }


    /**
     * Inflates the layout for a code from getItemViewType without attaching it to parent, since
     * RecyclerView adds rows itself. Any other code throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                val binding = ListItemVehicleAlarmBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AlarmViewHolder(binding, onAcknowledgeClickListener)
            }
            1 -> {
                val binding = ListItemVehicleAlarmFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FilterViewHolder(
                    binding,
                    onFilterClickListener
                )
            }
            2 -> {
                val headerBinding = ListItemDayHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(headerBinding)
            }
            else -> throw IllegalStateException("ViewType $viewType is not supported")
        }
    }

    class FilterViewHolder(
        val binding: ListItemVehicleAlarmFilterBinding,
        val onFilterClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }

        /**
         * The text and close icon take the colour resolved from colorRes. The chip background
         * takes the withAlpha(31) form of that same colour.
         */
        fun applyColor(colorRes: Int) {
            val selectedColor = CommonUtils.getColorFromResource(binding.cFilter.context, colorRes)
            val backgroundColor = selectedColor.withAlpha(31)

            binding.cFilter.setTextColor(selectedColor)
            binding.cFilter.chipBackgroundColor = ColorStateList.valueOf(backgroundColor)
            binding.cFilter.closeIconTint = ColorStateList.valueOf(selectedColor)
        }
    }

    class HeaderViewHolder(val binding: ListItemDayHeaderBinding) : RecyclerView.ViewHolder(binding.root)



    class AlarmViewHolder(val binding: ListItemVehicleAlarmBinding, val onAcknowledgeClickListener: (AlarmListItem.AlarmData) -> Unit) : RecyclerView.ViewHolder(binding.root){
        /**
         * Starts from label.text and, for each replacement pair, swaps the first occurrence of the
         * key for the value, drawn bold in the label colour. A key that is not found is skipped.
         * Example: text "Speed {v} too high" with {v} mapped to "92 km/h" shows "Speed 92 km/h too
         * high", with only "92 km/h" styled.
         */
        fun bindLabel(label: AlarmListItem.AlarmLabel) {
            val color = CommonUtils.getColorFromResource(binding.tvLabel.context, label.color)
            val text = label.text

            val builder = SpannableStringBuilder(text)


            for ((key, value) in label.replacements) {
                val spanável = SpannableString(value).apply {
                    setSpan(ForegroundColorSpan(color), 0, value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), 0, value.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                }

                // Keys are searched in the text as already rewritten, so a value inserted earlier
                // that contains a later key can itself be replaced.
                val index = builder.indexOf(key)
                if (index == -1) continue


                builder.replace(index, index + key.length, spanável)
            }

            binding.tvLabel.text = builder
        }

        fun bindButtonState(alarm: AlarmListItem.AlarmData) {
            when(alarm.state){
                // EmptyIcon shows the progress bar in place of the button and sets no icon or
                // colour.
                AlarmListItem.AlarmIcon.EmptyIcon -> {
                    binding.btnAlarm.setInvisible()
                    binding.pbLoading.setVisible()
                }
                is AlarmListItem.AlarmIcon.SingleIcon -> {
                    bindButtonStyle(alarm.state.icon, alarm.state.color)
                    // The listener captures this alarm, so a tap passes the item bound at that
                    // moment to the acknowledge callback.
                    binding.btnAlarm.setOnClickListener(AlarmClickListener(this, alarm))
                }
                is AlarmListItem.AlarmIcon.AcknowledgedIcon -> {
                    bindButtonStyle(alarm.state.icon, alarm.state.color)
                    // An acknowledged alarm keeps its icon and colour, but its button stops
                    // reacting to taps.
                    binding.btnAlarm.setOnClickListener(null)
                }
                is AlarmListItem.AlarmIcon.ActiveIcon -> {
                    bindButtonStyle(alarm.state.icon, alarm.state.color)
                    binding.btnAlarm.setOnClickListener(AlarmClickListener(this, alarm))
                }
            }
        }

        /**
         * Used by every icon state except EmptyIcon. It shows the button, hides the progress bar,
         * tints the icon with the resolved colour and tints the ripple with its withAlpha(31)
         * form.
         */
        fun bindButtonStyle(icon: Int, @ColorRes color: Int){
            binding.btnAlarm.setVisible()
            binding.pbLoading.setGone()
            binding.btnAlarm.setIconResource(icon)

            val selectedColor = CommonUtils.getColorFromResource(binding.btnAlarm.context, color)
            val backgroundColor = selectedColor.withAlpha(31)

            binding.btnAlarm.setIconTint(ColorStateList.valueOf(selectedColor))
            binding.btnAlarm.setRippleColor(ColorStateList.valueOf(backgroundColor))

        }
    }
}

// The code's names for the fields of the row bindings
private val ListItemVehicleAlarmBinding.tvTitle get() = titleView
private val ListItemVehicleAlarmBinding.tvTimeInterval get() = timeView
private val ListItemVehicleAlarmBinding.tvLabel get() = labelView
private val ListItemVehicleAlarmBinding.btnAlarm get() = alarmButton
private val ListItemVehicleAlarmBinding.pbLoading get() = progressBar
private val ListItemVehicleAlarmFilterBinding.cFilter get() = chip
private val ListItemDayHeaderBinding.tvHeader get() = dayLabel
