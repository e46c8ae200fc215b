/*
 * Hands Koin the NumberFormatter object itself; no constructor is called, so every resolution
 * returns the same instance whatever the definition kind.
 */
package eu.melnera.android.dispatcherapp.app.di

import d.a.a.a.a.view.NumberFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition19 : Function2<Scope, DefinitionParameters, NumberFormatter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NumberFormatter {
        return NumberFormatter
    }
}
