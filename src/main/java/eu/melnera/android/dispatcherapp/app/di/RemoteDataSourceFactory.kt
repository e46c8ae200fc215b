/*
 * Builds RemoteDataSourceImpl for Koin from two dependencies resolved from the scope, and ignores
 * the definition parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.networking.RemoteDataSourceImpl
import app.network.interceptor.BaseUrlInterceptor
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object RemoteDataSourceFactory : (Scope, DefinitionParameters) -> RemoteDataSourceImpl {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): RemoteDataSourceImpl =
        RemoteDataSourceImpl(
            scope.get(qualifier = TypeQualifier(BaseUrlInterceptor::class)),
            scope.get()
        )
}
