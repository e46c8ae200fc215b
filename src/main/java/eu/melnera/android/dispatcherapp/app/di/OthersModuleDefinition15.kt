/*
 * Builds a DrivingTimeValueFormatter for Koin; each scope.get() takes its type from the matching
 * constructor parameter, so both types need a definition.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.ui.vehiclelist.display.DrivingTimeValueFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition15 : Function2<Scope, DefinitionParameters, DrivingTimeValueFormatter> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DrivingTimeValueFormatter {
        return DrivingTimeValueFormatter(scope.get(), scope.get())
    }
}
