/*
 * Builds a CustomizedDataFormatter for Koin from seven scope lookups, one for each constructor
 * argument in order.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.ui.vehiclelist.display.CustomizedDataFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition16 : Function2<Scope, DefinitionParameters, CustomizedDataFormatter> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CustomizedDataFormatter {
        // Each argument type needs its own Koin definition; if any one is missing, creating this
        // formatter fails.
        return CustomizedDataFormatter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
