/*
 * Decides which detail pages a vehicle gets, exposes an alarm count and an event bus, and keeps a
 * subscription to the count of the vehicle's ACTIVE events. The page list is computed once, on
 * first access, from the current session and the vehicle id. The count query runs on the IO
 * scheduler, delivers on the main thread and lasts until the view model is cleared.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import d.a.a.a.a.session.SessionHolder
import app.alarms.VehicleAlarmsHolder
import app.contract.ViewEvent
import app.livedata.ActiveOnlyLiveData
import app.livedata.ValueBinder
import app.ui.vehicle.ViewModelConsumer
import eu.melnera.architecture.livedata.MutableLiveDataCollectionImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.schedulers.Schedulers

class VehicleViewModel(
    private val vehicleId: Int,
    private val presenter: VehicleAlarmsHolder
) : ViewModel() {

    /**
     * Starts at 0, so a new observer receives a value straight away.
     */
    val alarmCount = MutableLiveData(0)

    val _eventBusObservable: ValueBinder<ViewEvent> = MutableLiveDataCollectionImpl<ViewEvent> {
        ActiveOnlyLiveData()
    }
    val eventBus get() = _eventBusObservable

    /**
     * The order is fixed: VEHICLE always comes first, then ALARMS when the session has an event
     * server, then WAYS.
     */
    val pages by lazy {
        buildList<VehicleDetailsPage> {
            add(VehicleDetailsPage.VEHICLE)
            if (SessionHolder.session?.hasEventServer() == true) {
                add(VehicleDetailsPage.ALARMS)
            }
            // WAYS page depends on the enabled and disabled car sets of the report function
            if (
                SessionHolder
                .session
                ?.enabledDisabledCarsForBusFunc
                ?.containsKey("MonitorMobileWaysAndStationsReport") == true &&
                SessionHolder
                .session
                ?.enabledDisabledCarsForBusFunc
                ?.get("MonitorMobileWaysAndStationsReport")
                ?.let { (enabledCars, disabledCars) ->
                    when {
                        // For example, with enabled {1, 2} and disabled {2}, vehicle 1 gets WAYS
                        // and vehicle 2 does not; with no enabled set, any car that is not
                        // disabled gets it; with no disabled set, no car does.
                        disabledCars == null -> false
                        enabledCars == null -> !disabledCars.contains(vehicleId)
                        else -> enabledCars.subtract(disabledCars).contains(vehicleId)
                    }
                } == true
            ) {
                add(VehicleDetailsPage.WAYS)
            }
        }
    }

    private var disposable: Disposable? = null

    init {
        disposable?.dispose()
        disposable = presenter.interactor.localDataSource.vehicleEventDao
            .countByStatus(vehicleId, EventStatus.ACTIVE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewModelConsumer<Int?>(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
    }

    override fun onCleared() {
        // Stops the count query so that it no longer reaches this view model.
        disposable?.dispose()
    }

}
