/*
 * Watches one car's details in the local data source and turns each change into display rows for
 * the screen. Empty lists are dropped and updates are throttled. The remaining lists are mapped on
 * an IO thread and delivered on the main thread. The state keeps both the full row list and a
 * filtered copy built from four group flags. Chip toggles go to handler functions that receive
 * this view model. The stream runs from construction until close disposes it.
 */
package app.vehicle.details.adapter

import vehicle.details.formatting.NonEmptyFilter
import vehicle.details.formatting.VehicleDetailsMapper
import app.sensor.model.DisplayItem
import app.ui.vehicle.details.formatting.model.DisplayItemType
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation.VehicleDetailsPresenter
import app.viewmodel.BaseViewModel2
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.VehicleDetailsLoadErrorHandler
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.onAnalogSensorDataClicked
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.onCanSensorDataClicked
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.onDigitalSensorDataClicked
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.onStandardDataFilterClicked
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import timber.log.Timber

class VehicleDetailsViewModel(
    internal val carId: Int,
    internal val presenter: VehicleDetailsPresenter)
    : BaseViewModel2<VehicleDetailsViewState>(VehicleDetailsViewState()) {

    lateinit var job2 : Job

    /**
     * Holds the stream started in init so close can stop it.
     */
    private var subscription: Disposable? = null

    init {

        // Fetched only once here and handed to the mapper; it is not re-read when new details
        // arrive.
        val detailsSections = presenter.vehicleDetailsCustomizationInteractor.getStoredItems()

        // throttleLatest passes the first emission at once, then at most one per 5-second window,
        // always the newest. For example, updates at 0, 1 and 3 s give the 0 s one at once and the
        // 3 s one at about 5 s. Empty lists are filtered out before the mapper because it reads
        // the first element.
        subscription = FlowableFilter(
                presenter.vehicleDetailsInteractor.localDataSource
                        .getVehicleDetails(carId).throttleLatest(5, TimeUnit.SECONDS),
                NonEmptyFilter)
                .map(VehicleDetailsMapper(presenter, detailsSections))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(::onVehicleDetailsUpdated), this::onError)
    }

    /**
     * Recomputes the visible rows with the current flags, so a hidden group stays hidden after
     * each data update.
     */
    internal fun onVehicleDetailsUpdated(vehicleDetails: List<DisplayItem>) {
        Timber.d("Flow: vehicle details updated")

        setState(currentState.copy(
            vehicleData = vehicleDetails,
            displayedData = buildDisplayedData(vehicleData = vehicleDetails)))
    }

    /**
     * Disposing here stops throttled emissions from calling back into the view model after it is
     * closed.
     */
    override fun close() {
        super.close()

        subscription?.dispose()
    }

    /**
     * Each parameter defaults to the current state, so a caller can pass just the flag or list
     * that is changing before storing it. A row is dropped only if its type's flag is false, and
     * other types always pass. For example, with digital off and rows [standard, digital, analog],
     * the result is [standard, analog].
     */
    internal fun buildDisplayedData(
        isVehicleStandardDataEnabled: Boolean = currentState.isVehicleStandardDataEnabled,
        isDigitalSensorsEnabled: Boolean = currentState.isDigitalSensorsEnabled,
        isAnalogSensorsEnabled: Boolean = currentState.isAnalogSensorsEnabled,
        isCanSensorsEnabled: Boolean = currentState.isCanSensorsEnabled,
        vehicleData: List<DisplayItem> = currentState.vehicleData): List<DisplayItem> {

        return vehicleData.asSequence()
                .filter { isVehicleStandardDataEnabled || it.type != DisplayItemType.VEHICLE_STANDARD_DATA }
                .filter { isDigitalSensorsEnabled || it.type != DisplayItemType.DIGITAL_SENSOR }
                .filter { isAnalogSensorsEnabled || it.type != DisplayItemType.ANALOG_SENSOR }
                .filter { isCanSensorsEnabled || it.type != DisplayItemType.CAN_SENSOR }
                .toList()
    }

    internal fun stateOf(): VehicleDetailsViewState = currentState

    /**
     * An error ends the Rx subscription, so no further updates arrive after the handler runs.
     */
    private fun onError(error: Throwable) = VehicleDetailsLoadErrorHandler(this).invoke(error)

    /** A group chip of the details page was toggled: show or hide that group's rows. */
    fun onSensorVisibilityChanged(chipId: Int, isChecked: Boolean) {
        // Ids other than these four chips are ignored.
        when (chipId) {
            R.id.cVehicleDetails -> onStandardDataFilterClicked(this, isChecked)
            R.id.cDigitalSensors -> onDigitalSensorDataClicked(this, isChecked)
            R.id.cAnalogSensors -> onAnalogSensorDataClicked(this, isChecked)
            R.id.cCanSensors -> onCanSensorDataClicked(this, isChecked)
        }
    }
}
