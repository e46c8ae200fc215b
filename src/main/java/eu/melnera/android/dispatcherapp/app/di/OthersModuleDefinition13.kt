/*
 * Creates a QuaveRelLabelProvider for Koin from the Android context held by the resolving scope,
 * which must have been registered when Koin started.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.evrefen.labels.quaverel.QuaveRelLabelProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition13 : Function2<Scope, DefinitionParameters, QuaveRelLabelProvider> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QuaveRelLabelProvider {
        return QuaveRelLabelProvider(scope.androidContext())
    }
}
