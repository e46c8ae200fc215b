/*
 * Creates a DigitalSensorFormatter for Koin from the Android context and one further dependency,
 * whose type comes from the second constructor parameter.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.sensor.format.digital.DigitalSensorFormatter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition7 : Function2<Scope, DefinitionParameters, DigitalSensorFormatter> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DigitalSensorFormatter {
        return DigitalSensorFormatter(scope.androidContext(), scope.get())
    }
}
