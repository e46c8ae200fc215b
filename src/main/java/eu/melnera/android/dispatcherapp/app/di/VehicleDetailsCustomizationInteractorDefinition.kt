/*
 * Builds a VehicleDetailsCustomizationInteractor from remote and local data sources and analog and
 * digital sensor formatters, each resolved from the Koin scope by its constructor parameter type.
 * It takes the same four dependencies as the map list customization definition, so both need those
 * bindings registered.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.domain.VehicleDetailsCustomizationInteractor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VehicleDetailsCustomizationInteractorDefinition :
    Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        VehicleDetailsCustomizationInteractor(
            remoteDataSource = receiver.get(),
            localDataSource = receiver.get(),
            analogSensorFormatter = receiver.get(),
            digitalSensorFormatter = receiver.get()
        )
}
