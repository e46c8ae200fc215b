/*
 * Builds MoMoDataSync from three dependencies. Each one is resolved from the Koin scope by the
 * type of its constructor parameter, and the parameters are ignored.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.MoMoDataSync
import org.koin.core.scope.Scope

object MoMoDataSyncFactory : (Scope, DefinitionParameters) -> MoMoDataSync {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): MoMoDataSync =
        MoMoDataSync(scope.get(), scope.get(), scope.get())
}
