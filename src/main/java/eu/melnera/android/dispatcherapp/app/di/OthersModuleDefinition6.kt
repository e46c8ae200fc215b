/*
 * Creates a DigitalSensorNameFormatter for Koin from the Android context alone; the context must
 * be registered when Koin starts, or resolution fails.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.sensor.format.digital.DigitalSensorNameFormatter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition6 : Function2<Scope, DefinitionParameters, DigitalSensorNameFormatter> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DigitalSensorNameFormatter {
        return DigitalSensorNameFormatter(scope.androidContext())
    }
}
