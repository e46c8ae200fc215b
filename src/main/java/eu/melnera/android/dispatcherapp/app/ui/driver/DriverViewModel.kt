package eu.melnera.android.dispatcherapp.app.ui.driver

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import d.a.a.a.a.session.SessionHolder
import app.driver.alarms.DriverAlarmsProvider
import app.contract.ViewEvent
import app.ui.driver.pager.ViewModelConsumer
import app.livedata.ActiveOnlyLiveData
import eu.melnera.architecture.livedata.MutableLiveDataCollectionImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * ViewModel for [DriverFragment]
 */
class DriverViewModel(
    private val driverId: Int,
    private val presenter: DriverAlarmsProvider,
) : ViewModel() {

    /**
     * Starts at 0 so the badge stays hidden until a real count arrives.
     */
    val alarmCount = MutableLiveData(0)

    val eventBus = MutableLiveDataCollectionImpl<ViewEvent> { ActiveOnlyLiveData() }

    /**
     * Detail pages available for the current session
     */
    val pages by lazy {
        // Built once on first access, so later session changes leave this list unchanged.
        val pages = mutableListOf<DriverDetailsPage>()
        // The order of adding is the tab order. With both features, this gives [DRIVING_TIMES,
        // ALARMS, PERSONAL]. With neither, it gives [PERSONAL] only.
        if (SessionHolder.session?.hasEControl() == true) {
            pages.add(DriverDetailsPage.DRIVING_TIMES)
        }
        if (SessionHolder.session?.hasEventServer() == true) {
            pages.add(DriverDetailsPage.ALARMS)
        }
        // Personal data is always available
        pages.add(DriverDetailsPage.PERSONAL)
        // Returns a read-only list.
        pages.toList()
    }

    /**
     * Subscription to the driver's active alarm count
     */
    private var disposable: Disposable? = null

    init {
        // Dispose the old and subscribe to the new Driver
        disposable?.dispose()
        disposable = presenter.driverAlarmsInteractor.run {
            localDataSource.driverEventDao.countByStatus(driverId, EventStatus.ACTIVE)
                .subscribeOn(Schedulers.io())
                // Deliver the counts on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewModelConsumer<Int>(this@DriverViewModel))
        }
    }

    override fun onCleared() {
        // Ends the count subscription together with the view model.
        disposable?.dispose()
    }

}
