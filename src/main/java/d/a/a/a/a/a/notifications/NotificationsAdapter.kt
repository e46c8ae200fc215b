/*
 * Binds submitted NotificationItem lists to two row layouts, each with its own view binding.
 * ListAdapter diffs each new list against the previous one with the item callback. The view type
 * number picked per item then decides which holder is created and how it is bound. Notification
 * rows get their plate, text and date, a tinted label chip and a tinted icon. A row becomes
 * clickable only when its sensor or tacho type carries an id, which is passed with the licence
 * plate to the matching callback.
 */
package d.a.a.a.a.a.notifications

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.notifications.model.NotificationItem
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.notifications.model.NotificationType
import app.databinding.ListItemDayHeaderBinding
import app.databinding.NotificationBaseBinding

/**
 * Adapter for the notification list, showing header rows and notification rows.
 */
class NotificationsAdapter(
    private val onSensorNotificationItemClickListener: (teamId: Int, licensePlate: String) -> Unit,
    private val onTachoNotificationItemClickListener: (teamId: Int, licensePlate: String) -> Unit
) : ListAdapter<NotificationItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items count as the same row only when they are of the same subclass and share an id, so
         * a header and a notification with equal ids are kept apart.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationItem>() {
            override fun areItemsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
                return oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id
            }

            // A row whose id stays the same is rebound when any of its fields changes.
            override fun areContentsTheSame(oldItem: NotificationItem, newItem: NotificationItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * These numbers must match the ones onCreateViewHolder handles; any other value makes it
     * throw.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is NotificationItem.Header -> 1
            is NotificationItem.NotificationData -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The unchecked casts hold because the holder type was chosen by getItemViewType from the
        // item at this same position.
        when (holder) {
            // Bind header item
            is HeaderViewHolder -> holder.binding.dayLabel.text = (item as NotificationItem.Header).title

            // Bind notification item
            is NotificationViewHolder -> {
                val data = item as NotificationItem.NotificationData
                holder.binding.apply {
                    tvNotificationTitle.text = data.licensePlate
                    tvNotificationText.text = data.text
                    tvNotificationDate.text = data.dateTime

                    cNotificationLabel.apply {
                        text = data.label.text
                        val labelColor = ContextCompat.getColor(context, data.label.color)
                        // Alpha 31 out of 255 is about 12% opacity, so the chip background is a
                        // faint version of the label text color.
                        val backgroundColor = ColorUtils.setAlphaComponent(labelColor, 31)
                        setTextColor(labelColor)
                        setChipBackgroundColor(ColorStateList.valueOf(backgroundColor))
                    }

                    ivNotificationIcon.apply {
                        setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, data.icon.color)))
                        setImageResource(data.icon.icon)
                    }

                    // Every branch resets clickability and the listener because a recycled holder
                    // keeps whatever the previously bound row set. Clearing them stops a tap on a
                    // row without an id from firing another row's callback.
                    when (data.type) {
                        is NotificationType.Sensor -> {
                            if (data.type.carId != null) {
                                root.isClickable = true
                                root.isFocusable = true
                                root.setOnClickListener {
                                    // The id is converted with toInt and sent as the team id. The
                                    // plate comes from the item captured when the row was bound.
                                    val teamId = data.type.carId.toInt()
                                    val licensePlate = data.licensePlate
                                    onSensorNotificationItemClickListener(teamId, licensePlate)
                                }
                            } else {
                                root.isClickable = false
                                root.isFocusable = false
                                root.setOnClickListener(null)
                            }
                        }
                        is NotificationType.Tacho -> {
                            if (data.type.driverId != null) {
                                root.isClickable = true
                                root.isFocusable = true
                                root.setOnClickListener {
                                    // For tacho notifications the driver id is the value passed as
                                    // the team id.
                                    val teamId = data.type.driverId.toInt()
                                    val licensePlate = data.licensePlate
                                    onTachoNotificationItemClickListener(teamId, licensePlate)
                                }
                            } else {
                                root.isClickable = false
                                root.isFocusable = false
                                root.setOnClickListener(null)
                            }
                        }
                        else -> {
                            // Notification types other than sensor and tacho are never clickable.
                            root.isClickable = false
                            root.isFocusable = false
                            root.setOnClickListener(null)
                        }
                    }
                }
            }
        }
    }

    /**
     * An unknown view type fails at once with an IllegalStateException from error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Inflated with attachToRoot false because RecyclerView adds the view itself, while
            // the parent still supplies the layout params.
            1 -> HeaderViewHolder(
                ListItemDayHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            2 -> NotificationViewHolder(
                NotificationBaseBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> error("ViewType $viewType is not supported")
        }
    }

    inner class HeaderViewHolder(val binding: ListItemDayHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class NotificationViewHolder(val binding: NotificationBaseBinding) : RecyclerView.ViewHolder(binding.root)
}
