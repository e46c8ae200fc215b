/*
 * Creates an AnalogSensorNameFormatter for Koin from the Android context only, using an expression
 * body; the context must be registered when Koin starts.
 */
package eu.melnera.android.dispatcherapp.app.di

import vehicle.details.formatting.analog.AnalogSensorNameFormatter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition8 : Function2<Scope, DefinitionParameters, AnalogSensorNameFormatter> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AnalogSensorNameFormatter =
        AnalogSensorNameFormatter(scope.androidContext())
}
