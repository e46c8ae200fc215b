/*
 * Supplies a VehicleDetailsCustomizationViewModel to Koin, looking up its customization presenter
 * in the given scope by the constructor parameter's type, and never reads the definition
 * parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.VehicleDetailsCustomizationViewModel
import org.koin.core.scope.Scope

object VehicleDetailsCustomizationViewModelFactory : (Scope, DefinitionParameters) -> VehicleDetailsCustomizationViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        VehicleDetailsCustomizationViewModel(vehicleDetailsCustomizationPresenter = scope.get())
}
