/*
 * Holds the notification screen state. On creation it marks notifications as seen and starts
 * watching stored notifications for the current query. Each load replaces the previous
 * subscription and maps database rows into items, updating at most once per five seconds. It
 * publishes Empty or Loaded on the main thread. A preference listener restarts the load when the
 * current user's vehicle identification setting changes. close unregisters that listener and
 * disposes the stream.
 */
package d.a.a.a.a.a.notifications

import android.content.SharedPreferences
import app.mapping.NotificationMapper
import d.a.a.a.a.session.SessionHolder
import app.notifications.mapping.NotificationItemMapper
import app.notifications.mapping.NotificationMapperDeps
import app.notifications.model.NotificationItem
import app.ui.state.ContentState
import eu.melnera.android.dispatcherapp.R
import eu.melnera.architecture.viewmodel.JobViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class NotificationsViewModel(
    private val notificationsPresenter: NotificationMapperDeps,
    private val sharedPreferences: SharedPreferences
) : JobViewModel<ContentState<NotificationItem>>(ContentState.Idle) {

    /**
     * The preference listener reloads with this value; loadNotifications takes its filter as a
     * parameter and does not update it.
     */
    var query: String = ""

    var disposable: Disposable? = null

    // Reloads the list when the vehicle identification setting of the current user changes
    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == "VEHICLE_IDENTIFICATION_${SessionHolder.session?.user?.username ?: ""}") {
                loadNotifications(query)
            }
        }

    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
        updateNotificationsSeenState()
        loadNotifications(query)
    }

    override fun close() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        disposable?.dispose()
        super.close()
    }

    fun updateNotificationsSeenState() {
        execute {
            notificationsPresenter.notificationsInteractor.markNotificationsAsSeen()
        }
    }

    fun loadNotifications(filter: String) {
        // Disposing first leaves only one database subscription alive, so lists for an earlier
        // filter stop arriving.
        disposable?.dispose()

        // Read once per load, so a later change reaches the item mapper only when the preference
        // listener calls this method again.
        val vehicleIdentificationId = notificationsPresenter.settingsInteractor.getVehicleIdentificationType()

        // throttleLatest passes the first list at once, then at most one list per five seconds,
        // always the newest, so bursts of database writes cause few state updates.
        disposable = notificationsPresenter.notificationsInteractor.localDataSource.notificationDao
            .getByCategory(filter)
            .map(NotificationMapper)
            .throttleLatest(5, TimeUnit.SECONDS)
            .map(NotificationItemMapper(notificationsPresenter, vehicleIdentificationId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ notifications ->
                setState(
                    if (notifications.isEmpty()) {
                        ContentState.Empty(
                            icon = R.drawable.baseline_notifications_off_24,
                            label = R.string.empty_notifications_label
                        )
                    } else {
                        ContentState.Loaded(data = notifications)
                    }
                )
            }, { t -> Timber.e(t) })
    }
}
