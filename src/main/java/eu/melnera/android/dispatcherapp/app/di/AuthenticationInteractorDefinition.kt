/*
 * Builds an AuthenticationInteractor for Koin, resolving both its local and remote data sources
 * from the scope by their parameter types; the passed parameters are not read.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthenticationInteractorDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        AuthenticationInteractor(
            localDataSource = receiver.get(),
            remoteDataSource = receiver.get()
        )
}
