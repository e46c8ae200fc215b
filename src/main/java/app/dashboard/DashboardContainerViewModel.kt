/*
 * Keeps two LiveData counters for the dashboard container, fed by database count streams reached
 * through the presenter's interactor. Both subscriptions start when the view model is built. They
 * query on the IO scheduler and set the LiveData values on the main thread. Each counter updates
 * at most about once every five seconds and holds the newest count. onCleared disposes both
 * subscriptions.
 */
package app.dashboard

import app.vehiclemessages.ui.VehicleMessagesViewState
import timber.log.Timber
import dashboard.container.presenter.DashboardContainerPresenter
import eu.melnera.architecture.viewmodel.JobViewModel
import java.util.concurrent.TimeUnit
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class DashboardContainerViewModel(
    private val presenter: DashboardContainerPresenter
) : JobViewModel<VehicleMessagesViewState>(
    VehicleMessagesViewState()
) {

    /**
     * Set from mdtMessageDao.countAll() and holds no value until the first emission.
     */
    val unseenMessagesCount = MutableLiveData<Int>()
    val unseenNotificationsCount = MutableLiveData<Int>()

    private var messagesDisposable: Disposable? = null
    private var notificationsDisposable: Disposable? = null

    init {
        // throttleLatest passes the first count at once, then at most one count per five-second
        // window, always the newest. For example, counts 3, 4 and 5 arriving within one window
        // show 3 and then 5.
        messagesDisposable = presenter.dashboardContainerInteractor.localDataSource.mdtMessageDao.countAll()
            .throttleLatest(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { count -> unseenMessagesCount.value = count },
                { error -> Timber.e("Error loading unseen messages count: ${error.message}") }
            )
        // An error is only logged. The stream then ends and this counter keeps its last value.
        notificationsDisposable = presenter.dashboardContainerInteractor.localDataSource.notificationDao.countUnread()
            .throttleLatest(5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { count -> unseenNotificationsCount.value = count },
                { error -> Timber.e("Error loading unseen notifications count: ${error.message}") }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops both database streams, so they stop writing to the LiveData once the
        // view model is gone.
        messagesDisposable?.dispose()
        notificationsDisposable?.dispose()
    }
}
