/*
 * Creates a SendMessageInteractor from a local and a remote data source, both resolved from the
 * Koin scope by their declared parameter types.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.messages.shared.domain.SendMessageInteractor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SendMessageInteractorDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        SendMessageInteractor(localDataSource = receiver.get(), remoteDataSource = receiver.get())
}
