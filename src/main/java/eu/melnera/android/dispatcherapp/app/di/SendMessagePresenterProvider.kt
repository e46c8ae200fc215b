/*
 * Produces a SendMessagePresenter for Koin from the send-message interactor, the authentication
 * interactor and a ContextHolder taken from the requesting scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import app.messages.shared.context.ContextHolder
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.domain.SendMessageInteractor
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.presentation.SendMessagePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SendMessagePresenterProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // The arguments are positional, in constructor order. If any of the three types has no
        // unnamed binding reachable from this scope, Koin throws from this call.
        return SendMessagePresenter(
            scope.get(SendMessageInteractor::class, null, null),
            scope.get(AuthenticationInteractor::class, null, null),
            scope.get(ContextHolder::class, null, null)
        )
    }
}
