/*
 * Creates a DriverViewModel for one driver, taking the id from the caller's parameters and the
 * presenter from the DriverAlarmsProvider binding.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.driver.alarms.DriverAlarmsProvider
import eu.melnera.android.dispatcherapp.app.ui.driver.DriverViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition11 {
    /**
     * The first definition parameter must be an Int; if it is missing or has another type, the
     * destructuring fails.
     */
    val instance: (Scope, DefinitionParameters) -> DriverViewModel =
        { scope, params ->
            val (driverId: Int) = params
            DriverViewModel(
                driverId = driverId,
                presenter = scope.get<DriverAlarmsProvider>()
            )
        }
}
