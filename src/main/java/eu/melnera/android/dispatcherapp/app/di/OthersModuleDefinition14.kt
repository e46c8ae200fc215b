/*
 * Creates a MainLabelProvider for Koin and passes it the Android context that the scope resolves,
 * which must be set when Koin starts.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.evrefen.labels.main.MainLabelProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition14 : Function2<Scope, DefinitionParameters, MainLabelProvider> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainLabelProvider {
        return MainLabelProvider(scope.androidContext())
    }
}
