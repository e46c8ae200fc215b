/*
 * Creates a StringResolver for Koin from the Android context registered with Koin, which must be
 * set before this runs.
 */
package eu.melnera.android.dispatcherapp.app.di

import d.a.a.a.a.view.StringResolver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition27 : Function2<Scope, DefinitionParameters, StringResolver> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): StringResolver {
        return StringResolver(scope.androidContext())
    }
}
