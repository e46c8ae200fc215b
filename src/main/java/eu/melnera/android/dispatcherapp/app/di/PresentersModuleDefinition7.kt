/*
 * Creates a VehicleContactSelectionPresenter from three unqualified scope bindings and ignores the
 * definition parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.repository.local.LocalDataSourceHolder
import app.icon.mapping.VehicleTextFormatter
import app.settings.preferences.VehicleDisplayPreferences
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.VehicleContactSelectionPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PresentersModuleDefinition7 {
    /**
     * LocalDataSourceHolder becomes the contact-selection interactor and VehicleDisplayPreferences
     * the general settings interactor. The repository and conversation definitions resolve the
     * same two display types, so a change to those bindings reaches all of them.
     */
    val instance: (Scope, DefinitionParameters) -> VehicleContactSelectionPresenter =
        { scope, _ ->
            VehicleContactSelectionPresenter(
                vehicleContactSelectionInteractor = scope.get<LocalDataSourceHolder>(),
                generalSettingsInteractor = scope.get<VehicleDisplayPreferences>(),
                vehicleDetailsFormatter = scope.get<VehicleTextFormatter>()
            )
        }
}
