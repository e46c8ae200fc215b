/*
 * Renders a mixed list of vehicle title, driver and sensor rows in a RecyclerView and lets
 * DiffUtil compute the updates. When an item changed, the diff callback returns a set of change
 * keys as its payload. The payload overload of onBindViewHolder keeps only Set payloads, converts
 * them with changeNames into a Set<String> and passes it to bindItem, which refreshes just the
 * named parts; otherwise it does a full bind. Every view type uses its own holder over the same
 * binding layout. Sensor holders also recolor the row and rewire its clicks by alarm state, and
 * they keep the current item so their click listeners read it at click time.
 */
package app.vehicle.details.adapter

import app.ui.util.changeNames
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBindingBase
import app.ui.util.CommonUtils
import app.sensor.model.DisplayItem

/**
 * The click callbacks are handed to the driver and sensor holders when those are created; vehicle
 * title rows get no callback.
 */
internal class VehicleDetailsAdapter(
    private val onSensorClickListener: (DisplayItem.SensorItem) -> Unit,
    private val onDriverClickListener: (DisplayItem.DriverData) -> Unit
) : ListAdapter<DisplayItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * These keys are collected into the change payload set, and bindItem checks for them to
         * decide which parts of a row to refresh.
         */
        private const val ITEM_STATE = "item_state"
        private const val ITEM_TEXT = "item_text"

        /**
         * View type ids produced by getItemViewType and switched on in onCreateViewHolder; only
         * their distinctness matters.
         */
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_DRIVER = 2
        private const val VIEW_TYPE_SENSOR = 3

        /**
         * [DiffUtil.ItemCallback] which calculates the difference between two
         * [DisplayItem]s.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<DisplayItem>() {

            override fun getChangePayload(
                oldItem: DisplayItem,
                newItem: DisplayItem
            ): Any? {
                // Example: an old sensor item with text "Door" in Alarm and a new one with the
                // same key and text in Acknowledged give the set {ITEM_STATE}, so the row only
                // rebinds its state.
                return buildSet {
                    // different icon colors
                    if (oldItem is DisplayItem.SensorItem && newItem is DisplayItem.SensorItem) {
                        // State is compared only between two sensor items; other item kinds have
                        // no state here, so they can produce only ITEM_TEXT.
                        if (oldItem.state != newItem.state) add(ITEM_STATE)
                    }

                    // only text different
                    if (oldItem.text != newItem.text) add(ITEM_TEXT)
                }
            }

            override fun areItemsTheSame(
                oldItem: DisplayItem,
                newItem: DisplayItem
            ): Boolean {
                // Identity requires both the runtime class and the key to match. A driver and a
                // sensor that share a key are therefore different rows and are removed and
                // inserted rather than changed.
                return oldItem.javaClass == newItem.javaClass && oldItem.key == newItem.key
            }

            override fun areContentsTheSame(
                oldItem: DisplayItem,
                newItem: DisplayItem
            ): Boolean {
                // sensor data needs especial comparison
                return if (oldItem is DisplayItem.SensorItem && newItem is DisplayItem.SensorItem) {
                    // Only text and, for sensors, state are compared. Other fields such as the
                    // icon do not count as a content change, so changing them alone causes no
                    // rebind.
                    oldItem.text == newItem.text && oldItem.state == newItem.state
                } else {
                    oldItem.text == newItem.text
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // This when is an expression with no else, so it compiles only while its branches cover
        // every DisplayItem subtype. A new subtype also needs a view type in onCreateViewHolder
        // and a branch in bindItem.
        return when (item) {
            is DisplayItem.VehicleData -> VIEW_TYPE_TITLE
            is DisplayItem.DriverData -> VIEW_TYPE_DRIVER
            is DisplayItem.SensorItem -> VIEW_TYPE_SENSOR
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null payload makes bindItem bind the title and icon, plus the click listener for
        // drivers and the state for sensors.
        bindItem(
            holder = holder,
            item = getItem(position),
            payload = null
        )
    }

    /**
     * @see [DiffUtil.ItemCallback.getChangePayload]
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) = when (val partialBind = payloads.takeIf { p -> p.all { it is Set<*> } }
        ?.changeNames()?.takeIf { it.isNotEmpty() }) {
        // An empty set or no payload falls back to a full bind. All payload entries are merged.
        null -> onBindViewHolder(holder, position)
        else -> bindItem(
            holder = holder,
            item = getItem(position),
            payload = partialBind
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // All three view types inflate the same ListItemBindingBase layout; they differ only in
        // holder class and in the click callback passed in.
        return when (viewType) {
            VIEW_TYPE_TITLE -> VehicleDataViewHolder(
                binding = ListItemBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            VIEW_TYPE_DRIVER -> DriverViewHolder(
                binding = ListItemBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onDriverClickListener = onDriverClickListener
            )

            VIEW_TYPE_SENSOR -> SensorViewHolder(
                binding = ListItemBindingBase.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onSensorClickListener = onSensorClickListener
            )

            else -> throw IllegalStateException("ViewType $viewType is not supported")
        }
    }

    /**
     * A null payload means a full bind, while a non-null set updates only the parts whose keys it
     * contains. The casts below assume the holder was created for this item's view type; a
     * mismatch throws ClassCastException.
     */
    private fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DisplayItem,
        payload: Set<String>?
    ) {
        when (holder) {
            is VehicleDataViewHolder -> {
                item as DisplayItem.VehicleData
                when (payload) {
                    null -> holder.bindTitleAndIcon(item.text, item.icon)
                    else -> {
                        // Partial binds leave the icon as it was, since no payload key covers it.
                        if (payload.contains(ITEM_TEXT)) holder.bindTitle(item.text)
                    }
                }
            }

            is DriverViewHolder -> {
                item as DisplayItem.DriverData
                when (payload) {
                    null -> {
                        holder.bindTitleAndIcon(item.text, item.icon)
                        holder.binding.root.setOnClickListener(
                            DriverClickListener(holder, item)
                        )
                    }

                    else -> {
                        if (payload.contains(ITEM_TEXT))
                            holder.bindTitle(item.text)
                        // The listener is rebuilt even on a partial bind because
                        // DriverClickListener captures the item at construction. Keeping the old
                        // listener would report the previous DriverData.
                        holder.binding.root.setOnClickListener(
                            DriverClickListener(holder, item)
                        )
                    }
                }
            }

            is SensorViewHolder -> {
                item as DisplayItem.SensorItem
                // Stored before either branch so the sensor click listeners, which read sensorData
                // when clicked, see this item even when only text or state changed.
                holder.sensorData = item
                when (payload) {
                    null -> {
                        holder.bindTitleAndIcon(item.text, item.icon)
                        holder.bindState(item.state)
                    }

                    else -> {
                        if (payload.contains(ITEM_TEXT)) holder.bindTitle(item.text)
                        // For example, a payload of just ITEM_STATE recolors the row and rewires
                        // its click handling but leaves its title untouched.
                        if (payload.contains(ITEM_STATE)) holder.bindState(item.state)
                    }
                }
            }
        }
    }

    // ROW ITEM VIEW HOLDERS SECTION

    internal sealed class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each concrete holder points these at its binding's views, so the shared bind methods
         * work for every row type.
         */
        abstract fun getTitleView(): TextView
        abstract fun getIconView(): ImageView

        fun bindTitleAndIcon(
            text: String,
            @DrawableRes
            resId: Int
        ) {
            getIconView().setImageResource(resId)
            getTitleView().text = text
        }

        /**
         * Used by partial binds when ITEM_TEXT is in the payload, so the icon is not reset.
         */
        fun bindTitle(text: String) {
            getTitleView().text = text
        }
    }

    private class VehicleDataViewHolder(
        val binding: ListItemBindingBase
    ) : BaseViewHolder(binding.root) {

        override fun getTitleView(): TextView = binding.tvItemName

        override fun getIconView(): ImageView = binding.ivItemImage
    }

    /**
     * Internal rather than private because DriverClickListener in the same package refers to this
     * type.
     */
    internal class DriverViewHolder(
        val binding: ListItemBindingBase,
        val onDriverClickListener: (DisplayItem.DriverData) -> Unit
    ) : BaseViewHolder(binding.root) {

        override fun getTitleView(): TextView = binding.tvItemName

        override fun getIconView(): ImageView = binding.ivItemImage
    }

    /**
     * Internal for the same reason: the sensor click listeners in this package take it as a
     * parameter.
     */
    internal class SensorViewHolder(
        val binding: ListItemBindingBase,
        val onSensorClickListener: (DisplayItem.SensorItem) -> Unit
    ) : BaseViewHolder(binding.root) {

        /*
        * Here holds an internal reference so the holder can
        * get re-used and a `sensorData` still get referenced
        * */
        var sensorData: DisplayItem.SensorItem? = null

        override fun getTitleView(): TextView = binding.tvItemName

        override fun getIconView(): ImageView = binding.ivItemImage

        /**
         * Every state branch sets the colors, the badge and expand visibility and the container's
         * click handling, because a recycled holder keeps whatever the previous item's state left
         * behind.
         */
        fun bindState(state: DisplayItem.SensorItem.SensorState) {

            fun applyColors(
                @ColorRes textColorRes: Int,
                @ColorRes iconColorRes: Int
            ) {
                // Colors arrive as resource ids and are resolved against the view's context. The
                // badge background takes the icon color so the two match.
                binding.ivItemImage.context.also {
                    val textColor = ContextCompat.getColor(
                        it,
                        textColorRes
                    )
                    val iconColor = ContextCompat.getColor(
                        it,
                        iconColorRes
                    )

                    binding.ivItemImage.setColorFilter(iconColor)
                    binding.ivItemExpand.setColorFilter(iconColor)
                    binding.tvItemName.setTextColor(textColor)
                    binding.ivItemImageBadge.setBackgroundColor(iconColor)
                }
            }

            /*
             * Hides the badge and the expand icon and makes
             * the item container non-clickable
             * */
            val setGreyedOutUi = {
                CommonUtils.setGone(binding.ivItemImageBadge)
                CommonUtils.setGone(binding.ivItemExpand)
                binding.clItemContainer.setOnClickListener(null)
                binding.clItemContainer.isClickable = false
                binding.clItemContainer.isFocusable = false
            }

            /*
             * Bind relevant data according to actual alarm state
             * */
            when (state) {
                is DisplayItem.SensorItem.SensorState.Alarm -> {
                    applyColors(
                        state.textColor,
                        state.iconColor
                    )
                    CommonUtils.setVisible(binding.ivItemImageBadge)
                    CommonUtils.setVisible(binding.ivItemExpand)
                    // setOnClickListener also makes the container clickable again, which restores
                    // clicks on a holder that NoAlarm greyed out before.
                    binding.clItemContainer.setOnClickListener(
                        SensorBadgeClickListener(
                            this,
                            state
                        )
                    )
                }

                is DisplayItem.SensorItem.SensorState.Acknowledged -> {
                    applyColors(
                        state.textColor,
                        state.iconColor
                    )
                    CommonUtils.setVisible(binding.ivItemImageBadge)
                    CommonUtils.setVisible(binding.ivItemExpand)
                    binding.clItemContainer.setOnClickListener(
                        SensorClickListener(
                            this,
                            state
                        )
                    )
                }

                is DisplayItem.SensorItem.SensorState.NoAlarm -> {
                    applyColors(
                        state.textColor,
                        state.iconColor
                    )
                    // Inside setGreyedOutUi the listener is cleared before isClickable is set to
                    // false. Clearing it with setOnClickListener(null) marks the view clickable,
                    // so the reverse order would leave it clickable.
                    setGreyedOutUi()
                }
            }
        }
    }
}
