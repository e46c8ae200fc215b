package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import org.koin.core.scope.Scope

internal object LocalDataSourceFactory :
    (Scope, a_2) -> LocalDataSource {

    /**
     * All nineteen arguments resolve by type, so each parameter type needs its own unqualified
     * registration, or resolution throws.
     */
    override fun invoke(scope: Scope, parameterList: a_2): LocalDataSource =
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
