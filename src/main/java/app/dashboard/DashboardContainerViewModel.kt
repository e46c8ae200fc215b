package app.dashboard

import app.peldatix.ui.PeldaTixViewState
import d0.a.Timber
import dashboard.container.presenter.DashboardContainerPresenter
import eu.melnera.architecture.viewmodel.JobViewModel
import java.util.concurrent.TimeUnit
import s.q.MutableLiveData
import v.a.q.a.AndroidSchedulers
import v.a.r.Disposable
import v.a.v.Schedulers

class DashboardContainerViewModel(
    private val presenter: DashboardContainerPresenter
) : JobViewModel<PeldaTixViewState>(
    PeldaTixViewState()
) {

    val unseenMessagesCount = MutableLiveData<Int>()
    val unseenNotificationsCount = MutableLiveData<Int>()

    private var messagesDisposable: Disposable? = null
    private var notificationsDisposable: Disposable? = null

    /**
     * Both counts are subscribed when the view model is built, so the LiveData can receive values
     * before any observer attaches.
     */
    init {
        // Emits at most once per five seconds and keeps the latest count. An error is only logged,
        // and the last posted value stays.
        messagesDisposable = presenter.interactor.localDataSource.mdtMessageDao.getUnseenCount()
            .throttleLatest(5, TimeUnit.SECONDS)
            .h(Schedulers.c)
            .c(AndroidSchedulers.mainThread())
            .subscribe(
                { count -> unseenMessagesCount.value = count },
                { error -> Timber.d.c("Error loading unseen messages count: ${error.message}") }
            )
        notificationsDisposable = presenter.interactor.localDataSource.notificationDao.getUnseenCount()
            .throttleLatest(5, TimeUnit.SECONDS)
            .h(Schedulers.c)
            .c(AndroidSchedulers.mainThread())
            .subscribe(
                { count -> unseenNotificationsCount.value = count },
                { error -> Timber.d.c("Error loading unseen notifications count: ${error.message}") }
            )
    }

    /**
     * Disposes both count subscriptions so they stop writing to the LiveData after close.
     */
    override fun close() {
        super.close()
        messagesDisposable?.dispose()
        notificationsDisposable?.dispose()
    }
}
