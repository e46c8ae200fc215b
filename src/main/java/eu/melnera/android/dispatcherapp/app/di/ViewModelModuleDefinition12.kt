/*
 * Creates a VehicleViewModel for one vehicle id, with a VehicleAlarmsHolder from the scope as its
 * presenter.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.alarms.VehicleAlarmsHolder
import eu.melnera.android.dispatcherapp.app.ui.vehicle.VehicleViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition12 {
    /**
     * The caller must supply an Int as the first definition parameter; if it is absent or of
     * another type, construction fails.
     */
    val instance: (Scope, DefinitionParameters) -> VehicleViewModel =
        { scope, params ->
            val (vehicleId: Int) = params
            VehicleViewModel(
                vehicleId = vehicleId,
                presenter = scope.get<VehicleAlarmsHolder>()
            )
        }
}
