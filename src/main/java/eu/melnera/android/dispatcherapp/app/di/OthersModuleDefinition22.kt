/*
 * Creates the ContextHolder from app.messages.shared.context with the Android context; a separate
 * definition covers the class of the same name in app.context.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.messages.shared.context.ContextHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition22 : Function2<Scope, DefinitionParameters, ContextHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContextHolder {
        return ContextHolder(scope.androidContext())
    }
}
