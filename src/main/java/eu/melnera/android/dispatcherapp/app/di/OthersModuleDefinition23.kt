/*
 * Creates the ContextHolder from app.context with the Android context; it is a different type from
 * the one in app.messages.shared.context, so each needs its own definition.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.context.ContextHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition23 : Function2<Scope, DefinitionParameters, ContextHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContextHolder {
        return ContextHolder(scope.androidContext())
    }
}
