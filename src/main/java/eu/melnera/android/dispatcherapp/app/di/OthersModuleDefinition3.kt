/*
 * Supplies an IconMapper to Koin through its no-argument constructor; nothing is read from the
 * scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.icon.mapping.IconMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition3 : Function2<Scope, DefinitionParameters, IconMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IconMapper {
        return IconMapper()
    }
}
