/*
 * Creates a VehicleDetailsCustomizationPresenter for Koin from six scope bindings: the
 * customization interactor, the authentication interactor, the main label provider and three
 * sensor-name formatters. Each is resolved by class with no qualifier.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import app.evrefen.labels.main.MainLabelProvider
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.domain.VehicleDetailsCustomizationInteractor
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.presentation.VehicleDetailsCustomizationPresenter
import vehicle.details.formatting.analog.AnalogSensorNameFormatter
import app.sensor.format.can.AnalogSensorNameFormatter as CounterSensorNameFormatter
import app.sensor.format.digital.DigitalSensorNameFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VehicleDetailsCustomizationPresenterProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Two separate classes share the simple name AnalogSensorNameFormatter. The one from
        // app.sensor.format.can is imported under the alias CounterSensorNameFormatter, so the
        // fifth and sixth arguments resolve different bindings even though the classes have the
        // same name.
        return VehicleDetailsCustomizationPresenter(
            scope.get(VehicleDetailsCustomizationInteractor::class, null, null),
            scope.get(AuthenticationInteractor::class, null, null),
            scope.get(MainLabelProvider::class, null, null),
            scope.get(DigitalSensorNameFormatter::class, null, null),
            scope.get(AnalogSensorNameFormatter::class, null, null),
            scope.get(CounterSensorNameFormatter::class, null, null)
        )
    }
}
