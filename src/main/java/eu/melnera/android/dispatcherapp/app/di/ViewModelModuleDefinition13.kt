/*
 * Creates a VehicleDetailsViewModel for one vehicle, using a VehicleDetailsPresenter resolved from
 * the scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.vehicle.details.adapter.VehicleDetailsViewModel
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation.VehicleDetailsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition13 {
    /**
     * The first definition parameter must be an Int. It is read as vehicleId but handed to the
     * carId argument, so both names refer to the same value.
     */
    val instance: (Scope, DefinitionParameters) -> VehicleDetailsViewModel =
        { scope, params ->
            val (vehicleId: Int) = params
            VehicleDetailsViewModel(
                carId = vehicleId,
                presenter = scope.get<VehicleDetailsPresenter>()
            )
        }
}
