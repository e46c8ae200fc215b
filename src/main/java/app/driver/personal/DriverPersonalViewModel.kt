/*
 * Watches the driver DAO for driverId and turns each emitted list into a Loaded state holding its
 * first driver. Mapping runs on the io scheduler and state is set on the main thread. The
 * subscription lives from construction until close.
 */
package app.driver.personal

import app.driver.personal.presentation.DriverListMapper
import app.driver.personal.presentation.DriverPersonalPresenter
import app.mapping.DriverMapper
import eu.melnera.architecture.viewmodel.JobViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DriverPersonalViewModel(
    private val driverId: Int,
    private val presenter: DriverPersonalPresenter,
) : JobViewModel<DriverPersonalState>(DriverPersonalState.Initial) {

    private var disposable: Disposable? = null

    init {
        // throttleLatest passes the first list at once, then at most the newest one per 5 seconds;
        // an empty list keeps the current state.
        disposable =
            presenter.interactor.localDataSource.driverDao.getAllByCarId(driverId)
                .map(DriverMapper)
                .throttleLatest(5, TimeUnit.SECONDS)
                .map(DriverListMapper(presenter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { drivers -> drivers.firstOrNull()?.let { setState(DriverPersonalState.Loaded(it)) } },
                    { }
                )
    }

    /**
     * Disposing first stops emissions before the base close runs.
     */
    override fun close() {
        disposable?.dispose()
        super.close()
    }
}
