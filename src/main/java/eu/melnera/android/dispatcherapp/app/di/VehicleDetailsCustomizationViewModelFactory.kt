package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.VehicleDetailsCustomizationViewModel
import org.koin.core.scope.Scope

/**
 * The presenter is resolved from the scope by type; caller parameters are unused.
 */
object VehicleDetailsCustomizationViewModelFactory : (Scope, a_2) -> VehicleDetailsCustomizationViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        VehicleDetailsCustomizationViewModel(presenter = scope.get())
}
