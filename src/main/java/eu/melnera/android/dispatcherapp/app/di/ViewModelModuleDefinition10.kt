/*
 * Creates a DriverListViewModel and hands it the DriverListDependencies binding as its drivers
 * presenter; the definition parameters are ignored.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.driver.list.mapping.DriverListDependencies
import eu.melnera.android.dispatcherapp.app.ui.drivers.DriverListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition10 {
    val instance: (Scope, DefinitionParameters) -> DriverListViewModel =
        { scope, _ ->
            DriverListViewModel(
                driversPresenter = scope.get<DriverListDependencies>()
            )
        }
}
