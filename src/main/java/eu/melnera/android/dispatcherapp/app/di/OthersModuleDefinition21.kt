/*
 * Creates TachoStatusLabels for Koin and hands it the Android context from the scope, which must
 * be registered when Koin starts.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.status.TachoStatusLabels
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition21 : Function2<Scope, DefinitionParameters, TachoStatusLabels> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TachoStatusLabels {
        return TachoStatusLabels(scope.androidContext())
    }
}
