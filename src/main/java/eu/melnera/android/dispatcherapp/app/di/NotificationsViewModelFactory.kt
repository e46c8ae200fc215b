package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import d.a.a.a.a.a.notifications.NotificationsViewModel
import org.koin.core.scope.Scope

/**
 * deps and sharedPreferences come from the scope; parameters are ignored.
 */
object NotificationsViewModelFactory : (Scope, a_2) -> NotificationsViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        NotificationsViewModel(deps = scope.get(), sharedPreferences = scope.get())
}
