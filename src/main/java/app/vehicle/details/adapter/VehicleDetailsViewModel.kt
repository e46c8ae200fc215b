package app.vehicle.details.adapter

import vehicle.details.formatting.NonEmptyFilter
import vehicle.details.formatting.VehicleDetailsMapper
import app.sensor.model.DisplayItem
import app.ui.vehicle.details.formatting.model.DisplayItemType
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation.VehicleDetailsPresenter
import eu.melnera.architecture.viewmodel.JobViewModel
import java.util.concurrent.TimeUnit
import y.a.b1

class VehicleDetailsViewModel(
    private val carId: Int,
    private val presenter: VehicleDetailsPresenter)
    : JobViewModel<VehicleDetailsViewState>(VehicleDetailsViewState()) {

    lateinit var job2 : b1

    private var subscription: v.a.r.b? = null

    init {

        val detailsSections = presenter.customizationInteractor.loadDetailsSections()

        subscription = v.a.t.e.b.d_2(
                presenter.interactor.localDataSource
                        .observeVehicleDetails(carId).i(5, TimeUnit.SECONDS),
                NonEmptyFilter)
                .b(VehicleDetailsMapper(presenter, detailsSections))
                .h(v.a.v.a_2.c)
                .c(v.a.q.a.a_2.a())
                .d({ onVehicleDetailsUpdated(it) }, this::onError)
    }

    private fun onVehicleDetailsUpdated(vehicleDetails: List<DisplayItem>) {
        d0.a.a_2.d.a("Flow: vehicle details updated")

        // Both lists are set in one copy, so displayedData is always derived from the vehicleData
        // stored with it.
        setState(currentState.copy(
            vehicleData = vehicleDetails,
            displayedData = buildDisplayedData(vehicleData = vehicleDetails)))
    }

    override fun close() {
        super.close()

        subscription?.dispose()
    }

    /**
     * Each default reads the current state, so a caller passes only the value that changes.
     */
    private fun buildDisplayedData(
        isVehicleStandardDataEnabled: Boolean = currentState.isVehicleStandardDataEnabled,
        isDigitalSensorsEnabled: Boolean = currentState.isDigitalSensorsEnabled,
        isAnalogSensorsEnabled: Boolean = currentState.isAnalogSensorsEnabled,
        isCanSensorsEnabled: Boolean = currentState.isCanSensorsEnabled,
        vehicleData: List<DisplayItem> = currentState.vehicleData): List<DisplayItem> {

        // A false flag drops every item of that type. Items whose type matches none of the four
        // flags always stay. Example: with only CAN disabled, one CAN and two analog items give
        // the two analog items.
        return vehicleData.asSequence()
                .filter { isVehicleStandardDataEnabled || it.type != DisplayItemType.VEHICLE_STANDARD_DATA }
                .filter { isDigitalSensorsEnabled || it.type != DisplayItemType.DIGITAL_SENSOR }
                .filter { isAnalogSensorsEnabled || it.type != DisplayItemType.ANALOG_SENSOR }
                .filter { isCanSensorsEnabled || it.type != DisplayItemType.CAN_SENSOR }
                .toList()
    }
}
