/*
 * Wires a VehicleDetailsPresenter from six unqualified scope bindings: a DataSources instance, a
 * customization interactor, digital, analog and CAN sensor formatters, and a VehicleTextFormatter.
 * The definition parameters are ignored, so no per-instance value is fixed here.
 */
package eu.melnera.android.dispatcherapp.app.di

import vehicle.details.sources.DataSources
import app.icon.mapping.VehicleTextFormatter
import vehicle.details.formatting.analog.AnalogSensorFormatter
import app.sensor.format.can.CanSensorFormatter
import app.sensor.format.digital.DigitalSensorFormatter
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.domain.VehicleDetailsCustomizationInteractor
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation.VehicleDetailsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PresentersModuleDefinition6 {
    /**
     * The DataSources binding fills the vehicleDetailsInteractor argument. The argument names
     * follow the constructor, while the resolved types follow the scope's bindings, so a rebinding
     * changes what the presenter receives.
     */
    val instance: (Scope, DefinitionParameters) -> VehicleDetailsPresenter =
        { scope, _ ->
            VehicleDetailsPresenter(
                vehicleDetailsInteractor = scope.get<DataSources>(),
                vehicleDetailsCustomizationInteractor = scope.get<VehicleDetailsCustomizationInteractor>(),
                digitalSensorFormatter = scope.get<DigitalSensorFormatter>(),
                analogSensorFormatter = scope.get<AnalogSensorFormatter>(),
                canSensorFormatter = scope.get<CanSensorFormatter>(),
                vehicleDetailsFormatter = scope.get<VehicleTextFormatter>()
            )
        }
}
