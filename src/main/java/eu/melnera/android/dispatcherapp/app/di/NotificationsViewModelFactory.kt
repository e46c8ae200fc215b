/*
 * Creates a NotificationsViewModel from two scope lookups, its notifications presenter and shared
 * preferences, both resolved by type, and does not use the definition parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import d.a.a.a.a.a.notifications.NotificationsViewModel
import org.koin.core.scope.Scope

object NotificationsViewModelFactory : (Scope, DefinitionParameters) -> NotificationsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        NotificationsViewModel(notificationsPresenter = scope.get(), sharedPreferences = scope.get())
}
