package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.networking.RemoteDataSourceImpl
import app.network.interceptor.BaseUrlInterceptor
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object RemoteDataSourceFactory : (Scope, a_2) -> RemoteDataSourceImpl {

    override fun invoke(scope: Scope, parameterList: a_2): RemoteDataSourceImpl =
        RemoteDataSourceImpl(
            scope.get(qualifier = TypeQualifier(BaseUrlInterceptor::class)),
            scope.get()
        )
}
