/*
 * Supplies a TachoStatusIconFormatter to Koin through its no-argument constructor, so nothing is
 * read from the scope and no other definition is needed.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.ui.vehiclelist.display.TachoStatusIconFormatter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition18 : Function2<Scope, DefinitionParameters, TachoStatusIconFormatter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TachoStatusIconFormatter {
        return TachoStatusIconFormatter()
    }
}
