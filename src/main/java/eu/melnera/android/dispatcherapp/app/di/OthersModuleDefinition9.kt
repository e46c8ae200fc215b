/*
 * Creates an AnalogSensorFormatter for Koin from the Android context and two dependencies, each
 * resolved from the scope by the type of its constructor parameter.
 */
package eu.melnera.android.dispatcherapp.app.di

import vehicle.details.formatting.analog.AnalogSensorFormatter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition9 : Function2<Scope, DefinitionParameters, AnalogSensorFormatter> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): AnalogSensorFormatter =
        AnalogSensorFormatter(scope.androidContext(), scope.get(), scope.get())
}
