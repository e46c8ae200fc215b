/*
 * Creates a VehicleContactSelectionViewModel around a VehicleContactSelectionPresenter resolved
 * from the scope. No definition parameters are read, so every instance is configured identically.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.VehicleContactSelectionViewModel
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.VehicleContactSelectionPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition16 {
    val instance: (Scope, DefinitionParameters) -> VehicleContactSelectionViewModel =
        { scope, _ ->
            VehicleContactSelectionViewModel(
                presenter = scope.get<VehicleContactSelectionPresenter>()
            )
        }
}
