/*
 * Builds the LocalDataSource for Koin by resolving every constructor argument from the scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import org.koin.core.scope.Scope

internal object LocalDataSourceFactory :
    (Scope, DefinitionParameters) -> LocalDataSource {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): LocalDataSource =
        LocalDataSource(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
