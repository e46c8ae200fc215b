/*
 * Exercises NotificationsAdapter from outside, on the main looper that HostRunner provides. The
 * first test creates and binds one holder per submitted row, clicks each in order and collects
 * what the two callbacks receive. The second test submits a list whose only item keeps its id but
 * changes its text, and records the change notifications a registered AdapterDataObserver gets.
 * Both tests share one Icon and one Label across their rows.
 */
package d.a.a.a.a.a.notifications

import android.content.Context
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.notifications.model.Icon
import app.notifications.model.Label
import app.notifications.model.NotificationItem
import app.notifications.model.NotificationType
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

/** A sensor row opens its vehicle, a tacho row its driver; a row without an id opens nothing. */
@RunWith(HostRunner::class)
class NotificationsAdapterTest {

    @Test
    fun rowsOpenTheirVehicleOrDriver() {
        val opened = mutableListOf<String>()
        // The assertion below expects the first callback to get a sensor row's id and title and
        // the second a tacho row's.
        val adapter = NotificationsAdapter(
            { id, plate -> opened += "vehicle $id $plate" },
            { id, name -> opened += "driver $id $name" }
        )
        val icon = Icon(R.drawable.baseline_notifications_active_24, R.color.notification_start)
        val label = Label("Door", R.color.alarm_type_other)
        adapter.submitList(listOf(
            NotificationItem.Header(-1, "Today"),
            NotificationItem.NotificationData(1, "ABC-123", "Door open", "10:00", NotificationType.Sensor(7), label, icon),
            NotificationItem.NotificationData(2, "Anna", "Rest", "10:05", NotificationType.Tacho(9), label, icon),
            NotificationItem.NotificationData(3, "XYZ-9", "Door open", "10:06", NotificationType.Sensor(null), label, icon)
        ))
        // The rows are inflated under the app theme, wrapped around the application context.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Context>(), R.style.AppTheme)
        val parent = FrameLayout(context)

        // Every position gets a holder of its own view type, the header included, bound at once so
        // each row is set up before it is clicked.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
                .also { adapter.onBindViewHolder(it, position) }
        }
        rows.forEach { it.itemView.performClick() }

        // Four rows are clicked but two entries are expected, in position order: the header and
        // the Sensor(null) row add nothing.
        assertEquals(listOf("vehicle 7 ABC-123", "driver 9 Anna"), opened)
    }

    @Test
    fun rowWhoseTextChangedUnderTheSameIdIsRebound() {
        val adapter = NotificationsAdapter({ _, _ -> }, { _, _ -> })
        val icon = Icon(R.drawable.baseline_notifications_active_24, R.color.notification_start)
        val label = Label("Door", R.color.alarm_type_other)
        adapter.submitList(listOf(NotificationItem.NotificationData(1, "ABC-123", "Door open", "10:00", NotificationType.Sensor(7), label, icon)))
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // The three-argument override receives every change notification, with or without a
            // payload.
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { changed += positionStart }
        })

        val diffed = CountDownLatch(1)
        // submitList diffs off the main thread and runs this callback on the main thread once the
        // new list is in place.
        adapter.submitList(listOf(NotificationItem.NotificationData(1, "ABC-123", "Door closed", "10:02", NotificationType.Sensor(7), label, icon))) { diffed.countDown() }
        // The main looper is idled until the latch opens, so the diff's results are delivered
        // before the assertion.
        while (diffed.count > 0) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }

        // Same id with changed text is reported as one change at position 0, not as a removal and
        // an insertion.
        assertEquals(listOf(0), changed)
    }
}
